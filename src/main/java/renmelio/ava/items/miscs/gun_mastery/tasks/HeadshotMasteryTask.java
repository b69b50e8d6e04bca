/*
 * Mastery task whose translation keys use "headshot", with the goal the caller supplies.
 */
package renmelio.ava.items.miscs.gun_mastery.tasks;

public class HeadshotMasteryTask extends MasteryTask
{
    public HeadshotMasteryTask(int goal)
    {
        super("headshot", goal);
    }
}
