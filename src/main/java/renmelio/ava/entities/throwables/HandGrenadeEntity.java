/*
 * Thrown grenade that explodes once its travelled range runs out or, for impact grenades, on
 * hitting something, and may also flash. While a damaging grenade is in flight, the server warns
 * each nearby opposing player who can see it, at most once, using a per-entity list. Exploding
 * spawns particles, hands the blast to AVAWeaponUtil.createExplosionProjectile, discards the
 * entity, shakes the screens of nearby players and adds a client-side mark; a flash follows when
 * flash is positive. Spawn data and NBT carry the sound, weapon, impact flag and both radii, so
 * clients and reloaded worlds can rebuild it.
 */
package renmelio.ava.entities.throwables;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.registries.ForgeRegistries;

import renmelio.ava.entities.BouncingEntity;
import renmelio.ava.entities.IAwarableProjectile;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.packets.SyncDataMessage;
import renmelio.ava.misc.renderers.EnvironmentObjectEffect;
import renmelio.ava.util.AVACommonUtil;
import renmelio.ava.util.QuadConsumer;
import renmelio.ava.util.data.DataTypes;

public class HandGrenadeEntity extends BouncingEntity implements IAwarableProjectile
{
    protected boolean impact;
    protected int flash;
    protected int damage;
    protected Item weapon = null;
    protected SoundEvent explosionSound;

    public double explosiveRadius;
    public double flashRadius;
    /**
     * Leaves the fields at their defaults; readSpawnData and the NBT load below fill them.
     */
    public HandGrenadeEntity(EntityType<Entity> type, Level worldIn) { super(type , worldIn); }

    public HandGrenadeEntity(EntityType<Entity> type, LivingEntity shooter, Level worldIn, double velocity, Item weapon, boolean impact, int damage, int flash, int range, float radius, SoundEvent explosionSound)
    {
        // Delegates with GRENADE_HIT as the collision sound.
        this(type, shooter, worldIn, velocity, weapon, impact, damage, flash, range, radius, AVASounds.GRENADE_HIT.get(), explosionSound);
    }

    public HandGrenadeEntity(EntityType<Entity> type, LivingEntity shooter, Level worldIn, double velocity, Item weapon, boolean impact, int damage, int flash, int range, float radius, SoundEvent collideSound, SoundEvent explosionSound)
    {
        super(type, shooter, worldIn, velocity, range, collideSound);
        this.impact = impact;
        this.flash = flash;
        this.damage = damage;
        this.weapon = weapon;
        // The radii are computed last, after the other fields are set, because the helper is given
        // this entity.
        this.explosiveRadius = AVAWeaponUtil.getExplosiveRadiusForEntity(this);
        this.flashRadius = AVAWeaponUtil.getFlashRadiusForEntity(this);
        this.explosionSound = explosionSound;
    }

