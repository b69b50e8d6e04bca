// Stand-in for the game's AbstractGlassBlock.
package net.minecraft.world.level.block;

public class AbstractGlassBlock extends Block
{
    public AbstractGlassBlock(Properties properties) { super(properties); }
}
