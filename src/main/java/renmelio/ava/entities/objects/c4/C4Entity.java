package renmelio.ava.entities.objects.c4;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.blocks.IInteractable;
import renmelio.ava.blocks.SiteBlock;
import renmelio.ava.entities.AVAEntities;
import renmelio.ava.entities.objects.ObjectEntity;
import renmelio.ava.entities.smart.SidedSmartAIEntity;
import renmelio.ava.items.init.MiscItems;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.misc.scoreboard.DemolishMode;
import renmelio.ava.misc.scoreboard.GameModes;
import renmelio.ava.util.AVACommonUtil;
import renmelio.ava.util.data.DataTypes;

/**
 * Planted charge that counts up with the inherited rangeTravelled value, beeping on a shrinking
 * interval, and at 800 calls explode and discards itself. interact sets the synced DEFUSED value
 * to 1; after that, each update with m_5776_ false increments it and discards the entity once the
 * value read is 400. In competitive mode, an NRF-side living entity within 5 blocks that has it in
 * sight sets EXPOSED and messages every NRF player there. explode and interact both report to the
 * running demolish mode. setter, DEFUSED, EXPOSED and disarmingEntity are written to and read back
 * from the compound tag.
 */
public class C4Entity extends ObjectEntity implements IInteractable<EntityHitResult>
{
    /**
     * Zero means not defused; any positive value marks it defused and also counts updates since
     * then, up to the discard at 400.
     */
    private static final EntityDataAccessor<Integer> DEFUSED = SynchedEntityData.<Integer>m_135353_(C4Entity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> EXPOSED = SynchedEntityData.<Boolean>m_135353_(C4Entity.class, EntityDataSerializers.f_135035_);
    /**
     * Null when built through the first constructor; passed to createExplosionEntity and saved by
     * UUID only when present.
     */
    private Player setter = null;
    /**
     * Resolved by getDisarmingEntity and saved only when non-null.
     */
    public UUID disarmingEntity;

    public C4Entity(EntityType<? extends Entity> entityTypeIn, Level worldIn)
    {
        // The passed type is ignored; AVAEntities.C4 is always used.
        super(AVAEntities.C4.get(), worldIn);
    }

    public C4Entity(Level worldIn, Player setter)
    {
        this(AVAEntities.C4.get(), worldIn);
        this.setter = setter;
        // Placed at the setter's x and z, 0.5 above its m_20186_ value.
        m_6034_(setter.m_20185_(), setter.m_20186_() + 0.5D, setter.m_20189_());
    }

    public Player getSetter()
    {
        return setter;
    }

    protected void m_8097_()
    {
        m_20088_().m_135372_(DEFUSED, 0);
        m_20088_().m_135372_(EXPOSED, false);
    }

    @Nullable
    public SidedSmartAIEntity getDisarmingEntity()
    {
        // Returns null on a level that is not a ServerLevel, when no entity matches the UUID, or
        // when the match is not a SidedSmartAIEntity.
        if (m_9236_() instanceof ServerLevel)
        {
            Entity entity = ((ServerLevel) m_9236_()).m_8791_(disarmingEntity);
            if (entity instanceof SidedSmartAIEntity)
                return (SidedSmartAIEntity) entity;
        }
        return null;
    }

    // Beeps more often as the fuse runs down
    public boolean flash()
    {
        // Intervals shrink from 40 to 5 as the count nears 800; at rangeTravelled 450 the 401-600
        // band gives 15, and 450 % 15 == 0, so it beeps.
        int interval;
        if (rangeTravelled <= 200)
            interval = 40;
        else if (rangeTravelled <= 400)
            interval = 25;
        else if (rangeTravelled <= 600)
            interval = 15;
        else if (rangeTravelled <= 700)
            interval = 10;
        else
            interval = 5;
        return rangeTravelled % interval == 0;
    }

    @Override
    public boolean m_6783_(double distance)
    {
        // In competitive mode this check passes at any distance.
        return AVAServerConfig.isCompetitiveModeActivated() || super.m_6783_(distance);
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        if (!m_9236_().m_5776_())
            if (!defused())
            {
                if (flash())
                    this.m_5496_(AVASounds.C4_BEEPS.get(), 0.75F, 1.0F);
                // After exploding and discarding, the exposure check below still runs in this same
                // update.
                if (rangeTravelled >= 800)
                {
                    explode();
                    m_142687_(RemovalReason.DISCARDED);
                }
                if (!exposed() && AVAServerConfig.isCompetitiveModeActivated())
                {
                    // Collects NRF-side living entities inside this entity's bounds grown by 5.
                    List<LivingEntity> nrfs = m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82400_(5D), entity -> AVAWeaponUtil.TeamSide.getSideFor(entity) == AVAWeaponUtil.TeamSide.NRF);
                    Optional<LivingEntity> finderOpt = nrfs.stream().filter(player -> AVAWeaponUtil.isInSight(player, this, true, true)).findFirst();
                    // One in-sight NRF entity is enough; its name is sent to every NRF Player in
                    // the box, and the set EXPOSED flag stops this check on later updates.
                    if (!nrfs.isEmpty() && finderOpt.isPresent())
                    {
                        m_20088_().m_135381_(EXPOSED, true);
                        LivingEntity finder = finderOpt.get();
                        for (LivingEntity nrf : nrfs)
                        {
                            if (nrf instanceof Player)
                                nrf.m_213846_(Component.m_237113_(finder.m_5446_().getString() + " found the bomb at " + m_20183_()));
                        }
                    }
                }
            }
            else
            {
                // Reads before incrementing, so starting from 1 the discard comes on the 400th
                // update, when the stored value becomes 401.
                int defused = m_20088_().m_135370_(DEFUSED);
                m_20088_().m_135381_(DEFUSED, defused + 1);
                if (defused >= 400)
                    this.m_142687_(RemovalReason.DISCARDED);
            }
    }

