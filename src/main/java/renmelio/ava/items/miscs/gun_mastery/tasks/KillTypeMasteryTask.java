/*
 * Mastery task, keyed "kill_type", that also carries the entity type the kills must be of.
 */
package renmelio.ava.items.miscs.gun_mastery.tasks;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;

public class KillTypeMasteryTask extends MasteryTask
{
    private final Supplier<? extends EntityType<?>> type;

    public KillTypeMasteryTask(Supplier<? extends EntityType<?>> type, int goal)
    {
        super("kill_type", goal);
        this.type = type;
    }

    public EntityType<?> getType()
    {
        // The supplier is resolved on each call, so the type is looked up only when asked for, not
        // when the task is built.
        return type.get();
    }
}
