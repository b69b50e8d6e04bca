// Stand-in for the game's TntBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class TntBlock extends Block
{
    public TntBlock(Properties properties) { super(properties); }

    /**
     * This skips the game's client-side check and its priming sound.
     */
    @Override
    public void onCaughtFire(BlockState state, Level level, BlockPos pos, Direction face, LivingEntity igniter)
    {
        level.m_7471_(pos, false);
        level.m_7967_(new PrimedTnt(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, igniter));
    }
}
