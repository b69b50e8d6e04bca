package renmelio.ava.misc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.entities.ICustomOnHitEffect;
import renmelio.ava.entities.scanhits.BulletEntity;
import renmelio.ava.entities.smart.SidedSmartAIEntity;
import renmelio.ava.entities.throwables.HandGrenadeEntity;
import renmelio.ava.items.miscs.ThrowableItem;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.util.QuadConsumer;
import renmelio.ava.util.data.DataTypes;

public class AVAWeaponUtil
{
    public enum TeamSide
    {
        EU, NRF;

        /**
         * A smart entity's own side, else the side its scoreboard team is named after, else null.
         */
        @Nullable
        public static TeamSide getSideFor(@Nullable Entity entity)
        {
            if (entity instanceof SidedSmartAIEntity smart)
                return smart.getSide();
            if (entity != null && entity.m_5647_() != null)
                for (TeamSide side : values())
                    if (side.name().equalsIgnoreCase(entity.m_5647_().m_5758_()))
                        return side;
            return null;
        }

        public boolean isSameSide(LivingEntity entity)
        {
            return getSideFor(entity) == this;
        }
    }

    public enum C4State
    {
        NONE, C4_ON_SET, C4_ON_DEFUSED, C4_ON_EXPLODE
    }

    public static C4State c4State = C4State.NONE;

    public static void updateC4State(C4State state)
    {
        c4State = state;
    }

    public enum RadioMessage
    {
        AFFIRMATIVE, NEGATIVE, FOLLOW_ME, NEED_BACKUP, ENEMY_SPOTTED;

        public RegistryObject<SoundEvent> euSound, nrfSound;

        public RadioMessage setEuSound(RegistryObject<SoundEvent> sound)
        {
            euSound = sound;
            return this;
        }

        public RadioMessage setNrfSound(RegistryObject<SoundEvent> sound)
        {
            nrfSound = sound;
            return this;
        }
    }

    /**
     * With checkAngle, the target must be within 60 degrees of where the viewer looks; with
     * checkBlocks, no solid block may stand between the viewer's eyes and the target's centre.
     */
    public static boolean isInSight(Entity viewer, Entity target, boolean checkAngle, boolean checkBlocks)
    {
        Vec3 eyes = viewer.m_146892_();
        Vec3 centre = target.m_20191_().m_82399_();
        if (checkAngle && viewer.m_20154_().m_82526_(centre.m_82546_(eyes).m_82541_()) < 0.5D)
            return false;
        return !checkBlocks || viewer.m_9236_().m_45547_(new ClipContext(eyes, centre, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, viewer)).m_6662_() == HitResult.Type.MISS;
    }

    public static boolean isValidEntity(@Nullable Entity entity)
    {
        return entity != null && entity.m_6084_() && !entity.m_5833_();
    }

    public static boolean isSameSide(@Nullable Entity entity, @Nullable Entity entity2)
    {
        TeamSide side = TeamSide.getSideFor(entity);
        return side != null && side == TeamSide.getSideFor(entity2);
    }

    /**
     * Inside the box spanned by the two block positions, both included.
     */
    public static boolean isInArea(Vec3 pos, BlockPos from, BlockPos to)
    {
        return new AABB(from.m_123341_(), from.m_123342_(), from.m_123343_(), to.m_123341_(), to.m_123342_(), to.m_123343_()).m_82377_(0.5D, 0.5D, 0.5D).m_82386_(0.5D, 0.5D, 0.5D).m_82390_(pos);
    }

    public static void forEachBlockPos(BlockPos centre, int horizontal, int vertical, Predicate<BlockPos> action)
    {
        for (int x = -horizontal; x <= horizontal; x++)
            for (int y = -vertical; y <= vertical; y++)
                for (int z = -horizontal; z <= horizontal; z++)
                    if (action.test(centre.m_7918_(x, y, z)))
                        return;
    }