    /**
     * Players already warned about this grenade, so each one hears the warning at most once.
     */
    private final List<Player> notifiedPlayers = new ArrayList<>();

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        LivingEntity shooter = getShooter();
        // Grenades with damage 0 give no warning.
        if (damage > 0)
        {
            if (!m_9236_().m_5776_() && shooter != null)
            {
                AVAWeaponUtil.TeamSide team = AVAWeaponUtil.TeamSide.getSideFor(shooter);
                // Looks in a box grown by 7 blocks around the grenade in every direction.
                m_9236_().m_45976_(Player.class, m_20191_().m_82377_(7.0D, 7.0D, 7.0D)).forEach(player ->
                {
                    if (!notifiedPlayers.contains(player))
                    {
                        // Skips the thrower and, when the thrower has a side, players on that
                        // side; with no side, every other player qualifies.
                        if (shooter != player && (team == null || AVAWeaponUtil.TeamSide.getSideFor(player) != team))
                        {
                            if (AVAWeaponUtil.isInSight(player, this, true, true))
                            {
                                // The sound needs full equipment, but the player is marked as
                                // warned once in sight either way, so equipping later brings no
                                // warning.
                                if (AVACommonUtil.isFullEquipped(player))
                                    AVAWeaponUtil.playAttenuableSoundToClientMoving(AVAWeaponUtil.eitherSound(player, AVASounds.ENEMY_GRENADE_EU.get(), AVASounds.ENEMY_GRENADE_NRF.get()), player);
                                notifiedPlayers.add(player);
                            }
                        }
                    }
                });
            }
        }
        // Distance fuse: once rangeTravelled reaches range, the grenade explodes even in flight.
        if (rangeTravelled >= range)
            explode(false);
    }

    @Override
    protected void onImpact(HitResult result)
    {
        // Impact grenades explode before the parent's impact handling runs; other grenades leave
        // the impact to the parent.
        if (impact)
            explode(true);
        super.onImpact(result);
    }

    @Override
    public Item getIcon() { return getWeapon(); }

    @Override
    public boolean isFromEnemy(Entity to)
    {
        return !AVAWeaponUtil.isSameSide(to, getShooter());
    }

    @Override
    protected void move()
    {
        move(!landed);
    }

    protected void explode(boolean impact)
    {
        // No extra per-entity action; the effect runs 20 rounds, each spawning 2 particles at a
        // random offset within half a block of x and z, at the grenade's height plus 0.1.
        explode((entity, distance) -> {}, (serverWorld, x, y, z) ->
        {
            for (int i = 0; i < 20; i++)
            {
                if (damage > 0)
                    serverWorld.m_8767_(ParticleTypes.f_123755_, x - 0.5D + f_19796_.m_188501_(), m_20186_() + 0.1F, z - 0.5D + f_19796_.m_188501_(), 2, 0.0D, 0.0D, 0.0D, 0.5D);
                if (flash > 0)
                    serverWorld.m_8767_(ParticleTypes.f_123810_, x - 0.5D + f_19796_.m_188501_(), m_20186_() + 0.1F, z - 0.5D + f_19796_.m_188501_(), 2, 0.0D, 0.0D, 0.0D, 0.5D);
            }
        });
        // Runs after explode has already discarded the entity; flash checks flash again and
        // discards only if the entity is still alive.
        if (flash > 0)
            flash((serverWorld, x, y, z) -> {for (int i = 0; i < 20; i++) {serverWorld.m_8767_(ParticleTypes.f_123810_, x - 0.5D + f_19796_.m_188501_(), m_20186_() + 0.1F, z - 0.5D + f_19796_.m_188501_(), 2, 0.0D, 0.0D, 0.0D, 0.5D);}});
    }

    protected void explode(BiConsumer<Entity, Double> extraAction, QuadConsumer<ServerLevel, Double, Double, Double> effect)
    {
        // The mark is added only on the client, and only when the grenade had landed or is an
        // impact grenade.
        if (m_9236_().m_5776_() && (landed || impact))
            AVAWorldData.getInstance(m_9236_()).grenadeMarks.add(new EnvironmentObjectEffect(new BlockHitResult(m_20182_(), Direction.UP, m_20183_(), false), true));
        AVAWeaponUtil.createExplosionProjectile(this, getShooter(), weapon, extraAction, effect, explosionSound);
        // Removes the grenade so it cannot explode again on a later tick.
        if (m_6084_())
            this.m_142687_(RemovalReason.DISCARDED);
        // Server only: the box query grows by 12 blocks, and the distance check below trims its
        // corners to a 12-block sphere.
        if (m_9236_() instanceof ServerLevel && hasScreenShakeEffect())
            m_9236_().m_6443_(ServerPlayer.class, m_20191_().m_82400_(12.0), AVAWeaponUtil::isValidEntity).forEach(player ->
            {
                double distance = m_20182_().m_82554_(player.m_20182_());
                // The first argument falls from 1 at the centre to 0 at 12 blocks, e.g.
                // distance = 3 gives 0.75.
                if (distance <= 12.0)
                    SyncDataMessage.screenShake(player, (float) Mth.m_14139_(1.0 - distance / 12.0, 15.0, 1.0));
            });
    }

    /**
     * Only damaging grenades shake screens; subclasses can override this.
     */
    protected boolean hasScreenShakeEffect() { return damage > 0; }

    /**
     * Uses the same explosionSound as the blast.
     */
    protected void flash(QuadConsumer<ServerLevel, Double, Double, Double> effect)
    {
        if (flash > 0)
            AVAWeaponUtil.createFlash(this, effect, explosionSound);
        if (m_6084_())
            this.m_142687_(RemovalReason.DISCARDED);
    }

    public Item getWeapon() { return weapon; }

    @Override
    public void writeSpawnData(FriendlyByteBuf buffer)
    {
        super.writeSpawnData(buffer);
        // The order here must match readSpawnData exactly: sound id, weapon stack, impact,
        // explosive radius, flash radius.
        buffer.m_130070_(ForgeRegistries.SOUND_EVENTS.getKey(explosionSound).toString());
        // A null weapon is written as an air stack, because a stack cannot hold null.
        buffer.m_130055_(new ItemStack(weapon == null ? Items.f_41852_ : weapon));
        buffer.writeBoolean(impact);
        buffer.writeDouble(this.explosiveRadius);
        buffer.writeDouble(this.flashRadius);
    }

    @Override
    public void readSpawnData(FriendlyByteBuf additionalData)
    {
        super.readSpawnData(additionalData);
        explosionSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(additionalData.m_130136_(Short.MAX_VALUE)));
        // A weapon sent as null arrives here as the air item, not as null.
        weapon = additionalData.m_130267_().m_41720_();
        impact = additionalData.readBoolean();
        this.explosiveRadius = additionalData.readDouble();
        this.flashRadius = additionalData.readDouble();
    }

    @Override
    public void m_7380_(CompoundTag compound)
    {
        super.m_7380_(compound);
        // Unlike spawn data, NBT also keeps flash, damage, rangeTravelled and the mob flag.
        DataTypes.BOOLEAN.write(compound, "impact", impact);
        DataTypes.INT.write(compound, "flash", flash);
        DataTypes.INT.write(compound, "damage", damage);
        compound.m_128359_("explosionsound", ForgeRegistries.SOUND_EVENTS.getKey(explosionSound).toString());
        // The weapon key is left out when the weapon is null; loading then leaves weapon
        // unchanged.
        if (weapon != null)
            compound.m_128359_("weapon", ForgeRegistries.ITEMS.getKey(weapon).toString());
        DataTypes.INT.write(compound, "rangetravelled", rangeTravelled);
        DataTypes.BOOLEAN.write(compound, "frommob", fromMob);
        DataTypes.DOUBLE.write(compound, "er", this.explosiveRadius);
        DataTypes.DOUBLE.write(compound, "fr", this.flashRadius);
    }

    @Override
    public void m_7378_(CompoundTag compound)
    {
        super.m_7378_(compound);
        impact = DataTypes.BOOLEAN.read(compound, "impact");
        flash = DataTypes.INT.read(compound, "flash");
        damage = DataTypes.INT.read(compound, "damage");
        explosionSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(compound.m_128461_("explosionsound")));
        if (compound.m_128441_("weapon"))
        {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(compound.m_128461_("weapon")));
            // Air is turned back into null, the value that means no weapon.
            weapon = item == Items.f_41852_ ? null : item;
        }
        this.explosiveRadius = DataTypes.DOUBLE.read(compound, "er");
        this.flashRadius = DataTypes.DOUBLE.read(compound, "fr");
    }
}
