// Stand-in for the game's ClientLevel.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

public class ClientLevel extends Level
{
    /**
     * Only a scoreboard is taken here; the game's constructor needs far more.
     */
    public ClientLevel(Scoreboard scoreboard) { super(true, scoreboard); }
}
