/*
 * Reads a gun stack's "mastery" tag into fields when built, lets callers change those fields
 * through lock and progress, and writes them all back with save. Callers obtain managers through
 * of, which accepts only AVAItemGun stacks, or through ofUnsafe, which checks nothing. The current
 * task is not stored in the tag; it is derived from the mastery and the level, with level n using
 * task n-1. The static isTaskRunning checks build a fresh manager each call, so they always
 * reflect the stack's saved tag.
 */
package renmelio.ava.items.miscs.gun_mastery;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.gun_mastery.tasks.KillTypeMasteryTask;
import renmelio.ava.items.miscs.gun_mastery.tasks.MasteryTask;
import renmelio.ava.items.miscs.stats.GunStatTypes;
import renmelio.ava.util.data.DataTypes;

/**
 * A gun's mastery, kept in its stack's "mastery" tag: which one, its level, the progress of the
 * level's task and the rolled boosts.
 */
public class GunMasteryManager
{
    public static final GunMastery MEDIC = GunMastery.MEDIC;
    public static final GunMastery SCOUT = GunMastery.SCOUT;
    public static final GunMastery SNIPER = GunMastery.SNIPER;
    public static final GunMastery WORRIER = GunMastery.WORRIER;

    private final ItemStack stack;
    @Nullable
    public GunMastery mastery;
    public int masteryLevel;
    @Nullable
    public MasteryTask task;
    public int taskProgress;
    /**
     * Boosts are keyed by stat type and are read for every type on load, so getBoost only falls
     * back to 0 when a key was removed afterwards.
     */
    public final Map<GunStatTypes, Integer> boosts = new EnumMap<>(GunStatTypes.class);

    private GunMasteryManager(ItemStack stack)
    {
        this.stack = stack;
        // A stack without a "mastery" tag reads as an empty compound, which gives a null mastery.
        CompoundTag compound = stack.m_41784_().m_128469_("mastery");
        mastery = GunMastery.byName(compound.m_128461_("name"));
        masteryLevel = DataTypes.INT.read(compound, "level");
        taskProgress = DataTypes.INT.read(compound, "progress");
        for (GunStatTypes type : GunStatTypes.values())
            boosts.put(type, DataTypes.INT.read(compound, type.name()));
        // A level above the task count, such as 6 with five tasks, gives a null task, meaning the
        // mastery is complete.
        task = mastery != null && masteryLevel <= mastery.tasks.size() ? mastery.tasks.get(masteryLevel - 1) : null;
    }

    public static Optional<GunMasteryManager> of(ItemStack stack)
    {
        return stack.m_41720_() instanceof AVAItemGun ? Optional.of(new GunMasteryManager(stack)) : Optional.empty();
    }

    public static GunMasteryManager ofUnsafe(ItemStack stack)
    {
        return new GunMasteryManager(stack);
    }

    public static boolean isTaskRunning(ItemStack stack, Class<? extends MasteryTask> type)
    {
        return of(stack).map(manager -> type.isInstance(manager.task)).orElse(false);
    }

    public static boolean isTaskRunning(ItemStack stack, Class<? extends MasteryTask> type, EntityType<?> entityType)
    {
        // The task must also be a KillTypeMasteryTask whose supplier currently resolves to the
        // same EntityType instance.
        return of(stack).map(manager -> type.isInstance(manager.task) && manager.task instanceof KillTypeMasteryTask kill && kill.getType() == entityType).orElse(false);
    }

    public boolean hasMasteryUnlocked()
    {
        return mastery != null;
    }

    public boolean hasOngoingTask()
    {
        return task != null;
    }

    /**
     * Locks a mastery at level 1 with its first task.
     */
    public void lock(GunMastery mastery)
    {
        this.mastery = mastery;
        masteryLevel = 1;
        taskProgress = 0;
        // Level 1 always starts at the first task with no progress, replacing any mastery that was
        // there before.
        task = mastery.tasks.get(0);
        save();
    }

    /**
     * Adds to the task; a finished one raises the level and moves on to the next task.
     */
    public void progress(Level world, LivingEntity shooter, int amount)
    {
        if (task == null)
            return;
        taskProgress += amount;
        // Progress beyond the goal is discarded. For example, 48 of 50 hits plus 5 moves to level
        // 2 with the 500-damage task at 0, not at 3.
        if (taskProgress >= task.goal)
        {
            masteryLevel++;
            taskProgress = 0;
            // Completing the last task leaves the level one past the task count with a null task;
            // later progress calls then return early.
            task = masteryLevel <= mastery.tasks.size() ? mastery.tasks.get(masteryLevel - 1) : null;
        }
        save();
    }

    public float progressPercent()
    {
        // 25 of 50 gives 0.5; a completed mastery (null task) shows as full.
        return task == null ? 1.0F : Math.min(1.0F, taskProgress / (float) task.goal);
    }

    public int getBoost(GunStatTypes type)
    {
        return boosts.getOrDefault(type, 0);
    }

    public void save()
    {
        // A fresh compound replaces the whole tag, so keys not written here are lost. The name is
        // left out when there is no mastery, so reloading gives null again.
        CompoundTag compound = new CompoundTag();
        if (mastery != null)
            compound.m_128359_("name", mastery.getName());
        DataTypes.INT.write(compound, "level", masteryLevel);
        DataTypes.INT.write(compound, "progress", taskProgress);
        boosts.forEach((type, boost) -> DataTypes.INT.write(compound, type.name(), boost));
        stack.m_41784_().m_128365_("mastery", compound);
    }
}
