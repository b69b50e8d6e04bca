// Stand-in for the game's Inventory.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public class Inventory
{
    public final Player f_35978_;
    /**
     * The size counts only these 36 main slots, unlike the game, whose inventory also counts armor
     * and offhand slots.
     */
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public int f_35977_;

    public Inventory(Player player) { f_35978_ = player; }

    public int m_6643_() { return f_35974_.size(); }

    public ItemStack m_8020_(int slot) { return f_35974_.get(slot); }

    public void m_6836_(int slot, ItemStack stack) { f_35974_.set(slot, stack); }

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    public boolean m_36054_(ItemStack stack)
    {
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++)
            for (int slot = 0; slot < f_35974_.size() && !stack.m_41619_(); slot++)
            {
                ItemStack here = f_35974_.get(slot);
                if (pass == 0 && !here.m_41619_() && ItemStack.m_150942_(here, stack))
                {
                    int moved = Math.min(stack.m_41613_(), here.m_41741_() - here.m_41613_());
                    here.m_41769_(moved);
                    stack.m_41774_(moved);
                }
                else if (pass == 1 && here.m_41619_())
                {
                    int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                    ItemStack placed = stack.m_41777_();
                    placed.m_41764_(moved);
                    f_35974_.set(slot, placed);
                    stack.m_41774_(moved);
                }
            }
        return stack.m_41619_();
    }
}
