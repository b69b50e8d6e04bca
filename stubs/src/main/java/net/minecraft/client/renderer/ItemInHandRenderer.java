// Stand-in for the game's ItemInHandRenderer: how far each hand is raised.
package net.minecraft.client.renderer;

public class ItemInHandRenderer
{
    public float f_109302_, f_109303_, f_109304_, f_109305_;
}
