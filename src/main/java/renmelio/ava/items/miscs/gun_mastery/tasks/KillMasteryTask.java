/*
 * Mastery task whose translation keys use "kill", with the goal the caller supplies.
 */
package renmelio.ava.items.miscs.gun_mastery.tasks;

public class KillMasteryTask extends MasteryTask
{
    public KillMasteryTask(int goal)
    {
        super("kill", goal);
    }
}
