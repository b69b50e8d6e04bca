/*
 * Tests grenade entities in a Fixture world. toss uses the named item from the fixture player's
 * main hand and returns the newest level entity. reload round-trips a grenade through spawn data
 * and its saved tag into a replacement entity. Each test then ticks the level and checks teams,
 * health, sounds and the static SCREEN_SHAKE.
 */
package renmelio.ava.entities.throwables;

import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.effect.MobEffects.*;
import static org.junit.jupiter.api.Assertions.*;
import static renmelio.ava.entities.AVAEntities.*;
import static renmelio.ava.misc.packets.SyncDataMessage.*;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.*;
import renmelio.ava.Fixture;

class GrenadeTest
{
    Fixture world = new Fixture();

    /**
     * SCREEN_SHAKE is static, so without this reset one test's shake would leak into another
     * test's exact check.
     */
    @BeforeEach
    @AfterEach
    void calm() { SCREEN_SHAKE = 0; }

    HandGrenadeEntity toss(String name)
    {
        var item = Fixture.item(name);
        world.player.m_21008_(MAIN_HAND, new ItemStack(item));
        item.m_7203_(world.level, world.player, MAIN_HAND);
        return (HandGrenadeEntity) world.level.getEntities().get(world.level.getEntities().size() - 1);
    }

    ServerPlayer man(String name, double z) { return world.add(new ServerPlayer(world.level, name), 0, 0, z); }

    HandGrenadeEntity reload(HandGrenadeEntity grenade)
    {
        // A null weapon picks a ToxicSmokeGrenadeEntity copy, any other weapon a
        // HandGrenadeEntity. The client entity is a HandGrenadeEntity either way, and spawn data
        // is compared only when a weapon is set.
        var copy = grenade.weapon == null ? new ToxicSmokeGrenadeEntity(TOXIC_SMOKE_GRENADE.get(), world.level) : new HandGrenadeEntity(HAND_GRENADE.get(), world.level);
        var client = new HandGrenadeEntity(HAND_GRENADE.get(), world.clientLevel);
        var buffer = new net.minecraft.network.FriendlyByteBuf();
        grenade.writeSpawnData(buffer);
        client.readSpawnData(buffer);
        if (grenade.weapon != null)
            assertEquals(spawnData(grenade), spawnData(client));
        // The copy loads the tag the original wrote, the original goes to m_146870_ and the copy
        // is added, so callers keep ticking the restored entity.
        copy.m_20258_(grenade.m_20240_(new CompoundTag()));
        grenade.m_146870_();
        world.level.m_7967_(copy);
        return copy;
    }

    /**
     * The empty string turns the chain into string concatenation, so the numeric fields are
     * appended as text rather than summed.
     */
    String spawnData(HandGrenadeEntity grenade) { return grenade.explosionSound + "" + grenade.weapon + grenade.impact + grenade.explosiveRadius + grenade.flashRadius; }

