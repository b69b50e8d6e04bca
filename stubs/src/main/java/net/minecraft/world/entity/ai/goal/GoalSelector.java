// Stand-in for the game's GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector
{
    private final List<Goal> goals = new ArrayList<>();
    private final List<Integer> priorities = new ArrayList<>();
    private final Set<Goal> running = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal)
    {
        int i = 0;
        while (i < priorities.size() && priorities.get(i) <= priority)
            i++;
        goals.add(i, goal);
        priorities.add(i, priority);
    }

    /**
     * A running goal is never displaced by a higher-priority one sharing a flag, unlike the game.
     */
    public void m_25373_()
    {
        for (Goal goal : new ArrayList<>(running))
            if (!goal.m_8045_())
            {
                running.remove(goal);
                goal.m_8041_();
            }
        for (Goal goal : goals)
            if (!running.contains(goal) && running.stream().noneMatch(r -> !Collections.disjoint(r.m_7684_(), goal.m_7684_())) && goal.m_8036_())
            {
                running.add(goal);
                goal.m_8056_();
            }
        for (Goal goal : new ArrayList<>(running))
            goal.m_8037_();
    }
}