    public static Vec3 getVectorForRotation(float pitch, float yaw)
    {
        double p = Math.toRadians(pitch), y = Math.toRadians(-yaw);
        return new Vec3(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    /**
     * count * 20 + 1 evenly spaced points from one end to the other (20 a block when count is the
     * length), leaving out those outside the height bounds.
     */
    public static List<Vec3> getAllVectors2Efficiency(Vec3 from, Vec3 to, int minY, int maxY, int count)
    {
        List<Vec3> vecs = new ArrayList<>();
        int steps = Math.max(1, count * 20);
        Vec3 step = to.m_82546_(from).m_82490_(1.0D / steps);
        for (int i = 0; i <= steps; i++)
        {
            Vec3 vec = from.m_82549_(step.m_82490_(i));
            if (vec.f_82480_ >= minY && vec.f_82480_ <= maxY)
                vecs.add(vec);
        }
        return vecs;
    }

    /**
     * The blocks the points pass through, each where the line enters it and with its distance from
     * the first point, until their summed cost uses up the damage. Passable blocks cost nothing and
     * are left out.
     */
    public static List<Pair<BlockHitResult, Float>> rayTraceAndPenetrateBlocks4Efficiency(Level world, List<Vec3> vecs, float damage, BiFunction<BlockHitResult, BlockState, Float> cost)
    {
        List<Pair<BlockHitResult, Float>> results = new ArrayList<>();
        Vec3 from = vecs.get(0), to = vecs.get(vecs.size() - 1);
        Set<BlockPos> visited = new HashSet<>();
        for (Vec3 vec : vecs)
        {
            BlockPos pos = BlockPos.m_274446_(vec);
            BlockState state = world.m_8055_(pos);
            if (!visited.add(pos) || isRayTraceIgnorableBlock(state, world))
                continue;
            Vec3 hit = new AABB(pos).m_82371_(from, to).orElse(vec);
            Vec3 local = hit.m_82546_(Vec3.m_82512_(pos));
            BlockHitResult result = new BlockHitResult(hit, Direction.m_122372_((float) local.f_82479_, (float) local.f_82480_, (float) local.f_82481_), pos, false);
            results.add(Pair.of(result, (float) hit.m_82554_(from)));
            damage -= cost.apply(result, state);
            if (damage <= 0)
                break;
        }
        results.sort(Comparator.comparing(Pair::getB));
        return results;
    }

    /**
     * The entities the line from the first to the last point passes through, nearest first, until
     * their summed cost uses up the damage.
     */
    public static List<Pair<EntityHitResult, Float>> rayTraceAndPenetrateEntities(Level world, Entity bullet, List<Vec3> vecs, AABB aabb, Predicate<Entity> filter, float damage, BiFunction<EntityHitResult, Entity, Float> cost)
    {
        Vec3 from = vecs.get(0), to = vecs.get(vecs.size() - 1);
        List<Pair<EntityHitResult, Float>> hits = new ArrayList<>();
        for (Entity entity : world.m_6249_(bullet, aabb, filter))
            entity.m_20191_().m_82371_(from, to).ifPresent(hit -> hits.add(Pair.of(new EntityHitResult(entity, hit), (float) hit.m_82554_(from))));
        hits.sort(Comparator.comparing(Pair::getB));
        List<Pair<EntityHitResult, Float>> results = new ArrayList<>();
        for (Pair<EntityHitResult, Float> hit : hits)
        {
            results.add(hit);
            damage -= cost.apply(hit.getA(), hit.getA().m_82443_());
            if (damage <= 0)
                break;
        }
        return results;
    }

    public static float getBlockHardness(BlockHitResult result, Entity bullet, BlockState state)
    {
        return state.m_60800_(bullet.m_9236_(), result.m_82425_());
    }

    /**
     * A living target is 1 plus a tenth of its armour, anything else 0.5.
     */
    public static float getEntityHardness(EntityHitResult result, Entity bullet, Entity target)
    {
        return target instanceof LivingEntity living ? 1.0F + living.m_21230_() / 10.0F : 0.5F;
    }

    public static boolean attackEntityDependAllyDamage(Entity target, DamageSource source, float damage, float multiplier)
    {
        return attackEntityDependAllyDamage(target, source, damage, multiplier, 0.0F);
    }

    /**
     * Spares a target on the attacker's side unless ally damage is on. Armour takes up to 80% of
     * the damage at 20 points; the armour penetration fraction passes that share through. On the
     * client, where nothing is hurt, a hit that is not spared counts as landed.
     */
    public static boolean attackEntityDependAllyDamage(Entity target, DamageSource source, float damage, float multiplier, float armourPenetration)
    {
        if (isSameSide(source.m_7639_(), target) && !AVAServerConfig.ALLY_DAMAGE.get())
            return false;
        float amount = damage * multiplier;
        if (target instanceof LivingEntity living)
            amount *= 1.0F - Math.min(20, living.m_21230_()) / 25.0F * (1.0F - armourPenetration);
        return target.m_6469_(source, amount) || target.m_9236_().m_5776_();
    }

    /**
     * On the server: plays the sound and the effect, and hurts every living entity within the
     * radius that no wall hides, by damage falling to 0 at the edge.
     */
    public static void createExplosionEntity(Entity source, double radius, float damage, @Nullable LivingEntity shooter, @Nullable Item weapon, BiConsumer<Entity, Double> extraAction, QuadConsumer<ServerLevel, Double, Double, Double> effect, SoundEvent sound)
    {
        if (!(source.m_9236_() instanceof ServerLevel world))
            return;
        world.m_6263_(null, source.m_20185_(), source.m_20186_(), source.m_20189_(), sound, SoundSource.BLOCKS, 4.0F, 1.0F);
        effect.accept(world, source.m_20185_(), source.m_20186_(), source.m_20189_());
        for (LivingEntity entity : world.m_6443_(LivingEntity.class, source.m_20191_().m_82400_(radius), AVAWeaponUtil::isValidEntity))
        {
            double distance = entity.m_20182_().m_82554_(source.m_20182_());
            if (distance > radius || !isInSight(source, entity, false, true))
                continue;
            if (damage > 0)
                attackEntityDependAllyDamage(entity, AVADamageSources.causeExplosionDamage(world, shooter, source), damage, (float) (1.0D - distance / radius));
            extraAction.accept(entity, distance);
        }
    }

    public static void createExplosionProjectile(HandGrenadeEntity grenade, @Nullable LivingEntity shooter, @Nullable Item weapon, BiConsumer<Entity, Double> extraAction, QuadConsumer<ServerLevel, Double, Double, Double> effect, SoundEvent sound)
    {
        createExplosionEntity(grenade, grenade.explosiveRadius, weapon instanceof ThrowableItem throwable ? throwable.damage : 0, shooter, weapon, extraAction, effect, sound);
    }

    /**
     * Blinds the players within the flash radius who see the grenade, longer the closer they are.
     */
    public static void createFlash(HandGrenadeEntity grenade, QuadConsumer<ServerLevel, Double, Double, Double> effect, SoundEvent sound)
    {
        if (!(grenade.m_9236_() instanceof ServerLevel world))
            return;
        world.m_6263_(null, grenade.m_20185_(), grenade.m_20186_(), grenade.m_20189_(), sound, SoundSource.BLOCKS, 4.0F, 1.0F);
        effect.accept(world, grenade.m_20185_(), grenade.m_20186_(), grenade.m_20189_());
        for (Player player : world.m_6443_(Player.class, grenade.m_20191_().m_82400_(grenade.flashRadius), AVAWeaponUtil::isValidEntity))
        {
            double distance = player.m_20182_().m_82554_(grenade.m_20182_());
            if (distance <= grenade.flashRadius && isInSight(player, grenade, true, true))
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, (int) (100 * (1.0D - distance / grenade.flashRadius)) + 20, 0));
        }
    }

