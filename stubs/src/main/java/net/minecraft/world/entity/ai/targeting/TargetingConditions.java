// Stand-in for the game's TargetingConditions.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions
{
    private double range = -1;
    private Predicate<LivingEntity> selector;
    private boolean checkLineOfSight = true;

    public static TargetingConditions m_148352_() { return new TargetingConditions(); }

    public TargetingConditions m_26883_(double range)
    {
        this.range = range;
        return this;
    }

    public TargetingConditions m_26888_(Predicate<LivingEntity> selector)
    {
        this.selector = selector;
        return this;
    }

    public TargetingConditions m_148355_()
    {
        checkLineOfSight = false;
        return this;
    }

    /**
     * Omits the game's peaceful, invulnerability, ally and visibility-scaled range checks.
     */
    public boolean m_26885_(LivingEntity tester, LivingEntity target)
    {
        if (tester == target || target == null || !target.m_6084_() || target.m_5833_())
            return false;
        if (selector != null && !selector.test(target))
            return false;
        if (tester != null && range > 0 && tester.m_20280_(target) > range * range)
            return false;
        return tester == null || !checkLineOfSight || tester.m_142582_(target);
    }
}
