/*
 * Fires a bullet that traces its whole path in one step on its first update and is discarded on
 * the next update. Block and entity hits along the path are applied nearest first. Each hit lowers
 * a shared damage budget, and the trace stops once that budget drops to 0.1 or below. Sets kept by
 * each bullet make sounds, particles and gun-mastery progress fire once per block or target. Spawn
 * data and NBT carry damage, weapon, spread and penetration, so client copies trace with the
 * server's values.
 */
package renmelio.ava.entities.scanhits;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.registries.ForgeRegistries;

import renmelio.ava.entities.AVAEntities;
import renmelio.ava.entities.ICustomOnHitEffect;
import renmelio.ava.items.armours.AVAArmours;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.gun_mastery.GunMasteryManager;
import renmelio.ava.items.miscs.gun_mastery.tasks.DamageMasteryTask;
import renmelio.ava.items.miscs.gun_mastery.tasks.HeadshotMasteryTask;
import renmelio.ava.items.miscs.gun_mastery.tasks.HitMasteryTask;
import renmelio.ava.items.miscs.gun_mastery.tasks.KillMasteryTask;
import renmelio.ava.items.miscs.gun_mastery.tasks.KillTypeMasteryTask;
import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.AVADamageSources;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.Pair;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.config.AVAClientConfig;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.misc.renderers.EnvironmentObjectEffect;
import renmelio.ava.util.data.DataTypes;

public class BulletEntity extends HitScanEntity implements IEntityAdditionalSpawnData
{
	/**
	 * Remaining damage budget: onImpact subtracts from it on every block or entity hit, and the
	 * trace loop stops once it is 0.1 or below.
	 */
	public float damage;
	/**
	 * Starts as Items.f_41852_ and is replaced by the firing gun; hasTrail only passes when it is
	 * an AVAItemGun.
	 */
	private Item weapon = Items.f_41852_;
	protected float spread;
	/**
	 * Held as a fraction, because the gun constructor divides by 100: an input of 30 is stored as
	 * 0.3. Spawn data and NBT carry the fraction, not the percent.
	 */
	protected float penetration;
	/**
	 * Set after the first trace, so the following update discards the entity instead of tracing
	 * again.
	 */
	protected boolean travelled = false;
	
	/**
	 * Ignores the given type and always uses AVAEntities.BULLET. Fields keep their defaults until
	 * spawn data or NBT fills them.
	 */
	public BulletEntity(EntityType<? extends Entity> type, Level worldIn)
	{
		super(AVAEntities.BULLET.get(), worldIn);
	}
	
	/**
	 * Range is scaled before it reaches super, so 100 becomes 150. spread() runs last because it
	 * reads the spread field set just above.
	 */
	public BulletEntity(Level worldIn, LivingEntity throwerIn, AVAItemGun weapon, float range, float damage, float spread, float penetration)
	{
		super(AVAEntities.BULLET.get(), worldIn, throwerIn, range * 1.5F);
		this.spread = spread;
		this.damage = damage;
		this.weapon = weapon;
		this.penetration = penetration / 100;
		spread();
	}
	
	public Item getWeapon()
	{
		return weapon;
	}
	
	public float getBulletDamage()
	{
		return damage;
	}
	
	@Override
	public void writePlainSpawnData(FriendlyByteBuf buffer)
	{
		// Write order must match readPlainSpawnData exactly: super fields, damage, weapon as an
		// item stack, spread, then penetration.
		super.writePlainSpawnData(buffer);
		buffer.writeFloat(damage);
		buffer.m_130055_(new ItemStack(weapon));
		buffer.writeFloat(spread);
		buffer.writeFloat(penetration);
	}

	@Override
	public void readPlainSpawnData(FriendlyByteBuf additionalData)
	{
		super.readPlainSpawnData(additionalData);
		damage = additionalData.readFloat();
		// Only the item of the received stack is kept.
		weapon = additionalData.m_130267_().m_41720_();
		spread = additionalData.readFloat();
		penetration = additionalData.readFloat();
	}
	
	@Override
	public void fromMob(LivingEntity target)
	{
		// Applies spread again after super, so a mob-fired bullet gets another jitter added to its
		// motion.
		super.fromMob(target);
		spread();
	}
	
