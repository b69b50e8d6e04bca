/*
 * Movement goal that walks a smart entity to a random spot near its leader. The start check reads
 * the leader, requires it to be within range and picks a position toward it; start sends
 * navigation there at the stored speed. The goal keeps running until the path is done, the leader
 * dies or the leader leaves range, and stop forgets the leader.
 */
package renmelio.ava.entities.smart.goals;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.entities.smart.SidedSmartAIEntity;

public class MoveToLeaderGoal extends MoveTowardsTargetGoal
{
    private final SidedSmartAIEntity smart;
    @Nullable
    private LivingEntity target;
    /**
     * Destination chosen by the start check and used by start, so start relies on a successful
     * check just before it.
     */
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    private final double speedModifier;
    private final float within;
    public MoveToLeaderGoal(SidedSmartAIEntity smart, double speed, float range)
    {
        super(smart, speed, range);
        this.smart = smart;
        this.speedModifier = speed;
        this.within = range;
        // Claims only the MOVE flag.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    public boolean m_8036_()
    {
        // Squared distances are compared, e.g. range 16 allows a squared distance of up to 256; a
        // leader farther off keeps the goal from starting.
        this.target = smart.getLeader();
        if (this.target == null)
            return false;
        else if (this.target.m_20280_(smart) > within * within)
            return false;
        else
        {
            // Asks DefaultRandomPos for a random position toward the leader's position; null means
            // none was found, and the goal does not start.
            Vec3 vec3 = DefaultRandomPos.m_148412_(this.smart, 6, 4, this.target.m_20182_(), (float)Math.PI / 2F);
            if (vec3 == null)
                return false;
            else
            {
                this.wantedX = vec3.f_82479_;
                this.wantedY = vec3.f_82480_;
                this.wantedZ = vec3.f_82481_;
                return true;
            }
        }
    }

    public boolean m_8045_()
    {
        // Uses strict less-than while the start check rejects only greater-than, so a leader
        // exactly at the range edge lets the goal start but not continue.
        return !this.smart.m_21573_().m_26571_() && this.target.m_6084_() && this.target.m_20280_(this.smart) < within * within;
    }

    public void m_8041_()
    {
        this.target = null;
    }

    public void m_8056_()
    {
        this.smart.m_21573_().m_26519_(this.wantedX, this.wantedY, this.wantedZ, this.speedModifier);
    }
}
