// Stand-in for the game's Mob.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity
{
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level)
    {
        super(type, level);
        // Goals are registered on client levels too; the game does so only server side.
        m_8099_();
    }

    protected void m_8099_()
    {
    }

    public LivingEntity m_5448_() { return target; }

    public void m_6710_(LivingEntity target) { this.target = target; }

    public PathNavigation m_21573_() { return navigation; }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        if (!m_9236_().m_5776_() && m_6084_())
        {
            f_21346_.m_25373_();
            f_21345_.m_25373_();
            navigation.m_7638_();
        }
    }
}
