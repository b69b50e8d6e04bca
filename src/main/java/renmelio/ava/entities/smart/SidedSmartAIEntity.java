/*
 * A pathfinding mob tied to one team side, which it uses to decide whom it may attack and which
 * player it follows. It registers three goals: targeting the nearest opponent, moving to a ping
 * and moving to a leader. The targeting goal is given suppliers built on getMaxAttackDistance and
 * canAttackEntity. The ping comes from moveToPing and the leader from getLeader. The side is saved
 * and loaded by its enum name.
 */
package renmelio.ava.entities.smart;

import java.util.Comparator;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.entities.smart.goals.AVANearestOpponentTargetGoal;
import renmelio.ava.entities.smart.goals.MoveToLeaderGoal;
import renmelio.ava.entities.smart.goals.MoveToPingGoal;
import renmelio.ava.misc.AVAWeaponUtil;

/**
 * A soldier of one side: it targets the nearest opponent, goes where it is pinged and follows the
 * nearest player of its side.
 */
public class SidedSmartAIEntity extends PathfinderMob
{
    /**
     * Set in the constructor and replaced on load; it is compared with TeamSide.getSideFor to tell
     * allies from opponents.
     */
    private AVAWeaponUtil.TeamSide side;
    @Nullable
    public BlockPos lastTargetPos;
    @Nullable
    private Vec3 pingLoc;

    public SidedSmartAIEntity(EntityType<? extends SidedSmartAIEntity> type, Level world, AVAWeaponUtil.TeamSide side)
    {
        super(type, world);
        this.side = side;
    }

    @Override
    protected void m_8099_()
    {
        // The conditions are handed over as suppliers, so each call builds them fresh from the
        // current getMaxAttackDistance; only the first condition carries the canAttackEntity
        // filter.
        f_21346_.m_25352_(1, new AVANearestOpponentTargetGoal(this, () -> TargetingConditions.m_148352_().m_26883_(getMaxAttackDistance()).m_26888_(this::canAttackEntity), () -> TargetingConditions.m_148352_().m_148355_().m_26883_(getMaxAttackDistance())));
        // The ping goal gets priority 1 and the leader goal 2, so when both can run, going to a
        // ping wins over following the leader.
        f_21345_.m_25352_(1, new MoveToPingGoal(this, 1.0D, 32.0F));
        f_21345_.m_25352_(2, new MoveToLeaderGoal(this, 1.0D, 16.0F));
    }

    public AVAWeaponUtil.TeamSide getSide()
    {
        return side;
    }

    public boolean canSee(LivingEntity entity)
    {
        return m_142582_(entity);
    }

    /**
     * Alive, not of its side, and not a creative or spectating player.
     */
    public boolean canAttackEntity(LivingEntity entity)
    {
        // The checks short-circuit left to right; the creative and spectator test applies only
        // when the pattern match shows the entity is a Player.
        return entity.m_6084_() && AVAWeaponUtil.TeamSide.getSideFor(entity) != side && !(entity instanceof Player player && (player.m_7500_() || player.m_5833_()));
    }

    public double getMaxAttackDistance()
    {
        return 40.0D;
    }

    /**
     * The closest living player of its side.
     */
    @Nullable
    public Player getLeader()
    {
        // Compares every player in the level by squared distance to this mob; returns null when no
        // living player shares the side, so callers must handle null.
        return m_9236_().m_6907_().stream().filter(player -> player.m_6084_() && AVAWeaponUtil.TeamSide.getSideFor(player) == side).min(Comparator.comparingDouble(this::m_20280_)).orElse(null);
    }

    @Nullable
    public Vec3 getPingLoc()
    {
        return pingLoc;
    }

    /**
     * Passing null clears the ping.
     */
    public void moveToPing(@Nullable Vec3 pingLoc)
    {
        this.pingLoc = pingLoc;
    }

    @Override
    protected void m_7380_(CompoundTag compound)
    {
        super.m_7380_(compound);
        // Stored as the constant's name so that loading can look it up with valueOf.
        compound.m_128359_("side", side.name());
    }

    @Override
    protected void m_7378_(CompoundTag compound)
    {
        super.m_7378_(compound);
        // valueOf throws for any string that is not a TeamSide constant name, so the tag must
        // carry a name written by the save method above.
        side = AVAWeaponUtil.TeamSide.valueOf(compound.m_128461_("side"));
    }
}
