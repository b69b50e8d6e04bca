// Stand-in for the game's AbstractGlassBlock: the glass blocks.
package net.minecraft.world.level.block;

public class AbstractGlassBlock extends Block
{
    public AbstractGlassBlock(Properties properties) { super(properties); }
}
