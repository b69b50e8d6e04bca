// Stand-in for the game's MoveTowardsTargetGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.*;

public class MoveTowardsTargetGoal extends Goal
{
    private final PathfinderMob mob;
    private final double speed;
    private final float within;

    public MoveTowardsTargetGoal(PathfinderMob mob, double speed, float within)
    {
        this.mob = mob;
        this.speed = speed;
        this.within = within;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_()
    {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_20280_(mob) <= within * within;
    }

    /**
     * Paths straight to the target's current spot; the game picks a random point toward it.
     */
    @Override
    public void m_8056_()
    {
        LivingEntity target = mob.m_5448_();
        mob.m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), speed);
    }
}
