// Stand-in for the game's Scoreboard.
package net.minecraft.world.scores;

import java.util.*;

public class Scoreboard
{
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> members = new HashMap<>();

    public PlayerTeam m_83489_(String name) { return teams.computeIfAbsent(name, PlayerTeam::new); }

    public boolean m_6546_(String member, PlayerTeam team)
    {
        members.put(member, team);
        return true;
    }

    public PlayerTeam m_83500_(String member) { return members.get(member); }
}
