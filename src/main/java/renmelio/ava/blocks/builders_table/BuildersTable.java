/*
 * A block that, when used, opens BuildersGUI over the player's inventory. The screen is set only
 * on the client side, where the Minecraft client instance exists. Both sides return a result built
 * from the same client flag.
 */
package renmelio.ava.blocks.builders_table;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Opens the builders screen on the client.
 */
public class BuildersTable extends Block
{
    public BuildersTable(Properties properties)
    {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
    {
        if (world.m_5776_())
            Minecraft.m_91087_().m_91152_(new BuildersGUI(player.m_150109_()));
        // With the client flag this gives a success result on the client and a consume result on
        // the server, so both sides treat the click as handled.
        return InteractionResult.m_19078_(world.m_5776_());
    }
}
