package renmelio.ava.items.miscs.gun_mastery.tasks;

import net.minecraft.network.chat.Component;

import renmelio.ava.items.miscs.IClassification;

/**
 * A goal count of something to do with the gun; finishing it raises the mastery level.
 */
public abstract class MasteryTask
{
    private final String name;
    public final int goal;

    protected MasteryTask(String name, int goal)
    {
        this.name = name;
        this.goal = goal;
    }

    public Component getTitle()
    {
        return Component.m_237115_("ava.mastery.task." + name);
    }

    public Component getDescription(IClassification classification, int progress)
    {
        return Component.m_237110_("ava.mastery.task." + name + ".description", goal, classification.getClassificationName(), progress);
    }
}
