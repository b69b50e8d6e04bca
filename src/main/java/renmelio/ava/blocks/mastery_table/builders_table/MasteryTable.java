/*
 * A block that reacts only when the stack in the player's main hand yields a gun mastery manager;
 * with any other stack it returns PASS, so the click goes on to normal handling. On the client it
 * opens MasteryGUI when mastery is unlocked and MasteryLockGUI when it is not.
 */
package renmelio.ava.blocks.mastery_table.builders_table;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import renmelio.ava.items.miscs.gun_mastery.GunMasteryManager;

/**
 * Opens, on the client, the held gun's mastery screen, or the pick screen when it has none.
 */
public class MasteryTable extends Block
{
    public MasteryTable(Properties properties)
    {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
    {
        // This same stack is handed to whichever screen opens.
        ItemStack stack = player.m_21205_();
        // An empty Optional from GunMasteryManager.of skips the lambda and falls through to PASS.
        return GunMasteryManager.of(stack).map(manager ->
        {
            if (world.m_5776_())
                Minecraft.m_91087_().m_91152_(manager.hasMasteryUnlocked() ? new MasteryGUI(stack) : new MasteryLockGUI(stack));
            return InteractionResult.m_19078_(world.m_5776_());
        }).orElse(InteractionResult.PASS);
    }
}