	protected void spread()
	{
		// Each axis gets (2d - 1) * spread * 4 for a draw d, and the result is added to motion.
		// With spread 0.02 and d = 0.75 the offset is 0.5 * 0.02 * 4 = 0.04.
		double x = (-spread + (f_19796_.m_188501_() * (spread + spread))) * 4;
		double y = (-spread + (f_19796_.m_188501_() * (spread + spread))) * 4;
		double z = (-spread + (f_19796_.m_188501_() * (spread + spread))) * 4;
		m_20256_(m_20184_().m_82520_(x, y, z));
	}
	
	protected boolean hasTrail()
	{
		// A trail needs the client config switch and a gun weapon that reports a trail.
		return AVAClientConfig.ENABLE_BULLET_TRAIL_EFFECT.get() && weapon instanceof AVAItemGun && ((AVAItemGun) weapon).hasTrail();
	}

	@Override
	public void m_8119_()
	{
		// Each call either traces once, when a shooter exists and travelled is false, or discards
		// the bullet. A bullet with no shooter is discarded on its first call.
		super.m_6075_();
		rangeTravelled++;
		setDirection(m_20184_());
		if (getShooter() != null && !travelled)
		{
			// The server always traces; clients only when an effect needs it, and only sometimes for mob bullets
			if (!m_9236_().m_5776_() || (AVAClientConfig.ENABLE_KILL_EFFECT.get() || AVAClientConfig.ENABLE_HIT_EFFECT.get() || AVAClientConfig.ENABLE_BLOOD_EFFECT.get() || AVAClientConfig.ENABLE_BULLET_HOLE_EFFECT.get() || hasTrail()) && (!fromMob || f_19796_.m_188501_() <= 0.15F))
			{
				// Box swept along the whole motion, used as the search volume for entity hits.
				AABB aabb = m_20191_().m_82369_(m_20184_());
				Vec3 from = m_20182_();
				Vec3 to = m_20182_().m_82549_(m_20184_());
				// Sample points from the current position to position plus motion, bounded by the
				// two level values and by range rounded to a whole number.
				List<Vec3> vecs = AVAWeaponUtil.getAllVectors2Efficiency(from, to, m_9236_().m_141937_(), m_9236_().m_151558_(), Math.round(range));
				if (!vecs.isEmpty())
				{
					// Defaults to the last sample point, so the trail spans the full path when
					// nothing stops the bullet.
					Vec3 endVec = vecs.get(vecs.size() - 1);
					List<Pair<BlockHitResult, Float>> blockResults = AVAWeaponUtil.rayTraceAndPenetrateBlocks4Efficiency(m_9236_(), vecs, damage, (result, state) ->
					{
						// Block cost in the trace is hardness times max(0, 1 - penetration -
						// 0.05). Penetration 0.3 gives 0.65 of hardness, and 0.95 or more costs
						// nothing here. onImpact applies its own, different reduction.
						return AVAWeaponUtil.getBlockHardness(result, this, state) * Math.max(0, 1.0F - penetration - 0.05F);
					});
					// Entities are skipped when they are the shooter, fail any of the listed state
					// checks, or fail canAttack. Their cost comes from getEntityHardness.
					List<Pair<EntityHitResult, Float>> entityResults = AVAWeaponUtil.rayTraceAndPenetrateEntities(m_9236_(), this, vecs, aabb, entity -> (entity != getShooter() && !entity.m_5833_() && entity.m_6087_() && entity.m_6084_() && !(entity instanceof LivingEntity && ((LivingEntity) entity).m_21224_())) && canAttack(entity), damage, (result, entity) -> AVAWeaponUtil.getEntityHardness(result, this, entity));
					if (!blockResults.isEmpty() || !entityResults.isEmpty())
					{
						// Merges the two hit lists. Each pass takes the nearer head of the two
						// lists and advances only that list's index.
						int blockIndex = 0;
						int entityIndex = 0;
						double blockDistance, entityDistance;
						// Handle block and entity hits in order of distance until the bullet runs out of damage
						do
						{
							Pair<BlockHitResult, Float> blockResult = null;
							Pair<EntityHitResult, Float> entityResult = null;
							blockDistance = Double.MAX_VALUE;
							entityDistance = Double.MAX_VALUE;
							if (blockResults.size() > blockIndex)
							{
								blockResult = blockResults.get(blockIndex);
								blockDistance = blockResult.getB();
							}
							if (entityResults.size() > entityIndex)
							{
								entityResult = entityResults.get(entityIndex);
								entityDistance = entityResult.getB();
							}
							if (blockResult == null && entityResult == null)
								break;
							// The comparison is strict, so at equal distance the entity hit is
							// handled before the block hit.
							if (blockDistance < entityDistance)
							{
								if (blockResult != null)
								{
									blockIndex++;
									onImpact(blockResult.getA());
								}
							}
							else
							{
								if (entityResult != null)
								{
									entityIndex++;
									onImpact(entityResult.getA());
								}
							}
							// Once both lists are used up or the damage is spent, endVec moves to
							// this pass's processed hit (the block one if present), so the trail
							// stops there.
							if ((blockResults.size() <= blockIndex && entityResults.size() <= entityIndex) || damage <= 0.1F)
							{
								if (blockResult != null)
									endVec = blockResult.getA().m_82450_();
								else if (entityResult != null)
									endVec = entityResult.getA().m_82450_();
							}
						}
						while (!(blockDistance == Double.MAX_VALUE && entityDistance == Double.MAX_VALUE) && !(damage <= 0.1F));
					}
					// The server plays fly-by sounds, while the client records the visual trail.
					if (!m_9236_().m_5776_())
					{
						LivingEntity shooter = getShooter();
						if (shooter != null)
						{
							double x = endVec.f_82479_ - m_20185_();
							double y = endVec.f_82480_ - m_20186_();
							double z = endVec.f_82481_ - m_20189_();
							// Number of segments is the largest axis distance, rounded, divided by
							// 6. A largest axis of 40 gives 6.67, truncated to 6, so positions 1
							// to 5 are tried. Each has a 0.25 chance and is placed from the
							// shooter's position with the given player predicate.
							int count = (int) (Math.round(Math.max(Math.max(Math.abs(x), Math.abs(y)), Math.abs(z))) / 6.0F);
							for (int i = 1; i < count; ++i)
							{
								if (f_19796_.m_188501_() <= 0.25F)
									AVAWeaponUtil.playAttenuableSoundToClient(AVASounds.BULLET_FLY.get(), m_9236_(), new Vec3(shooter.m_20185_() + (x / count) * i, shooter.m_20186_() + (y / count) * i, shooter.m_20189_() + (z / count) * i), player -> player == shooter);
							}
						}
					}
					else
					{
						if (hasTrail())
						{
							// A trail needs more than 20 sample points and a draw of at most 0.75.
							// It starts at the 21st point, lowered by 0.035.
							if (getShooter() != null && shooter.m_6084_() && vecs.size() > 20 && f_19796_.m_188501_() <= 0.75F)
							{
								// Horizontal offset built from the shooter's rotation with 90
								// added to the second angle, scaled to 0.0375. It is applied only
								// for players who are not aiming.
								Vec3 offset = AVAWeaponUtil.getVectorForRotation(shooter.m_146909_(), shooter.m_146908_() + 90.0F).m_82490_(0.0375F);
								Vec3 vec = vecs.get(20).m_82520_(0, -0.035F, 0);
								if (shooter instanceof Player && !AVAWeaponUtil.isWeaponAiming(shooter.m_21205_()))
									vec = vec.m_82520_(offset.f_82479_, 0, offset.f_82481_);
								// The trail runs from the chosen start to endVec and is stored
								// with the value 2.
								AVAWorldData.getInstance(m_9236_()).bulletTrails.put(Pair.of(vec, endVec), 2);
							}
						}
					}
				}
			}
			// Set even when the client skipped tracing, so every copy traces at most once and is
			// discarded on the next call.
			travelled = true;
		}
		else
			m_142687_(RemovalReason.DISCARDED);
	}
	
