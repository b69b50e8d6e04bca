/*
 * Target goal that locks a smart entity onto the nearest living entity matching one set of
 * conditions and keeps it while a second set still holds. The start check may skip at random, then
 * searches a box around the owner; start hands the entity it found to the owner as its target.
 * Each continue check re-validates that entity, stores its block position in the owner's
 * lastTargetPos and counts checks without sight, giving up past a limit. Both condition sets come
 * from suppliers that are read again on every check.
 */
package renmelio.ava.entities.smart.goals;

import java.util.EnumSet;
import java.util.function.Supplier;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

import renmelio.ava.entities.smart.SidedSmartAIEntity;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.config.AVAServerConfig;

public class AVANearestOpponentTargetGoal extends AVASmartEntityTargetGoal
{
    protected LivingEntity nearestTarget;
    /**
     * Read only when searching for a new target; the other supplier is read only while keeping
     * one.
     */
    protected final Supplier<TargetingConditions> pickPredicate;
    protected final Supplier<TargetingConditions> continueousPredicate;
    public AVANearestOpponentTargetGoal(SidedSmartAIEntity goalOwnerIn, Supplier<TargetingConditions> pickPredicate, Supplier<TargetingConditions> continueousPredicate)
    {
        super(goalOwnerIn);
        // Claims only the TARGET flag.
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
        this.pickPredicate = pickPredicate;
        this.continueousPredicate = continueousPredicate;
    }

    /**
     * Consecutive checks in which the held entity was not visible. It resets to 0 whenever the
     * entity is seen again or a new one is picked.
     */
    protected int lastSeenTicks = 0;
    public boolean m_8045_()
    {
        if (!AVAWeaponUtil.isValidEntity(target))
            return false;
        // Prefers whatever the owner currently targets, which may differ from the held target; the
        // held one is used only when the owner has none.
        LivingEntity entity = f_26135_.m_5448_();
        if (entity == null)
            entity = (LivingEntity) target;
        if (!continueousPredicate.get().m_26885_(smartEntity, entity))
            return false;
        if (!smartEntity.canAttackEntity(entity))
            return false;
        // Updated on every passing check, seen or not, so the owner keeps the last known spot.
        smartEntity.lastTargetPos = entity.m_20183_();
        if (smartEntity.canSee(entity))
            lastSeenTicks = 0;
        else
        {
            lastSeenTicks++;
            // The limit is 200 checks for players in competitive mode and 600 otherwise; e.g. a
            // hidden player in competitive mode is dropped on the 201st unseen check in a row.
            if (lastSeenTicks > (entity instanceof Player && AVAServerConfig.isCompetitiveModeActivated() ? 200 : 600))
                return false;
        }
        // When the owner had no target, this puts the held entity back as its target.
        f_26135_.m_6710_(entity);
        return true;
    }

    public boolean m_8036_()
    {
        // Skips about one start check in five (nextFloat at or below 0.2), so the search does not
        // run on every check.
        if (RANDOM.nextFloat() <= 0.2F)
            return false;
        double r = smartEntity.getMaxAttackDistance();
        // Searches the owner's bounding box grown by r on both horizontal axes and by 10
        // vertically; e.g. r = 40 reaches 40 blocks sideways but only 10 up or down.
        nearestTarget = world.m_45963_(LivingEntity.class, this.pickPredicate.get(), f_26135_, f_26135_.m_20185_(), f_26135_.m_20186_(), f_26135_.m_20189_(), f_26135_.m_20191_().m_82377_(r, 10.0, r));
        return nearestTarget != null;
    }

    @Override
    public void m_8056_()
    {
        super.m_8056_();
        // Resets the unseen counter so a new target gets the full grace period.
        lastSeenTicks = 0;
        f_26135_.m_6710_(nearestTarget);
    }
}
