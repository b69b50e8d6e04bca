// Stand-in for the game's DefaultRandomPos.
package net.minecraft.world.entity.ai.util;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos
{
    private static final RandomSource RANDOM = RandomSource.m_216327_();

    /**
     * Ignores vertical and never returns null; the game may find no spot.
     */
    public static Vec3 m_148412_(PathfinderMob mob, int horizontal, int vertical, Vec3 towards, double angle)
    {
        Vec3 way = towards.m_82546_(mob.m_20182_());
        double heading = Math.atan2(way.f_82481_, way.f_82479_) + (RANDOM.m_188500_() - 0.5) * angle;
        double distance = Math.min(Math.sqrt(way.m_165925_()), 1 + RANDOM.m_188500_() * (horizontal - 1));
        return mob.m_20182_().m_82520_(Math.cos(heading) * distance, 0, Math.sin(heading) * distance);
    }
}
