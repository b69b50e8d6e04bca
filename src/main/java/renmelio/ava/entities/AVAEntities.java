/*
 * Declares the mod's entity types in one deferred register: the C4 charge, bullets, two grenades
 * and two soldiers. Each builder gives a factory, a mob category and a width and height, then
 * builds with its id string. The two soldier types share SidedSmartAIEntity and differ only in the
 * team side passed to its constructor. The register has to be attached to the bus by the mod
 * constructor before any of the get() calls work.
 */
package renmelio.ava.entities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.entities.objects.c4.C4Entity;
import renmelio.ava.entities.scanhits.BulletEntity;
import renmelio.ava.entities.smart.SidedSmartAIEntity;
import renmelio.ava.entities.throwables.HandGrenadeEntity;
import renmelio.ava.entities.throwables.ToxicSmokeGrenadeEntity;
import renmelio.ava.misc.AVAWeaponUtil;

public class AVAEntities
{
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "ava");
    /**
     * The C4 box is 0.5 wide and 0.25 high, flat enough to lie on the ground.
     */
    public static final RegistryObject<EntityType<C4Entity>> C4 = ENTITIES.register("c4", () -> EntityType.Builder.<C4Entity>m_20704_(C4Entity::new, MobCategory.MISC).m_20699_(0.5F, 0.25F).m_20712_("c4"));
    public static final RegistryObject<EntityType<BulletEntity>> BULLET = ENTITIES.register("bullet", () -> EntityType.Builder.<BulletEntity>m_20704_(BulletEntity::new, MobCategory.MISC).m_20699_(0.05F, 0.05F).m_20712_("bullet"));
    /**
     * Both grenade types are typed as EntityType<Entity> because BouncingEntity's constructors
     * take that type.
     */
    public static final RegistryObject<EntityType<Entity>> HAND_GRENADE = ENTITIES.register("hand_grenade", () -> EntityType.Builder.<Entity>m_20704_(HandGrenadeEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("hand_grenade"));
    public static final RegistryObject<EntityType<Entity>> TOXIC_SMOKE_GRENADE = ENTITIES.register("toxic_smoke_grenade", () -> EntityType.Builder.<Entity>m_20704_(ToxicSmokeGrenadeEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("toxic_smoke_grenade"));
    /**
     * A lambda fits the three-argument constructor to the factory's type and world shape, fixing
     * the side to EU here and NRF on the next line.
     */
    public static final RegistryObject<EntityType<SidedSmartAIEntity>> EU_SOLDIER = ENTITIES.register("eu_soldier", () -> EntityType.Builder.<SidedSmartAIEntity>m_20704_((type, world) -> new SidedSmartAIEntity(type, world, AVAWeaponUtil.TeamSide.EU), MobCategory.CREATURE).m_20699_(0.6F, 1.8F).m_20712_("eu_soldier"));
    public static final RegistryObject<EntityType<SidedSmartAIEntity>> NRF_SOLDIER = ENTITIES.register("nrf_soldier", () -> EntityType.Builder.<SidedSmartAIEntity>m_20704_((type, world) -> new SidedSmartAIEntity(type, world, AVAWeaponUtil.TeamSide.NRF), MobCategory.CREATURE).m_20699_(0.6F, 1.8F).m_20712_("nrf_soldier"));
}
