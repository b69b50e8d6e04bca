// Stand-in for the game's Team.
package net.minecraft.world.scores;

public abstract class Team
{
    public abstract String m_5758_();
}
