// Stand-in for the game's MouseHandler: whether the left button is held.
package net.minecraft.client;

public class MouseHandler
{
    public boolean leftPressed;

    public boolean m_91560_() { return leftPressed; }
}
