/*
 * Holds one shared DemolishMode instance that other code reaches through DEMOLISH.
 */
package renmelio.ava.misc.scoreboard;

public class GameModes
{
    public static final DemolishMode DEMOLISH = new DemolishMode();
}
