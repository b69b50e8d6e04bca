// Stand-in for the game's ItemInHandRenderer.
package net.minecraft.client.renderer;

public class ItemInHandRenderer
{
    public float f_109302_, f_109304_;
}
