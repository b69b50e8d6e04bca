// Stand-in for Forge's ModLoader.
package net.minecraftforge.fml;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

public class ModLoader
{
    private static boolean loaded;
    public static final List<Object> MODS = new ArrayList<>();

    public static synchronized void loadMods()
    {
        if (loaded)
            return;
        loaded = true;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try
        {
            // Each modId that a regex finds in any mods.toml on the classpath is loaded together
            // with every class beside that file; dependencies and the other TOML keys are ignored.
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml")))
            {
                String toml;
                try (InputStream in = url.openStream())
                {
                    toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
                while (id.find())
                    load(id.group(1), classesBeside(url), modBus);
            }
        }
        catch (IOException | ReflectiveOperationException e)
        {
            throw new IllegalStateException("Mod loading failed", e);
        }
        // Only these five registries get a RegisterEvent, in this fixed order; Forge fires it for
        // every registry.
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.MENU_TYPES))
            modBus.post(new RegisterEvent(registry));
        modBus.post(new FMLClientSetupEvent());
        Map<ResourceLocation, net.minecraft.client.resources.model.BakedModel> models = Minecraft.m_91087_().m_91304_().models;
        // Every item gets a generated model of one north-facing quad over the unit square, with
        // corners (0,0), (1,0), (1,1), (0,1), in place of a model loaded from resources.
        for (Item item : ForgeRegistries.ITEMS.getValues())
        {
            int[] vertices = new int[32];
            for (int v = 0; v < 4; v++)
            {
                vertices[v * 8] = Float.floatToRawIntBits(v == 1 || v == 2 ? 1 : 0);
                vertices[v * 8 + 1] = Float.floatToRawIntBits(v >= 2 ? 1 : 0);
                vertices[v * 8 + 3] = -1;
            }
            models.put(new ModelResourceLocation(ForgeRegistries.ITEMS.getKey(item), "inventory"), new SimpleBakedModel(new ArrayList<>(List.of(new BakedQuad(vertices, -1, Direction.NORTH, null, true)))));
        }
        modBus.post(new ModelEvent.ModifyBakingResult(models));
    }

    private static void load(String modId, List<String> classNames, IEventBus modBus) throws ReflectiveOperationException
    {
        Language.m_128107_().load(modId);
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : classNames)
        {
            Class<?> type = Class.forName(name, false, ModLoader.class.getClassLoader());
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId))
                MODS.add(type.getConstructor().newInstance());
            // The Dist list and modid of EventBusSubscriber are ignored; Forge skips subscribers
            // meant for the other side or another mod.
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class))
                subscribers.add(type);
        }
        for (Class<?> type : subscribers)
            (type.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
    }

    private static List<String> classesBeside(URL toml) throws IOException
    {
        String text = toml.toString();
        String root = text.substring(0, text.length() - "META-INF/mods.toml".length());
        Path base = Paths.get(java.net.URI.create(root));
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(base))
        {
            files.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(base.relativize(p).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "")));
        }
        return names;
    }
}
