// Stand-in for the game's ItemOverrides.
package net.minecraft.client.renderer.block.model;

public class ItemOverrides
{
    public static final ItemOverrides f_111734_ = new ItemOverrides();
}
