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

    @BeforeEach
    @AfterEach
    void calm() { SCREEN_SHAKE = 0; }

    HandGrenadeEntity toss(String n)
    {
        var i = Fixture.item(n);
        world.player.m_21008_(MAIN_HAND, new ItemStack(i));
        i.m_7203_(world.level, world.player, MAIN_HAND);
        return (HandGrenadeEntity) world.level.getEntities().get(world.level.getEntities().size() - 1);
    }

    ServerPlayer man(String n, double z) { return world.add(new ServerPlayer(world.level, n), 0, 0, z); }

    HandGrenadeEntity reload(HandGrenadeEntity g)
    {
        var c = g.weapon == null ? new ToxicSmokeGrenadeEntity(TOXIC_SMOKE_GRENADE.get(), world.level) : new HandGrenadeEntity(HAND_GRENADE.get(), world.level);
        var d = new HandGrenadeEntity(HAND_GRENADE.get(), world.clientLevel);
        var b = new net.minecraft.network.FriendlyByteBuf();
        g.writeSpawnData(b);
        d.readSpawnData(b);
        if (g.weapon != null)
            assertEquals(g.explosionSound + "" + g.weapon + g.impact + g.explosiveRadius + g.flashRadius, d.explosionSound + "" + d.weapon + d.impact + d.explosiveRadius + d.flashRadius);
        c.m_20258_(g.m_20240_(new CompoundTag()));
        g.m_146870_();
        world.level.m_7967_(c);
        return c;
    }

    @Test
    void handGrenadeLifeAndWarning()
    {
        for (int i = 0; i < 9; i++)
            world.level.m_46597_(new BlockPos(i % 3 - 1, i / 3, 3), Blocks.f_50069_.m_49966_());
        var n = man("N", -4);
        var all = List.of(world.player, man("M", -5), n, man("F", -7), man("H", 4));
        for (var p : all)
        {
            world.scoreboard.m_6546_(p.m_6302_(), world.scoreboard.m_83489_(all.indexOf(p) < 2 ? "EU" : "NRF"));
            for (int s = 2; s < 6 && p != all.get(3); s++)
                p.m_8061_(net.minecraft.world.entity.EquipmentSlot.values()[s], new ItemStack(Fixture.item("boots trousers vest helmet".split(" ")[s - 2])));
        }
        var g = toss("m67");
        world.player.m_6034_(0, 0, -8);
        world.tick(60);
        var e = new net.minecraftforge.client.event.ViewportEvent.ComputeCameraAngles(0, 0);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(e);
        assertEquals(0.9 * 15 / (15 - 14 * (1 - world.player.m_20182_().m_82554_(g.m_20182_()) / 12)), SCREEN_SHAKE, .01);
        assertTrue(!g.m_6084_() && g.m_20189_() < 0 && all.get(3).m_21223_() + all.get(4).m_21223_() == 40 && world.level.sounds.get(0).pos().equals(n.m_20182_()) && e.getPitch() != 0 && Math.abs(20 - 16 * (1 - n.m_20182_().m_82554_(g.m_20182_()) / 6) - n.m_21223_()) < .01);
        assertEquals("[ava:enemy_grenade_nrf, " + "ava:grenade_hit, ".repeat(3) + "ava:generic_grenade_explode]", world.level.sounds.stream().map(p -> p.sound()).toList() + "");
    }

    @Test
    void toxicSmokeHurtsEvery20Ticks()
    {
        var in = world.add(new renmelio.ava.entities.smart.SidedSmartAIEntity(EU_SOLDIER.get(), world.level, renmelio.ava.misc.AVAWeaponUtil.TeamSide.EU), 0, 0, -2);
        var out = man("O", 4);
        world.player.m_146926_(90);
        var g = toss("m18_toxic");
        var hit = new ArrayList<>();
        int t = 0;
        while (g.m_6084_() && ++t < 230)
        {
            world.tick(1);
            if (world.player.f_19802_ > 19)
                hit.add(t + " " + (int) in.m_21223_());
            if (t == 70)
                g = reload(g);
        }
        hit.addAll(List.of(t, world.player.m_21223_(), out.m_21223_(), world.player.m_21225_().m_19385_()));
        assertEquals(List.of("59 15", "79 10", "99 5", "119 0", "139 0", "159 0", "179 0", "199 0", 208, 4F, 20F, "ava.toxic_gas"), hit);
    }

    @Test
    void impactAndFlash()
    {
        reload(toss("mk3a2"));
        world.player.m_6034_(0, 0, -5.5);
        world.tick(8);
        assertTrue((world.level.sounds.get(0) + "").contains("mk3a2_explode"));
        var sees = man("S", -3);
        reload(toss("m116a1"));
        world.player.m_146922_(180);
        world.tick(40);
        assertTrue(sees.m_21023_(f_19610_) && !world.player.m_21023_(f_19610_) && SCREEN_SHAKE == 0);
    }
}
