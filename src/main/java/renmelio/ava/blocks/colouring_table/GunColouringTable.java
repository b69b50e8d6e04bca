/*
 * A block that opens the gun colouring menu when it is used. Only the server calls openMenu; the
 * game then opens the matching menu on the client, where the screen bound in client setup shows
 * it. The menu's title is the translated block name.
 */
package renmelio.ava.blocks.colouring_table;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Opens the gun colouring menu from the server.
 */
public class GunColouringTable extends Block
{
    public GunColouringTable(Properties properties)
    {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
    {
        if (!world.m_5776_())
            player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> new GunColouringTableContainer(id, inventory), Component.m_237115_("block.ava.gun_colouring_table")));
        return InteractionResult.m_19078_(world.m_5776_());
    }
}
