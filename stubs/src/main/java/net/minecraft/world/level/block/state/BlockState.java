// Stand-in for the game's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState
{
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block m_60734_() { return block; }

    public boolean m_60795_() { return block.properties.isAir; }

    public boolean m_280555_() { return !m_60795_() && block.properties.hasCollision; }

    public float m_60800_(Level level, BlockPos pos) { return block.properties.destroyTime; }

    public SoundType m_60827_() { return block.properties.soundType; }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) { return block.m_6227_(this, level, hit.m_82425_(), player, hand, hit); }

    public void onCaughtFire(Level level, BlockPos pos, Direction face, LivingEntity igniter) { block.onCaughtFire(this, level, pos, face, igniter); }

    @Override
    public String toString() { return "Block{" + block + "}"; }
}