    public static double getExplosiveRadiusForEntity(HandGrenadeEntity grenade)
    {
        return grenade.getWeapon() instanceof ThrowableItem throwable ? throwable.explosiveRadius : 0;
    }

    public static double getFlashRadiusForEntity(HandGrenadeEntity grenade)
    {
        return grenade.getWeapon() instanceof ThrowableItem throwable ? throwable.flashRadius : 0;
    }

    /**
     * Only blocks within the level's height can be hit.
     */
    public static boolean canBulletHitBlock(BlockHitResult result, BulletEntity bullet)
    {
        int y = result.m_82425_().m_123342_();
        return y >= bullet.m_9236_().m_141937_() && y < bullet.m_9236_().m_151558_();
    }

    public static boolean canBulletHitEntity(EntityHitResult result, BulletEntity bullet)
    {
        return result.m_82443_() != bullet.getShooter();
    }

    /**
     * Air and blocks without collision, such as grass, let bullets through.
     */
    public static boolean isRayTraceIgnorableBlock(BlockState state, @Nullable Level world)
    {
        return !state.m_280555_();
    }

    /**
     * True for glass, which the server breaks.
     */
    public static boolean destroyGlassOnHit(Level world, BlockPos pos)
    {
        if (!(world.m_8055_(pos).m_60734_() instanceof AbstractGlassBlock))
            return false;
        if (!world.m_5776_())
            world.m_46961_(pos, false);
        return true;
    }

