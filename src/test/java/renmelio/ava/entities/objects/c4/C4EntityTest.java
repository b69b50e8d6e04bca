/*
 * Checks the C4 entity's planting, countdown, blast, defusal, competitive display and save/load in
 * a Fixture world that uses the shared DEMOLISH game mode. plant gives the planter a c4 item, uses
 * it and ticks 60 times, so the charge is in place. use interacts with the charge and then ticks.
 * draw renders the charge and reduces the recorded calls to their text. restore resets
 * COMPETITIVE_MODE, c4State and DEMOLISH, which are static and outlive each test.
 */
package renmelio.ava.entities.objects.c4;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;
import static renmelio.ava.misc.AVAWeaponUtil.*;
import static renmelio.ava.misc.config.AVAServerConfig.COMPETITIVE_MODE;
import static renmelio.ava.misc.scoreboard.GameModes.DEMOLISH;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.*;

import renmelio.ava.Fixture;
import renmelio.ava.misc.AVASounds;

class C4EntityTest
{
    Fixture world = new Fixture();
    ServerPlayer planter = world.player;
    C4Entity c4;

    @AfterEach
    void restore() throws Exception
    {
        COMPETITIVE_MODE.set(false);
        c4State = C4State.NONE;
        // running is private, so reflection sets it back to false.
        var running = DEMOLISH.getClass().getDeclaredField("running");
        running.setAccessible(true);
        running.set(DEMOLISH, false);
        DEMOLISH.euScore = DEMOLISH.nrfScore = 0;
    }

    @Test
    void plantAndBlast()
    {
        BlockPos site = new BlockPos(3, 2, -3), far = site.m_7918_(1, 0, 0);
        var siteState = Fixture.block("site").m_49966_();
        world.level.m_46597_(site, siteState);
        world.level.m_46597_(far, siteState);
        DEMOLISH.start();
        plant();
        assertTrue(planter.m_21205_().m_41619_());
        assertSame(planter, c4.getSetter());
        assertEquals(0.5, c4.m_20186_());
        // 40:00 matches the 800 ticks to the blast at 20 ticks a second, and the blast lands on
        // tick 800 after this point.
        assertEquals("[#, 40:00]", draw());
        // At (0, 0, 5.9), the planter takes 500/60 damage, about 8.33, from a full 20.
        planter.m_6034_(0, 0, 5.9);
        world.tick(799);
        assertTrue(c4.m_20096_());
        assertEquals(0, c4.m_20186_());
        world.tick(1);
        assertEquals(20 - 500 / 60F, planter.m_21223_(), 0.01);
        assertTrue(c4.m_213877_());
        assertEquals(57, beeps());
        // The blast destroys only the site block at (3, 2, -3); the one beside it at (4, 2, -3)
        // stays. The test counts 57 beeps over the 800 ticks.
        assertTrue(world.level.m_8055_(site).m_60795_());
        assertFalse(world.level.m_8055_(far).m_60795_());
        assertEquals(C4State.C4_ON_EXPLODE, c4State);
        assertTrue(("" + planter.chat).contains("EU: target"));
    }

    @Test
    void defuse()
    {
        // Only the state after the last use is checked. It is C4_ON_DEFUSED 144 ticks after that
        // use began. No beep is recorded over the next 400 ticks, by which point the entity has
        // been removed.
        plant();
        planter.m_146926_(0);
        use(1);
        planter.m_146926_(90);
        world.tick(150);
        planter.m_6034_(0, 1, 0);
        use(150);
        planter.m_6034_(0, 0, 0);
        DEMOLISH.start();
        use(143);
        world.level.sounds.clear();
        world.tick(1);
        assertEquals(C4State.C4_ON_DEFUSED, c4State);
        assertTrue(("" + planter.chat).contains("NRF: charge"));
        world.tick(399);
        assertTrue(c4.m_213877_());
        assertEquals(0, beeps());
    }

    @Test
    void competitiveAndSaveLoad()
    {
        plant();
        var mate = world.add(new ServerPlayer(world.level, "M"), 4, 0, 0);
        world.add(new ServerPlayer(world.level, "O"), 0, 0, -6);
        // M, O and Player all join NRF. The local player stands at (3, 0, 4), 5 from the charge,
        // which matches the 5m drawn once the charge is exposed.
        team("M", "NRF");
        team("O", "NRF");
        team("Player", "NRF");
        world.localPlayer.m_6034_(3, 0, 4);
        world.tick(1);
        COMPETITIVE_MODE.set(true);
        // One tick took the clock from 40:00 to 39:95, so it counts hundredths of a second. 150
        // ticks later it reads 32:45, and 3 more ticks give 32:30.
        assertEquals("[#, 39:95]", draw());
        // Using the charge while on EU exposes the distance line but sends no chat to the mate.
        // Back on NRF, 3 ticks of use send the found message once to M and once to the planter.
        team("Player", "EU");
        use(150);
        assertTrue(mate.chat.isEmpty());
        assertEquals("[#, 32:45, #, 5m]", draw());
        team("Player", "NRF");
        use(3);
        assertEquals("[Player found the bomb at [0, 0, 0]]".repeat(2), "" + mate.chat + planter.chat);
        assertEquals("[#, 32:30, #, 5m]", draw());
        world.tick(150);
        assertEquals("[#, Defused]", draw());
        // A fresh C4Entity loaded from c4's saved tag keeps the setter, the exposure and the time
        // left. It is removed on its 390th tick after joining.
        var copy = world.add(new C4Entity(null, world.level), 0, 0, 0);
        copy.m_20258_(c4.m_20240_(new CompoundTag()));
        assertSame(planter, copy.getSetter());
        assertTrue(copy.exposed());
        assertEquals(c4.getTimeLeft(), copy.getTimeLeft());
        world.tick(389);
        assertFalse(copy.m_213877_());
        world.tick(1);
        assertTrue(copy.m_213877_());
    }

    void plant()
    {
        planter.m_21008_(MAIN_HAND, new ItemStack(Fixture.item("c4")));
        Fixture.item("c4").m_7203_(world.level, planter, MAIN_HAND);
        world.tick(60);
        planter.m_146926_(90);
        // The planter is entity 0, so the planted charge is entity 1.
        c4 = (C4Entity) world.level.getEntities().get(1);
    }

    void use(int ticks)
    {
        planter.m_36157_(c4, MAIN_HAND);
        world.tick(ticks);
    }

    void team(String name, String side)
    {
        world.scoreboard.m_6546_(name, world.scoreboard.m_83489_(side));
    }

    long beeps()
    {
        return world.level.sounds.stream().filter(sound -> sound.sound() == AVASounds.C4_BEEPS.get()).count();
    }

    String draw()
    {
        RenderSystem.DRAWN.clear();
        world.minecraft.m_91290_().m_114384_(c4, 0, 0, 0, 0, 0, new PoseStack(), null, 0);
        // Text draws keep their string and every other draw becomes "#". So "[#, 40:00]" is one
        // non-text draw followed by the timer.
        return "" + RenderSystem.DRAWN.stream().map(drawn -> drawn instanceof Font.Text text ? text.text() : "#").toList();
    }
}
