/*
 * Tracks whether a match is running, the round number and both team scores. nextRound credits EU
 * for TARGET_DESTROYED and NRF for any other reason, then sends a translated round summary to
 * every player in the level.
 */
package renmelio.ava.misc.scoreboard;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

import renmelio.ava.misc.AVAWeaponUtil;

/**
 * Demolish rounds: EU plants the charge, NRF defends the sites. Scores are kept between rounds.
 */
public class DemolishMode
{
    private boolean running;
    private int round;
    public int euScore, nrfScore;

    public void start()
    {
        running = true;
        // Resets the round counter but not the scores.
        round = 1;
    }

    public boolean isRunning()
    {
        return running;
    }

    public void nextRound(Level world, DemolishEndReasons reason)
    {
        AVAWeaponUtil.TeamSide winner = reason == DemolishEndReasons.TARGET_DESTROYED ? AVAWeaponUtil.TeamSide.EU : AVAWeaponUtil.TeamSide.NRF;
        if (winner == AVAWeaponUtil.TeamSide.EU)
            euScore++;
        else
            nrfScore++;
        // round++ reports the current number and then advances it, so the first call after start
        // reports round 1.
        Component message = Component.m_237110_("ava.demolish.round_end", round++, winner, Component.m_237115_("ava.demolish." + reason.name().toLowerCase(java.util.Locale.ROOT)), euScore, nrfScore);
        world.m_6907_().forEach(player -> player.m_213846_(message));
    }

    public enum DemolishEndReasons
    {
        TARGET_DESTROYED, CHARGE_DEFUSED
    }
}