    public float getTimeLeft()
    {
        // Counts down from the 800 limit in twentieths, rounded to two places; rangeTravelled 500
        // gives (800-500)/20 = 15.0.
        return AVACommonUtil.round((800 - rangeTravelled) / 20F, 2);
    }

    public String getDisplayTime()
    {
        // Splits the rounded value at its decimal point and passes the whole part through
        // fillTenth; the fraction gets a 0 appended and is cut to two digits, so 15.0 yields 00
        // and 7.25 yields 25.
        String[] time = String.valueOf(AVACommonUtil.round((800 - rangeTravelled) / 20F, 2)).split("\\.");
        return AVACommonUtil.fillTenth(time[0]) + ":" + (time[1] + "0").substring(0, 2);
    }

    public boolean defused()
    {
        return m_20088_().m_135370_(DEFUSED) > 0;
    }

    public boolean exposed()
    {
        return m_20088_().m_135370_(EXPOSED);
    }

    private void explode()
    {
        // Passes 6 and 500 with a no-op per-entity callback and a particle callback that spawns 15
        // pairs of particles, each offset by up to half a block in x and z, at this entity's
        // m_20186_ + 0.1.
        AVAWeaponUtil.createExplosionEntity(this, 6, 500, setter, MiscItems.C4.get(),
                (entity, distance) -> {},
                (serverWorld, x, y, z) ->
                {
                    for (int i = 0; i < 15; i++)
                    {
                        serverWorld.m_8767_(ParticleTypes.f_123755_, (x - 0.5D + f_19796_.m_188501_()), m_20186_() + 0.1F, (z - 0.5D + f_19796_.m_188501_()), 3, 0, 0, 0, 0.35F);
                        serverWorld.m_8767_(ParticleTypes.f_123744_, (x - 0.5D + f_19796_.m_188501_()), m_20186_() + 0.1F, (z - 0.5D + f_19796_.m_188501_()), 3, 0, 0, 0, 0.35F);
                    }
                },
                AVASounds.C4_EXPLODES.get());
        // Calls trigger on each SiteBlock found by forEachBlockPos around the position with 3 and
        // 2; the callback returns false for every position.
        AVAWeaponUtil.forEachBlockPos(m_20183_(), 3, 2, pos ->
        {
            Block block = m_9236_().m_8055_(pos).m_60734_();
            if (block instanceof SiteBlock)
                ((SiteBlock) block).trigger(m_9236_(), pos);
            return false;
        });
        AVAWeaponUtil.updateC4State(AVAWeaponUtil.C4State.C4_ON_EXPLODE);
        updateDemolishMode(DemolishMode.DemolishEndReasons.TARGET_DESTROYED);
    }

    protected void updateDemolishMode(DemolishMode.DemolishEndReasons reason)
    {
        // Acts only when m_5776_ is false and DEMOLISH is running.
        if (!m_9236_().m_5776_() && GameModes.DEMOLISH.isRunning())
            GameModes.DEMOLISH.nextRound(m_9236_(), reason);
    }

    protected void m_7380_(CompoundTag compound)
    {
        super.m_7380_(compound);
        if (setter != null)
            DataTypes.UUID.write(compound, "setter", setter.m_20148_());
        DataTypes.INT.write(compound, "defused", m_20088_().m_135370_(DEFUSED));
        if (disarmingEntity != null)
            DataTypes.UUID.write(compound, "disarmingEntity", disarmingEntity);
        DataTypes.BOOLEAN.write(compound, "exposed", m_20088_().m_135370_(EXPOSED));
    }

    protected void m_7378_(CompoundTag compound)
    {
        super.m_7378_(compound);
        // setter is rebuilt from its saved UUID through m_46003_; disarmingEntity is read only
        // when its key was written.
        if (compound.m_128441_("setter"))
            setter = m_9236_().m_46003_(DataTypes.UUID.read(compound, "setter"));
        // DEFUSED and EXPOSED are read without a key check, since m_7380_ always writes both.
        m_20088_().m_135381_(DEFUSED, DataTypes.INT.read(compound, "defused"));
        if (compound.m_128441_("disarmingEntity"))
            disarmingEntity = DataTypes.UUID.read(compound, "disarmingEntity");
        m_20088_().m_135381_(EXPOSED, DataTypes.BOOLEAN.read(compound, "exposed"));
    }

    public int getDuration()
    {
        return 144;
    }

    public boolean canInteract(LivingEntity interactor)
    {
        // Refused once defused; in competitive mode only NRF-side interactors qualify, otherwise
        // any interactor does.
        return !defused() && (!AVAServerConfig.isCompetitiveModeActivated() || AVAWeaponUtil.TeamSide.getSideFor(interactor) == AVAWeaponUtil.TeamSide.NRF);
    }

    public void interact(Level world, EntityHitResult result, @Nullable BlockPos pos, @Nullable Vec3 vector3d, LivingEntity interacter)
    {
        // Does not check canInteract itself; setting 1 starts the count in m_8119_, while the C4
        // state and round end update only when m_5776_ is false.
        m_20088_().m_135381_(DEFUSED, 1);
        if (!world.m_5776_())
        {
            AVAWeaponUtil.updateC4State(AVAWeaponUtil.C4State.C4_ON_DEFUSED);
            updateDemolishMode(DemolishMode.DemolishEndReasons.CHARGE_DEFUSED);
        }
    }

    public double maxDistance()
    {
        return 1.75D;
    }

    @Override
    public boolean m_6087_()
    {
        return true;
    }
}
