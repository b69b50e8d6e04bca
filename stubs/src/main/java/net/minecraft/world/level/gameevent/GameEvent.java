// Stand-in for the game's GameEvent.
package net.minecraft.world.level.gameevent;

public class GameEvent
{
    public static final GameEvent f_157777_ = new GameEvent();
}