    public static boolean igniteTNTOnHit(Level world, BlockState state, BlockPos pos, @Nullable LivingEntity shooter)
    {
        if (!(state.m_60734_() instanceof TntBlock))
            return false;
        state.onCaughtFire(world, pos, null, shooter);
        return true;
    }

    /**
     * The project has no repairable blocks.
     */
    public static boolean destructRepairable(Level world, BlockPos pos, @Nullable Player player)
    {
        return false;
    }

    /**
     * The project has no target blocks to signal.
     */
    public static void checkHitTargetBlock(Level world, Entity bullet, @Nullable LivingEntity shooter, BlockHitResult result)
    {
    }

    /**
     * The project has no special blocks.
     */
    public static boolean checkForSpecialBlockHit(BulletEntity bullet, BlockHitResult result)
    {
        return false;
    }

    /**
     * The project has no explosive barrels.
     */
    public static boolean attackExplosiveBarrelOnHit(Level world, BlockPos pos, @Nullable LivingEntity shooter, float damage)
    {
        return false;
    }

    public static void onBulletHitBlock(BlockHitResult result, BulletEntity bullet)
    {
        if (bullet.m_9236_().m_8055_(result.m_82425_()).m_60734_() instanceof ICustomOnHitEffect effect)
            effect.onHit(bullet.m_9236_(), result.m_82450_());
    }

    /**
     * The project has no entities that react to bullets beyond the bullet's own handling.
     */
    public static void onBulletHitEntity(EntityHitResult result, BulletEntity bullet)
    {
    }

    public static SoundEvent eitherSound(Entity entity, SoundEvent eu, SoundEvent nrf)
    {
        return TeamSide.getSideFor(entity) == TeamSide.NRF ? nrf : eu;
    }

    public static void playAttenuableSoundToClientMoving(SoundEvent sound, Entity entity)
    {
        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    /**
     * Sends the sound at the position to each player the predicate does not exclude.
     */
    public static void playAttenuableSoundToClient(SoundEvent sound, Level world, Vec3 pos, Predicate<Player> exclude)
    {
        for (Player player : world.m_6907_())
            if (player instanceof ServerPlayer server && !exclude.test(player))
                server.f_8906_.m_9829_(new ClientboundSoundPacket(Holder.m_205709_(sound), SoundSource.PLAYERS, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1.0F, 1.0F, 0L));
    }

    public static boolean isWeaponAiming(ItemStack stack)
    {
        return DataTypes.BOOLEAN.read(stack.m_41784_(), "aim");
    }

    public static boolean isWeaponInEntreAimProgress(ItemStack stack)
    {
        return DataTypes.INT.read(stack.m_41784_(), "aimProgress") > 0;
    }

    public static boolean isWeaponDrawing(ItemStack stack)
    {
        return DataTypes.INT.read(stack.m_41784_(), "draw") > 0;
    }

    /**
     * On the ground, or within 0.1 above a solid block.
     */
    public static boolean isOnGroundNotStrict(Entity entity)
    {
        return entity.m_20096_() || entity.m_9236_().m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 0.1D, entity.m_20189_())).m_280555_();
    }
}
