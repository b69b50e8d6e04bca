/*
 * Mastery task whose translation keys use "damage", with the goal the caller supplies.
 */
package renmelio.ava.items.miscs.gun_mastery.tasks;

public class DamageMasteryTask extends MasteryTask
{
    public DamageMasteryTask(int goal)
    {
        super("damage", goal);
    }
}
