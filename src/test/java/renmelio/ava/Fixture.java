/*
 * Builds one test world per instance. The field initialisers create the scoreboard that both
 * levels share. The constructor then loads the mods, lays the floor, adds the server player and
 * points the Minecraft instance at the client level and player. Tests spawn entities through add
 * and advance time through tick, which ticks only the server level.
 */
package renmelio.ava;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The mod loaded as the example loads it, a server level with a stone floor at y = -1 and a
 * player, and the client's level and player sharing that player's inventory.
 */
public class Fixture
{
    public final Scoreboard scoreboard = new Scoreboard();
    public final ServerLevel level = new ServerLevel(scoreboard);
    public final ServerPlayer player;
    public final ClientLevel clientLevel = new ClientLevel(scoreboard);
    public final LocalPlayer localPlayer = new LocalPlayer(clientLevel, "Player");
    public final Minecraft minecraft = Minecraft.m_91087_();

    public Fixture()
    {
        ModLoader.loadMods();
        // Covers x and z from -16 to 16 inclusive, a 33 by 33 square.
        for (int x = -16; x <= 16; x++)
            for (int z = -16; z <= 16; z++)
                level.m_46597_(new BlockPos(x, -1, z), Blocks.f_50069_.m_49966_());
        // The server player is the first entity in level, which is why tests find the next entity
        // they spawn at index 1.
        player = add(new ServerPlayer(level, "Player"), 0, 0, 0);
        localPlayer.shareInventory(player.m_150109_());
        clientLevel.m_7967_(localPlayer);
        minecraft.f_91074_ = localPlayer;
        minecraft.f_91073_ = clientLevel;
        minecraft.serverPlayer = player;
        // f_91080_ starts null; TableScreensTest reads it after a block use to tell whether a
        // screen opened.
        minecraft.f_91080_ = null;
    }

    public <T extends net.minecraft.world.entity.Entity> T add(T entity, double x, double y, double z)
    {
        // The position is set before the entity is added to its own level.
        entity.m_6034_(x, y, z);
        entity.m_9236_().m_7967_(entity);
        return entity;
    }

    public static Item item(String name)
    {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("ava", name));
    }

    public static Block block(String name)
    {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("ava", name));
    }

    public void tick(int ticks)
    {
        // Only level advances here; tests that need clientLevel ticked call it themselves.
        for (int i = 0; i < ticks; i++)
            level.tick();
    }
}
