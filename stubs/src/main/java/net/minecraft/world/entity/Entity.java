// Stand-in for the game's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.Team;

public abstract class Entity
{
    private static int NEXT_ID;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    private final EntityType<?> type;
    private final Level level;
    private final int id = NEXT_ID++;
    private UUID uuid = UUID.randomUUID();
    private final SynchedEntityData entityData = new SynchedEntityData();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private float yRot, xRot;
    public float f_19859_, f_19860_, f_19787_, f_19867_;
    public boolean f_19794_, f_19812_, f_19862_, f_19863_;
    public int f_19797_, f_19802_;
    private boolean onGround, sprinting;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level)
    {
        this.type = type;
        this.level = level;
        m_8097_();
        m_6034_(0, 0, 0);
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag compound);

    protected abstract void m_7380_(CompoundTag compound);

    public Level m_9236_() { return level; }

    public EntityType<?> m_6095_() { return type; }

    public int m_19879_() { return id; }

    public UUID m_20148_() { return uuid; }

    public SynchedEntityData m_20088_() { return entityData; }

    public void m_8119_() { m_6075_(); }

    public void m_6075_()
    {
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public double m_20185_() { return position.f_82479_; }

    public double m_20186_() { return position.f_82480_; }

    public double m_20189_() { return position.f_82481_; }

    public Vec3 m_20182_() { return position; }

    public BlockPos m_20183_() { return BlockPos.m_274446_(position); }

    public void m_6034_(double x, double y, double z)
    {
        position = new Vec3(x, y, z);
        float w = type.m_20678_() / 2;
        bb = new AABB(x - w, y, z - w, x + w, y + type.m_20679_(), z + w);
    }

    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    public AABB m_20191_() { return bb; }

    public float m_20206_() { return type.m_20679_(); }

    public float m_20205_() { return type.m_20678_(); }

    public float m_20192_() { return type.m_20679_() * 0.85F; }

    public double m_20188_() { return position.f_82480_ + m_20192_(); }

    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { deltaMovement = motion; }

    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void m_146922_(float yaw) { yRot = yaw; }

    public void m_146926_(float pitch) { xRot = pitch; }

    public Vec3 m_20154_()
    {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean m_20096_() { return onGround; }

    public boolean m_20142_() { return sprinting; }

    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }

    /**
     * Treats every solid block as a full unit cube and moves Y, then X, then Z, with no step-up or
     * entity collision, unlike the game's shape-based movement.
     */
    public void m_6478_(MoverType type, Vec3 delta)
    {
        double[] d = {delta.f_82479_, delta.f_82480_, delta.f_82481_};
        boolean[] blocked = new boolean[3];
        AABB box = bb;
        for (int axis : new int[] {1, 0, 2})
        {
            double move = d[axis];
            if (move == 0)
                continue;
            AABB moved = box.m_82386_(axis == 0 ? move : 0, axis == 1 ? move : 0, axis == 2 ? move : 0);
            for (BlockPos pos : level.solidBlocksIn(moved))
            {
                double face = move > 0 ? new double[] {pos.m_123341_(), pos.m_123342_(), pos.m_123343_()}[axis] - new double[] {box.f_82291_, box.f_82292_, box.f_82293_}[axis]
                        : new double[] {pos.m_123341_(), pos.m_123342_(), pos.m_123343_()}[axis] + 1 - new double[] {box.f_82288_, box.f_82289_, box.f_82290_}[axis];
                if (move > 0 ? face < move : face > move)
                {
                    move = move > 0 ? Math.max(0, face) : Math.min(0, face);
                    blocked[axis] = true;
                }
            }
            box = box.m_82386_(axis == 0 ? move : 0, axis == 1 ? move : 0, axis == 2 ? move : 0);
        }
        m_6034_((box.f_82288_ + box.f_82291_) / 2, box.f_82289_, (box.f_82290_ + box.f_82293_) / 2);
        f_19862_ = blocked[0] || blocked[2];
        f_19863_ = blocked[1];
        onGround = blocked[1] && d[1] < 0;
        m_20334_(blocked[0] ? 0 : d[0], blocked[1] ? 0 : d[1], blocked[2] ? 0 : d[2]);
    }

    /**
     * Ignores its arguments and lifts the entity one whole block at a time until it is free; the
     * game pushes it toward the nearest open side instead.
     */
    protected void m_20314_(double x, double y, double z)
    {
        while (!level.m_45786_(this))
            m_6034_(m_20185_(), Math.floor(m_20186_()) + 1, m_20189_());
    }

    public double m_20280_(Entity other) { return position.m_82557_(other.position); }

    public float m_20270_(Entity other) { return (float) position.m_82554_(other.position); }

    /**
     * A fixed 16384 (128 blocks squared); the game scales by box size and view distance.
     */
    public boolean m_6783_(double distance) { return distance < 64 * 64 * 4; }

    /**
     * Always NEUTRAL and played even when silent, unlike the game.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) { level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, SoundSource.NEUTRAL, volume, pitch); }

    /**
     * Does nothing; the game dispatches the event to listeners.
     */
    public void m_146852_(GameEvent event, Entity entity)
    {
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public boolean m_6084_() { return removalReason == null; }

    public boolean m_213877_() { return removalReason != null; }

    public void m_142687_(RemovalReason reason) { removalReason = reason; }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public boolean m_6087_() { return false; }

    public boolean m_5833_() { return false; }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /**
     * Always the UUID text; the game prefers a custom name, then the type's name.
     */
    public Component m_5446_() { return Component.m_237113_(m_6302_()); }

    public String m_6302_() { return uuid.toString(); }

    public Team m_5647_() { return level.m_6188_().m_83500_(m_6302_()); }

    public void m_213846_(Component message)
    {
    }

    /**
     * Writes flat keys such as X, MX and Yaw, not the game's Pos, Motion and Rotation lists.
     */
    public CompoundTag m_20240_(CompoundTag compound)
    {
        compound.m_128362_("UUID", uuid);
        compound.m_128347_("X", m_20185_());
        compound.m_128347_("Y", m_20186_());
        compound.m_128347_("Z", m_20189_());
        compound.m_128347_("MX", deltaMovement.f_82479_);
        compound.m_128347_("MY", deltaMovement.f_82480_);
        compound.m_128347_("MZ", deltaMovement.f_82481_);
        compound.m_128350_("Yaw", yRot);
        compound.m_128350_("Pitch", xRot);
        m_7380_(compound);
        return compound;
    }

    public void m_20258_(CompoundTag compound)
    {
        uuid = compound.m_128342_("UUID");
        m_6034_(compound.m_128459_("X"), compound.m_128459_("Y"), compound.m_128459_("Z"));
        m_20334_(compound.m_128459_("MX"), compound.m_128459_("MY"), compound.m_128459_("MZ"));
        yRot = compound.m_128457_("Yaw");
        xRot = compound.m_128457_("Pitch");
        m_7378_(compound);
    }

    public enum RemovalReason
    {
        KILLED, DISCARDED
    }
}
