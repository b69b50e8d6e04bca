/*
 * Sets up the mod as it loads. The constructor attaches each listed deferred register to the mod
 * event bus, registers the server and client config specs and the packets, and subscribes two
 * listeners. This has to happen in the constructor, before the registry events fire; a register
 * attached later would never add its entries. Once loading goes on, clientSetup binds the C4
 * renderer and the colouring table screen to their registered types, and modifyModels wraps the
 * gun item models after baking.
 */
package renmelio.ava;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import renmelio.ava.blocks.AVABlocks;
import renmelio.ava.blocks.AVABuildingBlocks;
import renmelio.ava.blocks.colouring_table.GunColouringGUI;
import renmelio.ava.entities.AVAEntities;
import renmelio.ava.entities.objects.c4.C4Renderer;
import renmelio.ava.items.armours.AVAArmours;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.init.MeleeWeapons;
import renmelio.ava.items.init.MiscItems;
import renmelio.ava.items.init.Rifles;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.config.AVAClientConfig;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.renderers.models.ModifiedGunModel;

@Mod("ava")
public class AVA
{
    /**
     * Shared logger under the "ava" name, public so other classes log through it.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("ava");

    public AVA()
    {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // registerAll is called before SOUNDS is attached to the bus, so whatever it adds is in
        // place when registration fires.
        AVASounds.registerAll();
        AVASounds.SOUNDS.register(bus);
        AVABlocks.BLOCKS.register(bus);
        AVABlocks.ITEMS.register(bus);
        AVABlocks.MENUS.register(bus);
        AVABuildingBlocks.BLOCKS.register(bus);
        AVABuildingBlocks.ITEMS.register(bus);
        MiscItems.ITEMS.register(bus);
        MeleeWeapons.ITEMS.register(bus);
        Rifles.ITEMS.register(bus);
        AVAArmours.ITEMS.register(bus);
        AVAEntities.ENTITIES.register(bus);
        // The server spec and the client spec are kept apart, so each side loads only its own
        // settings.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, AVAServerConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, AVAClientConfig.SPEC);
        AVAPackets.registerAll();
        // Both listeners are on the mod bus, not the game bus, because client setup and model
        // baking are mod lifecycle events.
        bus.addListener(this::clientSetup);
        bus.addListener(this::modifyModels);
    }

    private void clientSetup(FMLClientSetupEvent event)
    {
        // The get() calls work here because registration has finished by the time client setup
        // runs.
        EntityRenderers.m_174036_(AVAEntities.C4.get(), C4Renderer::new);
        MenuScreens.m_96206_(AVABlocks.GUN_COLOURING_TABLE_CONTAINER.get(), GunColouringGUI::new);
    }

    /**
     * Each gun's item model becomes a ModifiedGunModel around it.
     */
    private void modifyModels(ModelEvent.ModifyBakingResult event)
    {
        // Each gun's model is looked up by its registry name with the inventory variant;
        // computeIfPresent leaves the map alone when a gun has no baked model, so nothing null
        // gets wrapped.
        ForgeRegistries.ITEMS.getValues().stream().filter(item -> item instanceof AVAItemGun).forEach(gun -> event.getModels().computeIfPresent(new ModelResourceLocation(ForgeRegistries.ITEMS.getKey(gun), "inventory"), (location, model) -> new ModifiedGunModel(model)));
    }
}
