/*
 * A melee item that runs one attack at a time, tracked as tick counters in the stack's tag. A
 * swing starts the left attack, use starts the right, and the inventory tick advances whichever is
 * running. attack refuses to start while either counter is above 0.
 */
package renmelio.ava.items.miscs;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import renmelio.ava.util.data.DataTypes;

/**
 * "meleeL" and "meleeR" hold the tick of the running left (swing) and right (use) attack, counting
 * up from 1 to the attack's length; 0 when none runs.
 */
public class MeleeWeapon extends Item
{
    /**
     * Length of one attack in ticks; a counter that reaches it drops back to 0.
     */
    private final int attackTicks;

    public MeleeWeapon(Properties properties, int attackTicks)
    {
        super(properties.m_41487_(1));
        this.attackTicks = attackTicks;
    }

    private boolean attack(ItemStack stack, String side)
    {
        CompoundTag compound = stack.m_41784_();
        // Either running attack blocks a new one, so left and right never overlap.
        if (DataTypes.INT.read(compound, "meleeL") > 0 || DataTypes.INT.read(compound, "meleeR") > 0)
            return false;
        // Starting at 1 marks the attack as running; the inventory tick counts it on from there.
        DataTypes.INT.write(compound, side, 1);
        return true;
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity)
    {
        attack(stack, "meleeL");
        // Returns false even when the attack starts, so the swing itself is not cancelled.
        return false;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand)
    {
        ItemStack stack = player.m_21120_(hand);
        // A refused attack returns a different result holder from a started one.
        return attack(stack, "meleeR") ? InteractionResultHolder.m_19090_(stack) : InteractionResultHolder.m_19100_(stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected)
    {
        CompoundTag compound = stack.m_41784_();
        for (String side : new String[] { "meleeL", "meleeR" })
        {
            int tick = DataTypes.INT.read(compound, side);
            // Example with attackTicks 5: 1, 2, 3, 4, 5, then 5 is not below 5 so it becomes 0,
            // and 0 stays 0; with attackTicks 1 a started attack clears on the next tick.
            DataTypes.INT.write(compound, side, tick > 0 && tick < attackTicks ? tick + 1 : 0);
        }
    }
}
