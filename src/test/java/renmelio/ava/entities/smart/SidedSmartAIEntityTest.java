/*
 * Checks how SidedSmartAIEntity soldiers choose, keep and drop targets, follow a team leader and
 * walk to pings in a Fixture world. add builds an EU or NRF soldier with the matching entity type
 * and side. Each test then moves entities or changes health, creative state or blocks. It ticks
 * the server level and reads the soldier's target, position or ping.
 */
package renmelio.ava.entities.smart;

import static org.junit.jupiter.api.Assertions.*;
import static renmelio.ava.entities.AVAEntities.*;
import static renmelio.ava.misc.AVAWeaponUtil.TeamSide.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import renmelio.ava.Fixture;
import renmelio.ava.misc.config.AVAServerConfig;

class SidedSmartAIEntityTest
{
    Fixture world = new Fixture();

    SidedSmartAIEntity add(boolean eu, double x, double y, double z)
    {
        return world.add(new SidedSmartAIEntity((eu ? EU_SOLDIER : NRF_SOLDIER).get(), world.level, eu ? EU : NRF), x, y, z);
    }

    @Test
    void targetsNearestOpponentWhileAttackable()
    {
        // Creative keeps the player out of targeting until it is turned off.
        world.player.creative = true;
        var eu = add(true, 0, 0, 0);
        var nrf = add(false, 0, 0, 9);
        add(true, 0, 0, 3);
        world.tick(20);
        // Of the NRF soldier at z 9 and the EU one at z 3, eu picks the opponent, not the nearer
        // ally.
        assertSame(nrf, eu.m_5448_());
        nrf.m_6034_(5, 0, 9);
        world.tick(1);
        // Moving the target updates lastTargetPos to its block position within one tick. Sent to z
        // 100, the target is dropped.
        assertEquals(nrf.m_20183_(), eu.lastTargetPos);
        nrf.m_6034_(0, 0, 100);
        world.tick(1);
        assertNull(eu.m_5448_());
        // With the NRF soldier at 0 health and creative off, eu turns to the player. It drops the
        // player one tick after creative is set again.
        nrf.m_21153_(0);
        world.player.creative = false;
        world.tick(20);
        assertSame(world.player, eu.m_5448_());
        world.player.creative = true;
        world.tick(1);
        assertNull(eu.m_5448_());
    }

    @Test
    void picksWithin40AcrossAnd10UpOrDown()
    {
        world.player.creative = true;
        var eu = add(true, 0, 0, 20);
        // These are x and y offsets from eu at z 20. Per i % 4 == 0 for i 0, 4 and 8, (40, 0), (0,
        // 11.7) and (0, -11.7) must be picked. (40.1, 0), (0, 11.9) and (0, -11.9) must not be.
        double[] offsets = {40, 0, 40.1, 0, 0, 11.7, 0, 11.9, 0, -11.7, 0, -11.9};
        for (int i = 0; i < 12; i += 2)
        {
            var nrf = add(false, offsets[i], offsets[i + 1], 20);
            world.tick(20);
            assertEquals(i % 4 == 0 ? nrf : null, eu.m_5448_());
            // m_146870_ is called on each candidate before the next is added.
            nrf.m_146870_();
        }
    }

    @Test
    void dropsUnseenAfter600Or200ForCompetitivePlayer()
    {
        // The config value is saved here and put back in finally, since it is static state shared
        // across tests.
        boolean competitive = AVAServerConfig.COMPETITIVE_MODE.get();
        AVAServerConfig.COMPETITIVE_MODE.set(true);
        try
        {
            var eu = add(true, .5, 0, -5);
            var nrf = add(false, .5, 0, 5);
            for (int i = 0; i < 2; i++)
            {
                // The wall at (0, 1, -1) sits between eu at z -5 and both the player at the origin
                // and nrf at z 5.
                BlockPos wall = new BlockPos(0, 1, -1);
                world.player.creative = i > 0;
                for (int t = 0; t < 20 && eu.m_5448_() == null; t++)
                    world.tick(1);
                world.level.m_46597_(wall, Blocks.f_50069_.m_49966_());
                // Behind the wall, a non-creative player stays the target for 200 ticks and is
                // dropped on the next tick. Once the player is creative, nrf becomes the target,
                // stays so for 600 ticks and is then dropped.
                world.tick(i > 0 ? 600 : 200);
                assertSame(i > 0 ? nrf : world.player, eu.m_5448_());
                world.tick(1);
                assertNull(eu.m_5448_());
                world.level.m_46597_(wall, Blocks.f_50016_.m_49966_());
            }
        }
        finally
        {
            AVAServerConfig.COMPETITIVE_MODE.set(competitive);
        }
    }

    @Test
    void followsLivingLeaderWithin16()
    {
        // Joining EU makes the player eu's teammate, and eu comes within 8 of it in 41 ticks.
        world.scoreboard.m_6546_("Player", world.scoreboard.m_83489_("EU"));
        var eu = add(true, 0, 0, 12);
        world.tick(41);
        assertTrue(eu.m_20270_(world.player) < 8);
        // At z 30 the player is more than 22 from eu, and after 30 ticks eu stays put for 19. The
        // second round checks the same for a dead player at z -4.
        world.player.m_6034_(0, 0, 30);
        world.tick(30);
        for (int i = 0; i < 2; i++)
        {
            Vec3 position = eu.m_20182_();
            world.tick(19);
            assertEquals(position, eu.m_20182_());
            world.player.m_6034_(0, 0, -4);
            world.player.m_21153_(0);
        }
    }

    @Test
    void walksToPing()
    {
        var eu = add(true, 0, 0, -10);
        eu.moveToPing(new Vec3(0, 0, 10));
        world.tick(80);
        // After 80 ticks, eu stands exactly at the ping's z of 10, 20 from where it started.
        assertEquals(10, eu.m_20189_());
    }

    @Test
    void pingWithin32DroppedAfter101IdleChecks()
    {
        var eu = add(true, 0, 0, 0);
        // A ping 32.1 away is refused, and m_21573_().m_26571_() is true after 5 ticks. One
        // exactly 32 away is accepted.
        eu.moveToPing(new Vec3(0, 0, 32.1));
        world.tick(5);
        assertTrue(eu.m_21573_().m_26571_());
        eu.moveToPing(new Vec3(0, 0, 32));
        world.tick(1);
        // After eu is teleported 42 from the ping, the ping is still set at 268 ticks and gone at
        // 269.
        eu.m_6034_(0, 0, -10);
        world.tick(268);
        assertNotNull(eu.getPingLoc());
        world.tick(1);
        assertNull(eu.getPingLoc());
    }
}
