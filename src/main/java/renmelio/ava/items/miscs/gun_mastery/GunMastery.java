/*
 * Defines the four gun masteries as fixed constants, each holding a name, a colour, a buff for the
 * shooter and a debuff for targets. byName resolves a stored name back to its constant. Title,
 * description and task text are translation keys built from the name. Bullet hits call onHitEntity
 * or onHitBlock with the current level, and the effect durations grow with that level.
 */
package renmelio.ava.items.miscs.gun_mastery;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import renmelio.ava.entities.AVAEntities;
import renmelio.ava.entities.scanhits.BulletEntity;
import renmelio.ava.items.miscs.gun_mastery.tasks.DamageMasteryTask;
import renmelio.ava.items.miscs.gun_mastery.tasks.HeadshotMasteryTask;
import renmelio.ava.items.miscs.gun_mastery.tasks.HitMasteryTask;
import renmelio.ava.items.miscs.gun_mastery.tasks.KillMasteryTask;
import renmelio.ava.items.miscs.gun_mastery.tasks.KillTypeMasteryTask;
import renmelio.ava.items.miscs.gun_mastery.tasks.MasteryTask;
import renmelio.ava.misc.Pair;

/**
 * A mastery gives its shooter a buff and the targets it hits a debuff, a second per level. Its
 * tasks come one per level; the level after the last task is the highest.
 */
public class GunMastery
{
    /**
     * The constants are built once, and MASTERIES_LIST lists them in the order byName searches.
     */
    public static final GunMastery MEDIC = new GunMastery("medic", ChatFormatting.GREEN, MobEffects.f_19605_, MobEffects.f_19613_);
    public static final GunMastery SCOUT = new GunMastery("scout", ChatFormatting.AQUA, MobEffects.f_19596_, MobEffects.f_19597_);
    public static final GunMastery SNIPER = new GunMastery("sniper", ChatFormatting.GOLD, MobEffects.f_19600_, MobEffects.f_19619_);
    public static final GunMastery WORRIER = new GunMastery("worrier", ChatFormatting.RED, MobEffects.f_19600_, MobEffects.f_19597_);
    public static final List<GunMastery> MASTERIES_LIST = List.of(MEDIC, SCOUT, SNIPER, WORRIER);

    private final String name;
    private final ChatFormatting colour;
    private final MobEffect shooterBuff;
    private final MobEffect targetDebuff;
    /**
     * Each instance builds its own copy of the same five tasks, so level 1 needs 50 hits and level
     * 5 needs 5 kills of the given entity type; a finished fifth task leaves level 6 with no task.
     */
    public final List<MasteryTask> tasks = List.of(new HitMasteryTask(50), new DamageMasteryTask(500), new HeadshotMasteryTask(10), new KillMasteryTask(10), new KillTypeMasteryTask(AVAEntities.NRF_SOLDIER, 5));

    private GunMastery(String name, ChatFormatting colour, MobEffect shooterBuff, MobEffect targetDebuff)
    {
        this.name = name;
        this.colour = colour;
        this.shooterBuff = shooterBuff;
        this.targetDebuff = targetDebuff;
    }

    public static GunMastery byName(String name)
    {
        // Returns null for any name that matches no mastery, including an empty one.
        return MASTERIES_LIST.stream().filter(mastery -> mastery.name.equals(name)).findFirst().orElse(null);
    }

    public String getName()
    {
        return name;
    }

    /**
     * The name, with the level unless it is below 0.
     */
    public Component getTitle(int level)
    {
        // Level 3 gives the "ava.mastery.title" key filled with the mastery name and 3; level -1
        // gives the bare name only.
        return level < 0 ? Component.m_237115_("ava.mastery." + name) : Component.m_237110_("ava.mastery.title", Component.m_237115_("ava.mastery." + name), level);
    }

    public Component getDescription()
    {
        return Component.m_237115_("ava.mastery." + name + ".description");
    }

    public ChatFormatting getColour()
    {
        return colour;
    }

    public Pair<List<MutableComponent>, List<MutableComponent>> getPerkStrings(int level)
    {
        // The pair's first list holds the shooter buff line and its second holds the target debuff
        // line, each formatted with the effect's description id and the level.
        return Pair.of(List.of(Component.m_237110_("ava.mastery.perk", shooterBuff.m_19482_(), level)), List.of(Component.m_237110_("ava.mastery.perk", targetDebuff.m_19482_(), level)));
    }

    public void onHitEntity(BulletEntity bullet, EntityHitResult result, int level)
    {
        // Hitting an entity also buffs the shooter. The hit result is passed as null because
        // onHitBlock never reads it.
        onHitBlock(bullet, null, level);
        if (result.m_82443_() instanceof LivingEntity target)
            target.m_7292_(new MobEffectInstance(targetDebuff, 20 * level, 0));
    }

    public void onHitBlock(BulletEntity bullet, BlockHitResult result, int level)
    {
        // The duration is 20 ticks per level, at amplifier 0, so level 3 gives 60 ticks (three
        // seconds); bullets with no shooter give no buff.
        if (bullet.getShooter() != null)
            bullet.getShooter().m_7292_(new MobEffectInstance(shooterBuff, 20 * level, 0));
    }
}
