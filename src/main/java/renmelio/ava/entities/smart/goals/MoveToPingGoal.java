/*
 * Movement goal that walks a smart entity to its ping location. The start check reads that
 * location and requires it to be within range; start paths straight to it. Continue checks
 * tolerate up to 100 in a row in which navigation has finished or the ping is out of range, and
 * stop passes null to the owner's moveToPing.
 */
package renmelio.ava.entities.smart.goals;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.entities.smart.SidedSmartAIEntity;

public class MoveToPingGoal extends MoveTowardsTargetGoal
{
    private final SidedSmartAIEntity smart;
    @Nullable
    private Vec3 target;
    private final double speedModifier;
    private final float within;
    /**
     * Consecutive continue checks spent idle or out of range; reset when progress resumes or the
     * goal stops.
     */
    private int idle;
    public MoveToPingGoal(SidedSmartAIEntity smart, double speed, float range)
    {
        super(smart, speed, range);
        this.smart = smart;
        this.speedModifier = speed;
        this.within = range;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    public boolean m_8036_()
    {
        this.target = smart.getPingLoc();
        if (this.target == null)
            return false;
        // At exactly within squared the location still counts as in range.
        return !(target.m_82557_(smart.m_20182_()) > within * within);
    }

    public boolean m_8045_()
    {
        if (target == null)
            return false;
        if (smart.m_21573_().m_26571_() || target.m_82557_(smart.m_20182_()) >= within * within)
        {
            // Post-increment: counts 0 to 99 pass, so the 101st idle check in a row ends the goal.
            if (idle++ < 100)
                return true;
            else
                return false;
        }
        else
            idle = 0;
        return true;
    }

    public void m_8041_()
    {
        this.target = null;
        smart.moveToPing(null);
        // Reset so the next run starts with the full idle allowance.
        idle = 0;
    }

    public void m_8056_()
    {
        smart.m_21573_().m_26519_(target.f_82479_, target.f_82480_, target.f_82481_, this.speedModifier);
    }
}