	@Override
	protected boolean canAttack(Entity entity)
	{
		// A mob bullet skips non-player living entities on the shooter's team side. Players and
		// all other cases fall through to super.
		if (fromMob)
		{
			if (getShooter() != null && entity instanceof LivingEntity && !(entity instanceof Player))
			{
				AVAWeaponUtil.TeamSide shooterSide = AVAWeaponUtil.TeamSide.getSideFor(getShooter());
				if (shooterSide != null && shooterSide.isSameSide((LivingEntity) entity))
					return false;
			}
		}
		return super.canAttack(entity);
	}
	
	/**
	 * Positions already hit, so sounds, particles and the game event fire once per block even when
	 * the trace crosses it again.
	 */
	private final Set<BlockPos> hitBlockPos = new HashSet<>();
	/**
	 * Filled only on the client when damage lands. The next block hit clears it and places one
	 * blood mark on that block.
	 */
	private final Set<Entity> hitEntities = new HashSet<>(); // Blood effect
	/**
	 * The three mastery sets make hit, headshot and kill progress count once per target for this
	 * bullet.
	 */
	private final Set<Entity> masteryHitEntities = new HashSet<>(); // Mastery Progress
	private final Set<Entity> headshotEntities = new HashSet<>(); // Mastery Progress
	private final Set<Entity> killedEntities = new HashSet<>(); // Mastery Progress
	/**
	 * Damage factor for repeat hits on the same entity. The first hit stores 0.5, the second
	 * multiplies by 0.5 and stores 0.125, and the third multiplies by 0.125.
	 */
	private final Map<UUID, Float> hitEntityMultipier = new HashMap<>();
	/**
	 * Halved after each block that plays a hit sound: 1.25, then 0.625, then 0.3125.
	 */
	private float blockBreakVolume = 1.25F;
	@Override
	protected void onImpact(@Nullable HitResult result)
	{
		// Blocks and entities take separate branches, and both end by lowering damage or calling
		// hooks.
		if (result == null)
			return;
		Vec3 vec = result.m_82450_();
		LivingEntity shooter = getShooter();
		if (result.m_6662_() == HitResult.Type.BLOCK)
		{
			BlockHitResult blockResult = (BlockHitResult) result;
			BlockPos pos = blockResult.m_82425_();
			BlockState state = m_9236_().m_8055_(pos);
			if (!AVAWeaponUtil.canBulletHitBlock(blockResult, this) || AVAWeaponUtil.isRayTraceIgnorableBlock(state, null))
				return;
			ICustomOnHitEffect customEffect = state.m_60734_() instanceof ICustomOnHitEffect ? (ICustomOnHitEffect) state.m_60734_() : null;
			// When destructRepairable returns true, the target-block check and the client hole and
			// blood marks are skipped.
			if (!AVAWeaponUtil.destructRepairable(m_9236_(), pos, getShooter() instanceof Player ? (Player) getShooter() : null))
			{
				AVAWeaponUtil.checkHitTargetBlock(m_9236_(), this, shooter, blockResult);
				// Glass broken by destroyGlassOnHit gets no bullet hole or blood mark.
				if (!AVAWeaponUtil.destroyGlassOnHit(m_9236_(), pos) && m_9236_().m_5776_())
				{
					if (!blockResult.m_82436_() && AVAClientConfig.ENABLE_BULLET_HOLE_EFFECT.get())
						AVAWorldData.getInstance(m_9236_()).bulletHoles.add(new EnvironmentObjectEffect(blockResult, true).setColour(customEffect != null ? customEffect.getBulletHoleColour(m_9236_(), blockResult) : null));
					if (!hitEntities.isEmpty())
					{
						hitEntities.clear();
						if (AVAClientConfig.ENABLE_BLOOD_EFFECT.get())
							AVAWorldData.getInstance(m_9236_()).bloods.add(new EnvironmentObjectEffect(blockResult, true));
					}
				}
			}
			if (!m_9236_().m_5776_())
			{
				ServerLevel server = (ServerLevel) m_9236_();
				boolean repeated = hitBlockPos.contains(pos);
				if (!repeated)
					hitBlockPos.add(pos);
				boolean soundEffect;
				
				// The handlers short-circuit, so once one returns true the later ones are not
				// called and no hit sound plays. A repeated position skips all of them.
				soundEffect = (!repeated) && !(AVAWeaponUtil.checkForSpecialBlockHit(this, blockResult) || AVAWeaponUtil.igniteTNTOnHit(m_9236_(), state, pos, shooter) || AVAWeaponUtil.attackExplosiveBarrelOnHit(m_9236_(), pos, shooter, damage));
				if (!repeated)
				{
					// A draw of at most 0.25 makes the shooter emit the game event.
					if (f_19796_.m_188501_() <= 0.25F)
						shooter.m_146852_(GameEvent.f_157777_, shooter);
					if (soundEffect)
					{
						AVAConstants.getBulletOnHitBlockSound(m_9236_(), state, pos).ifPresent(sound ->
						{
							m_9236_().m_6263_(null, vec.m_7096_(), vec.m_7098_(), vec.m_7094_(), sound, SoundSource.BLOCKS, blockBreakVolume, 0.875F + f_19796_.m_188501_() / 4.0F);	
						});
						blockBreakVolume *= 0.5F;
					}
					server.m_8767_(ParticleTypes.f_123762_, vec.m_7096_(), vec.m_7098_(), vec.m_7094_(), 4, 0, 0, 0, 0.1F);
					server.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, customEffect == null ? state : customEffect.blockParticle(m_9236_(), blockResult)), vec.m_7096_(), vec.m_7098_(), vec.m_7094_(), 4, 0, 0, 0, 0.2F);
				}
			}
			AVAWeaponUtil.onBulletHitBlock(blockResult, this);
			// Zero penetration zeroes the budget, which ends the trace at this block. Otherwise
			// hardness times (1 - penetration) is removed: hardness 10 with penetration 0.3 costs
			// 7.
			if (penetration <= 0)
				damage = 0;
			else
				damage -= (AVAWeaponUtil.getBlockHardness(blockResult, this, state) * (1.0F - penetration));
			if (shooter != null)
			{
				// Unlocked gun mastery gets a block-hit hook at its level, on both sides.
				GunMasteryManager.of(shooter.m_21205_()).ifPresent(manager ->
				{
					if (manager.hasMasteryUnlocked())
						manager.mastery.onHitBlock(this, blockResult, manager.masteryLevel);
				});
			}
		}
		else if (result.m_6662_() == HitResult.Type.ENTITY)
		{
			// Crystal and dragon-part handling only applies to bullets not fired by a mob.
			if (!AVAWeaponUtil.canBulletHitEntity((EntityHitResult) result, this))
				return;
			Entity target = ((EntityHitResult) result).m_82443_();
			ICustomOnHitEffect customEffect = target instanceof ICustomOnHitEffect ? (ICustomOnHitEffect) target : null;
			if (!target.m_6084_())
				return;
			boolean isEnderCrystal = target instanceof EndCrystal && !fromMob;
			boolean isDragonParts = target instanceof EnderDragonPart && !fromMob;
			if (target instanceof LivingEntity || isDragonParts)
			{
				if (shooter == null || target == shooter)
					return;
				// Distance falloff of 1 - d / (4 * range), floored at 0.75. With range 150, d = 60
				// gives 0.9 and d = 300 gives 0.75.
				float multiplier = Math.max(0.75F, 1.0F - (float) target.m_20182_().m_82554_(m_20182_()) / 4.0F / range);
				target.f_19802_ = 0; // Disable cooldown
				UUID targetID = target.m_20148_();
				float entityMultiplier = 1.0F;
				// A repeat hit uses the stored factor and quarters it. A first hit spawns the
				// server-side particle and stores 0.5.
				boolean repeated = hitEntityMultipier.containsKey(targetID);
				if (repeated)
				{
					entityMultiplier = hitEntityMultipier.get(targetID);
					multiplier *= entityMultiplier;
					hitEntityMultipier.put(targetID, entityMultiplier * 0.25F);
				}
				else
				{
					if (!m_9236_().m_5776_())
					{
						// Default particle block, which a custom target can replace. Returning
						// Blocks.f_50016_ suppresses the particle.
						Block block = Blocks.f_50330_;
						if (customEffect != null)
						{
							block = customEffect.bloodParticle();
							customEffect.onHit(m_9236_(), vec);
						}
						if (block != Blocks.f_50016_)
							m_9236_().m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, block.m_49966_()), vec.f_82479_, vec.f_82480_, vec.f_82481_, 0.0D, 0.0D, 0.0D);
					}
					hitEntityMultipier.put(targetID, 0.5F);
				}
				// Counts as a headshot when the hit point is within 0.3125 vertically of the
				// target's m_20188_ value. The headshot sound plays only on the first server-side
				// hit.
				if (Math.abs(target.m_20188_() - vec.m_7098_()) <= 0.3125)
				{
					multiplier *= AVAServerConfig.HEADSHOT_DAMAGE_SCALE.get();
					if (!m_9236_().m_5776_() && !repeated && target instanceof LivingEntity)
					{
						if (customEffect == null || customEffect.playsHeadShotSound())
							m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), ((LivingEntity) target).m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof AVAArmours ? AVASounds.HEADSHOT_HELMET.get() : AVASounds.HEADSHOT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
					}
					if (!m_9236_().m_5776_() && !headshotEntities.contains(target) && GunMasteryManager.isTaskRunning(shooter.m_21205_(), HeadshotMasteryTask.class))
					{
						GunMasteryManager.ofUnsafe(shooter.m_21205_()).progress(m_9236_(), shooter, 1);
						headshotEntities.add(target);
					}
				}
				boolean isLiving = target instanceof LivingEntity;
				if (isLiving)
				{
					LivingEntity living = (LivingEntity) target;
					if (living.m_21254_())
						living.m_5810_();
					// With a draw of at most 0.15, a living target with a team side plays its
					// side's on-hit sound.
					if (!m_9236_().m_5776_() && AVAWeaponUtil.TeamSide.getSideFor(living) != null && f_19796_.m_188501_() <= 0.15F)
					{
						AVAWeaponUtil.playAttenuableSoundToClientMoving(AVAWeaponUtil.eitherSound(living, AVASounds.ON_HIT_EU.get(), AVASounds.ON_HIT_NRF.get()), living);
					}
				}
				// The last argument is penetration plus 0.25, capped at 1, so 0.9 gives 1.0.
				// Mastery damage progress and client blood tracking only run when this call
				// returns true.
				if (AVAWeaponUtil.attackEntityDependAllyDamage(target, AVADamageSources.causeBulletDamageIndirect(m_9236_(), shooter, this, weapon), damage, multiplier, Math.min(1.0F, penetration + 0.25F)))
				{
					if (!m_9236_().m_5776_())
					{
						if (GunMasteryManager.isTaskRunning(shooter.m_21205_(), DamageMasteryTask.class))
							GunMasteryManager.ofUnsafe(shooter.m_21205_()).progress(m_9236_(), shooter, (int) damage);
					}
					if (m_9236_().m_5776_() && target instanceof LivingEntity)
					{
						if (customEffect == null || customEffect.bloodMark())
							hitEntities.add(target);
					}
				}
				
				float hardness = AVAWeaponUtil.getEntityHardness((EntityHitResult) result, this, target);
				// A first hit removes hardness squared: hardness 2 costs 4. A repeat hit removes
				// hardness times (0.25 + the factor read before quartering): hardness 2 with
				// factor 0.5 costs 1.5.
				damage -= (hardness * (repeated ? 0.25F + entityMultiplier : hardness));
				if (isLiving)
				{
					if (!m_9236_().m_5776_())
					{
						LivingEntity living = (LivingEntity) target;
						if (living.m_21224_())
						{
							// Both kill tasks share killedEntities. Once the first task records a
							// target, the second check fails for that target.
							if (!m_9236_().m_5776_() && !killedEntities.contains(target) && GunMasteryManager.isTaskRunning(shooter.m_21205_(), KillMasteryTask.class))
							{
								GunMasteryManager.ofUnsafe(shooter.m_21205_()).progress(m_9236_(), shooter, 1);
								killedEntities.add(target);
							}
							if (!m_9236_().m_5776_() && !killedEntities.contains(target) && GunMasteryManager.isTaskRunning(shooter.m_21205_(), KillTypeMasteryTask.class, target.m_6095_()))
							{
								GunMasteryManager.ofUnsafe(shooter.m_21205_()).progress(m_9236_(), shooter, 1);
								killedEntities.add(target);
							}
							// The enemy-down callout has a 0.75 chance when the victim is a player
							// and 0.075 otherwise, and needs the shooter to have a team side.
							if (f_19796_.m_188501_() <= (living instanceof Player ? 0.75F : 0.075F) && AVAWeaponUtil.TeamSide.getSideFor(shooter) != null)
							{
								AVAWeaponUtil.playAttenuableSoundToClientMoving(AVAWeaponUtil.eitherSound(shooter, AVASounds.ENEMY_DOWN_EU.get(), AVASounds.ENEMY_DOWN_NRF.get()), shooter);
							}
							AVAWeaponUtil.TeamSide side = AVAWeaponUtil.TeamSide.getSideFor(living);
							if (side != null && f_19796_.m_188501_() <= 0.45F)
							{
								// With a draw of at most 0.45, the first live same-side entity in
								// the victim's box grown by 7 plays the ally-down sound.
								m_9236_().m_6443_(LivingEntity.class, living.m_20191_().m_82400_(7.0D), (entity) ->
								{
									return entity.m_6084_() && AVAWeaponUtil.TeamSide.getSideFor(entity) == side;
								}).stream().findFirst().ifPresent(entity ->
								{
									AVAWeaponUtil.playAttenuableSoundToClientMoving(AVAWeaponUtil.eitherSound(entity, AVASounds.ALLY_DOWN_EU.get(), AVASounds.ALLY_DOWN_NRF.get()), entity);
								});
							}
						}
					}
				}
			}
			// End crystals take a fixed 1.0 damage on the server, and the bullet's damage is not
			// reduced.
			if (isEnderCrystal)
			{
				if (!m_9236_().m_5776_())
					target.m_6469_(AVADamageSources.causeBulletDamageIndirect(m_9236_(), shooter, this, weapon), 1.0F);
			}
			AVAWeaponUtil.onBulletHitEntity((EntityHitResult) result, this);
			// Hit-task progress is added once per target. The mastery entity hook below runs on
			// every server-side entity hit.
			if (!m_9236_().m_5776_() && shooter != null && !masteryHitEntities.contains(target) && GunMasteryManager.isTaskRunning(shooter.m_21205_(), HitMasteryTask.class))
			{
				GunMasteryManager.ofUnsafe(shooter.m_21205_()).progress(m_9236_(), shooter, 1);
				masteryHitEntities.add(target);
			}
			if (!m_9236_().m_5776_() && shooter != null)
			{
				GunMasteryManager.of(shooter.m_21205_()).ifPresent(manager ->
				{
					if (manager.hasMasteryUnlocked())
						manager.mastery.onHitEntity(this, (EntityHitResult) result, manager.masteryLevel);
				});
			}
		}
	}
	
	@Override
	public void m_7380_(CompoundTag compound)
	{
		super.m_7380_(compound);
		DataTypes.FLOAT.write(compound, "damage", damage);
		// The weapon's registry key is written only when the weapon is non-null.
		if (weapon != null)
			compound.m_128359_("weapon", ForgeRegistries.ITEMS.getKey(weapon).toString());
		DataTypes.FLOAT.write(compound, "spread", spread);
		DataTypes.FLOAT.write(compound, "penetration", penetration);
		DataTypes.BOOLEAN.write(compound, "travelled", travelled);
	}

	@Override
	public void m_7378_(CompoundTag compound)
	{
		super.m_7378_(compound);
		damage = DataTypes.FLOAT.read(compound, "damage");
		if (compound.m_128441_("weapon"))
		{
			Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(compound.m_128461_("weapon")));
			// A registry result of Items.f_41852_ leaves weapon null. Any other item is cast to
			// AVAItemGun.
			weapon = item == Items.f_41852_ ? null : (AVAItemGun) item;
		}
		spread = DataTypes.FLOAT.read(compound, "spread");
		penetration = DataTypes.FLOAT.read(compound, "penetration");
		travelled = DataTypes.BOOLEAN.read(compound, "travelled");
	}
	
	@Override
	public void writeSpawnData(FriendlyByteBuf buffer)
	{
		// The plain data comes first, then the motion as three doubles. readSpawnData reads them
		// back in the same order.
		writePlainSpawnData(buffer);
		Vec3 motion = m_20184_();
		buffer.writeDouble(motion.f_82479_);
		buffer.writeDouble(motion.f_82480_);
		buffer.writeDouble(motion.f_82481_);
	}
	
	@Override
	public void readSpawnData(FriendlyByteBuf additionalData)
	{
		readPlainSpawnData(additionalData);
		// Sets motion directly from the server's values, so the client copy uses the same jittered
		// direction without applying spread again.
		m_20334_(additionalData.readDouble(), additionalData.readDouble(), additionalData.readDouble());
	}
}
