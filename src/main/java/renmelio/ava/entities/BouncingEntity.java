/*
 * A thrown object driven each tick. While it has not landed, a block ray trace from its position
 * to one tick plus half its width ahead calls onImpact on a hit; then move adds gravity and drag
 * and does the vanilla collision move. The shooter is kept both as an entity and as a UUID. Only
 * the UUID is saved, and getShooter finds the entity again on a server after a reload. Spawn data
 * sends the shooter's network id, the range and the landed flag, so the client copy starts in the
 * same state.
 */
package renmelio.ava.entities;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

import renmelio.ava.util.data.DataTypes;

/**
 * A thrown object that falls, bounces off blocks losing half its speed, and lands once it rests on
 * the ground.
 */
public abstract class BouncingEntity extends AVAEntity implements IEntityAdditionalSpawnData
{
    @Nullable
    protected LivingEntity shooter;
    @Nullable
    private UUID shooterID;
    /**
     * True for any shooter that is not a player.
     */
    protected boolean fromMob;
    /**
     * Stored, saved and sent to clients; this class reads it nowhere else.
     */
    protected int range;
    /**
     * Once set, the tick stops tracing ahead, so the entity only falls and slides.
     */
    protected boolean landed;
    @Nullable
    protected SoundEvent collideSound;

    public BouncingEntity(EntityType<Entity> type, Level world)
    {
        super(type, world);
    }

    public BouncingEntity(EntityType<Entity> type, LivingEntity shooter, Level world, double velocity, int range, SoundEvent collideSound)
    {
        this(type, world);
        this.shooter = shooter;
        this.shooterID = shooter.m_20148_();
        this.fromMob = !(shooter instanceof Player);
        this.range = range;
        this.collideSound = collideSound;
        // Starts 0.1 below the shooter's eye height, at the shooter's x and z.
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
        // The look vector is of unit length, so velocity is the speed in blocks per tick.
        m_20256_(shooter.m_20154_().m_82490_(velocity));
    }

    @Nullable
    public LivingEntity getShooter()
    {
        // The lookup runs only on a server and only while the entity field is empty; a shooter who
        // is no longer in the level keeps returning null.
        if (shooter == null && shooterID != null && m_9236_() instanceof ServerLevel server && server.m_8791_(shooterID) instanceof LivingEntity living)
            shooter = living;
        return shooter;
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        if (!landed)
        {
            // Looks half a box ahead so the bounce comes before the box would stop at the block
            Vec3 motion = m_20184_();
            Vec3 ahead = m_20182_().m_82549_(motion).m_82549_(motion.m_82541_().m_82490_(m_20205_() / 2));
            // Uses collision shapes and ignores fluids, so water does not bounce it.
            BlockHitResult result = m_9236_().m_45547_(new ClipContext(m_20182_(), ahead, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            if (result.m_6662_() != HitResult.Type.MISS)
                onImpact(result);
        }
        // move runs on hit ticks too, so the reversed motion takes effect in the same tick.
        move();
    }

    /**
     * A block hit reverses the motion along the face's axis and halves it; a slow fall onto the
     * top of a block lands it.
     */
    protected void onImpact(HitResult result)
    {
        if (!(result instanceof BlockHitResult blockResult))
            return;
        Direction face = blockResult.m_82434_();
        Vec3 motion = m_20184_();
        // Only the axis of the hit face flips, then everything halves: motion (0.4, -0.3, 0)
        // striking an UP face becomes (0.2, 0.15, 0).
        motion = new Vec3(face.m_122434_() == Direction.Axis.X ? -motion.f_82479_ : motion.f_82479_, face.m_122434_() == Direction.Axis.Y ? -motion.f_82480_ : motion.f_82480_, face.m_122434_() == Direction.Axis.Z ? -motion.f_82481_ : motion.f_82481_).m_82490_(0.5D);
        // After the flip, a downward hit has positive y, so it lands when it falls slower than
        // 0.2: (0.1, -0.1, 0) becomes (0.05, 0.05, 0), and 0.05 is below 0.1, so y is set to 0 and
        // it lands.
        if (face == Direction.UP && motion.f_82480_ < 0.1D)
        {
            landed = true;
            motion = new Vec3(motion.f_82479_, 0, motion.f_82481_);
        }
        m_20256_(motion);
        if (collideSound != null)
            m_5496_(collideSound, 1.0F, 1.0F);
    }

    protected void move()
    {
        move(true);
    }

    /**
     * Falls and moves; without bouncing, the ground slows it down.
     */
    protected void move(boolean bounce)
    {
        // Gravity of 0.05 is added before the 0.99 drag, so from rest the next y motion is (0 -
        // 0.05) * 0.99 = -0.0495.
        m_20256_(m_20184_().m_82520_(0, -0.05D, 0).m_82490_(0.99D));
        m_6478_(MoverType.SELF, m_20184_());
        // On the ground with bounce off, x and z keep 70 percent each tick, while y is left as it
        // is.
        if (!bounce && m_20096_())
            m_20256_(m_20184_().m_82542_(0.7D, 1.0D, 0.7D));
    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buffer)
    {
        // -1 when the shooter is unknown; the reader then finds no living entity and leaves
        // shooter null.
        buffer.writeInt(shooter == null ? -1 : shooter.m_19879_());
        // The fields must be read in the same order they are written: id, range, landed.
        buffer.writeInt(range);
        buffer.writeBoolean(landed);
    }

    @Override
    public void readSpawnData(FriendlyByteBuf additionalData)
    {
        if (m_9236_().m_6815_(additionalData.readInt()) instanceof LivingEntity living)
            shooter = living;
        range = additionalData.readInt();
        landed = additionalData.readBoolean();
    }

    @Override
    protected void m_7380_(CompoundTag compound)
    {
        super.m_7380_(compound);
        if (shooterID != null)
            DataTypes.UUID.write(compound, "shooter", shooterID);
        DataTypes.INT.write(compound, "range", range);
        DataTypes.BOOLEAN.write(compound, "landed", landed);
    }

    @Override
    protected void m_7378_(CompoundTag compound)
    {
        super.m_7378_(compound);
        shooterID = DataTypes.UUID.read(compound, "shooter");
        range = DataTypes.INT.read(compound, "range");
        landed = DataTypes.BOOLEAN.read(compound, "landed");
        fromMob = DataTypes.BOOLEAN.read(compound, "frommob");
    }
}