    @Test
    void handGrenadeLifeAndWarning()
    {
        // Builds a 3 by 3 wall at z 3, spanning x -1 to 1 and y 0 to 2, which separates H at z 4
        // from the other players.
        for (int i = 0; i < 9; i++)
            world.level.m_46597_(new BlockPos(i % 3 - 1, i / 3, 3), Blocks.f_50069_.m_49966_());
        var nearPlayer = man("N", -4);
        var players = List.of(world.player, man("M", -5), nearPlayer, man("F", -7), man("H", 4));
        for (var player : players)
        {
            // Indexes 0 and 1, the fixture player and M, join EU and the rest join NRF, so N is an
            // enemy of the thrower and M is not.
            world.scoreboard.m_6546_(player.m_6302_(), world.scoreboard.m_83489_(players.indexOf(player) < 2 ? "EU" : "NRF"));
            // EquipmentSlot values 2 to 5 are feet, legs, chest and head, matched to boots through
            // helmet; the loop condition leaves F, index 3, with no armour.
            for (int slot = 2; slot < 6 && player != players.get(3); slot++)
                player.m_8061_(net.minecraft.world.entity.EquipmentSlot.values()[slot], new ItemStack(Fixture.item("boots trousers vest helmet".split(" ")[slot - 2])));
        }
        var grenade = toss("m67");
        assertTrue(grenade.isFromEnemy(nearPlayer));
        assertFalse(grenade.isFromEnemy(players.get(1)));
        world.player.m_6034_(0, 0, -8);
        world.tick(60);
        var cameraEvent = new net.minecraftforge.client.event.ViewportEvent.ComputeCameraAngles(0, 0);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(cameraEvent);
        assertFalse(grenade.m_6084_());
        assertTrue(grenade.m_20189_() < 0);
        assertEquals(40, players.get(3).m_21223_() + players.get(4).m_21223_());
        assertEquals(nearPlayer.m_20182_(), world.level.sounds.get(0).pos());
        assertNotEquals(0, cameraEvent.getPitch());
        // At distance 12 the expected shake is 0.9*15/15 = 0.9, and at distance 6 it is 13.5/8,
        // about 1.69, so it grows as the player nears the grenade.
        assertEquals(0.9 * 15 / (15 - 14 * (1 - world.player.m_20182_().m_82554_(grenade.m_20182_()) / 12)), SCREEN_SHAKE, .01);
        // N's loss scales from 16 at distance 0 down to none at distance 6; at distance 3 the
        // expected health is 20 - 16*0.5 = 12.
        assertEquals(20 - 16 * (1 - nearPlayer.m_20182_().m_82554_(grenade.m_20182_()) / 6), nearPlayer.m_21223_(), .01);
        assertEquals("[ava:enemy_grenade_nrf, " + "ava:grenade_hit, ".repeat(3) + "ava:generic_grenade_explode]", world.level.sounds.stream().map(sound -> sound.sound()).toList() + "");
    }

    @Test
    void toxicSmokeHurtsEvery20Ticks()
    {
        var soldier = world.add(new renmelio.ava.entities.smart.SidedSmartAIEntity(EU_SOLDIER.get(), world.level, renmelio.ava.misc.AVAWeaponUtil.TeamSide.EU), 0, 0, -2);
        var outsider = man("O", 4);
        world.player.m_146926_(90);
        var grenade = toss("m18_toxic");
        var hits = new ArrayList<>();
        int tick = 0;
        while (grenade.m_6084_() && ++tick < 230)
        {
            world.tick(1);
            if (world.player.f_19802_ > 19)
                hits.add(tick + " " + (int) soldier.m_21223_());
            // Reloading at tick 70 checks that the 20-tick rhythm carries over the round trip:
            // there is a hit at 59 before it and another at 79 after it.
            if (tick == 70)
                grenade = reload(grenade);
        }
        hits.addAll(List.of(tick, world.player.m_21223_(), outsider.m_21223_(), world.player.m_21225_().m_19385_()));
        // Eight hits take the player from 20 to 4, 2 each, and the soldier down 5 a hit to 0. The
        // loop ends at tick 208, before the 230 cap, and the outsider at z 4 keeps 20.
        assertEquals(List.of("59 15", "79 10", "99 5", "119 0", "139 0", "159 0", "179 0", "199 0", 208, 4F, 20F, "ava.toxic_gas"), hits);
    }

    @Test
    void impactAndFlash()
    {
        reload(toss("mk3a2"));
        world.player.m_6034_(0, 0, -5.5);
        world.tick(8);
        assertTrue((world.level.sounds.get(0) + "").contains("mk3a2_explode"));
        var watcher = man("S", -3);
        reload(toss("m116a1"));
        world.player.m_146922_(180);
        world.tick(40);
        assertTrue(watcher.m_21023_(f_19610_));
        assertFalse(world.player.m_21023_(f_19610_));
        assertEquals(0, SCREEN_SHAKE);
    }
}
