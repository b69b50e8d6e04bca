/*
 * Mastery task whose translation keys use "hit", with the goal the caller supplies.
 */
package renmelio.ava.items.miscs.gun_mastery.tasks;

public class HitMasteryTask extends MasteryTask
{
    public HitMasteryTask(int goal)
    {
        super("hit", goal);
    }
}
