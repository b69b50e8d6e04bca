package renmelio.ava.blocks.colouring_table;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import renmelio.ava.blocks.AVABlocks;

/**
 * The colouring table's menu; it has no slots, the screen works on the player's inventory.
 */
public class GunColouringTableContainer extends AbstractContainerMenu
{
    public GunColouringTableContainer(int id, Inventory inventory)
    {
        super(AVABlocks.GUN_COLOURING_TABLE_CONTAINER.get(), id);
    }

    @Override
    public boolean m_6875_(Player player)
    {
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int slot)
    {
        return ItemStack.f_41583_;
    }
}
