/*
 * The base of instant shots. The constructor places the shot at the shooter's eyes, sets its
 * motion to the look vector scaled by range, and turns its yaw and pitch to face that motion.
 * fromMob aims it again at a target, and subclasses supply onImpact. The shooter is kept as an
 * entity and as a UUID. Spawn data carries the shooter's network id, the range and fromMob, and
 * the save keeps the UUID, the range and fromMob.
 */
package renmelio.ava.entities.scanhits;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

import renmelio.ava.entities.AVAEntity;
import renmelio.ava.util.data.DataTypes;

/**
 * A shot that traces its whole range in one tick: it starts at the shooter's eyes with its motion
 * the look vector times the range.
 */
public abstract class HitScanEntity extends AVAEntity implements IEntityAdditionalSpawnData
{
    @Nullable
    protected LivingEntity shooter;
    @Nullable
    private UUID shooterID;
    protected float range;
    /**
     * True for any shooter that is not a player.
     */
    protected boolean fromMob;

    public HitScanEntity(EntityType<?> type, Level world)
    {
        super(type, world);
    }

    public HitScanEntity(EntityType<?> type, Level world, LivingEntity shooter, float range)
    {
        this(type, world);
        this.shooter = shooter;
        this.shooterID = shooter.m_20148_();
        this.range = range;
        this.fromMob = !(shooter instanceof Player);
        m_6034_(shooter.m_20185_(), shooter.m_20188_(), shooter.m_20189_());
        // The look vector is of unit length, so range 50 gives a motion 50 blocks long, the whole
        // path of the shot.
        m_20256_(shooter.m_20154_().m_82490_(range));
        setDirection(m_20184_());
    }

    @Nullable
    public LivingEntity getShooter()
    {
        // The lookup runs only on a server while the field is empty; a shooter who is no longer in
        // the level stays null.
        if (shooter == null && shooterID != null && m_9236_() instanceof ServerLevel server && server.m_8791_(shooterID) instanceof LivingEntity living)
            shooter = living;
        return shooter;
    }

    public void setDirection(Vec3 vec)
    {
        // Yaw comes from atan2 of -x and z: motion along +z gives 0 degrees, and motion along +x
        // gives -90.
        m_146922_((float) Math.toDegrees(Math.atan2(-vec.f_82479_, vec.f_82481_)));
        // Pitch is the angle of -y against the horizontal length: straight down, y of -1, gives 90
        // degrees, and level motion gives 0.
        m_146926_((float) Math.toDegrees(Math.atan2(-vec.f_82480_, Math.sqrt(vec.m_165925_()))));
    }

    /**
     * Aims a mob's shot at its target's eyes.
     */
    public void fromMob(LivingEntity target)
    {
        // The direction from the current position to the target's eyes is normalised and scaled
        // back to range, so the motion keeps the same length as a look shot.
        m_20256_(target.m_146892_().m_82546_(m_20182_()).m_82541_().m_82490_(range));
        setDirection(m_20184_());
    }

    protected boolean canAttack(Entity entity)
    {
        // Compared by reference: a shot never hits whoever fired it, and with no known shooter
        // every entity passes.
        return entity != getShooter();
    }

    protected abstract void onImpact(@Nullable HitResult result);

    /**
     * Kept apart from writeSpawnData so that overriding methods can call it and add fields after
     * it; the order is id, range, fromMob.
     */
    public void writePlainSpawnData(FriendlyByteBuf buffer)
    {
        buffer.writeInt(shooter == null ? -1 : shooter.m_19879_());
        buffer.writeFloat(range);
        buffer.writeBoolean(fromMob);
    }

    public void readPlainSpawnData(FriendlyByteBuf additionalData)
    {
        // -1, or an id that is not loaded on this side, leaves shooter as it was.
        if (m_9236_().m_6815_(additionalData.readInt()) instanceof LivingEntity living)
            shooter = living;
        range = additionalData.readFloat();
        fromMob = additionalData.readBoolean();
    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buffer)
    {
        writePlainSpawnData(buffer);
    }

    @Override
    public void readSpawnData(FriendlyByteBuf additionalData)
    {
        readPlainSpawnData(additionalData);
    }

    @Override
    protected void m_7380_(CompoundTag compound)
    {
        super.m_7380_(compound);
        if (shooterID != null)
            DataTypes.UUID.write(compound, "shooter", shooterID);
        DataTypes.FLOAT.write(compound, "range", range);
        DataTypes.BOOLEAN.write(compound, "frommob", fromMob);
    }

    @Override
    protected void m_7378_(CompoundTag compound)
    {
        super.m_7378_(compound);
        shooterID = DataTypes.UUID.read(compound, "shooter");
        range = DataTypes.FLOAT.read(compound, "range");
        fromMob = DataTypes.BOOLEAN.read(compound, "frommob");
    }
}
