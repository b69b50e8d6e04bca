// Stand-in for the game's TargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal
{
    protected final Mob f_26135_;
    protected final boolean f_26136_;

    public TargetGoal(Mob mob, boolean mustSee)
    {
        f_26135_ = mob;
        f_26136_ = mustSee;
    }

    /**
     * Only clears the mob's target; the game's version also forgets the target the goal tracks.
     */
    @Override
    public void m_8041_() { f_26135_.m_6710_(null); }
}
