// Stand-in for the game's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity
{
    public static final EntityType<ItemEntity> TYPE = EntityType.Builder.<ItemEntity>m_20704_((t, l) -> null, null).m_20699_(0.25F, 0.25F).m_20712_("item");
    private final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack)
    {
        super(TYPE, level);
        m_6034_(x, y, z);
        this.stack = stack;
    }

    public ItemStack m_32055_() { return stack; }

    @Override
    protected void m_8097_()
    {
    }

    @Override
    protected void m_7378_(CompoundTag compound)
    {
    }

    /**
     * Writes nothing; the game saves the stack, age and pickup delay here.
     */
    @Override
    protected void m_7380_(CompoundTag compound)
    {
    }
}
