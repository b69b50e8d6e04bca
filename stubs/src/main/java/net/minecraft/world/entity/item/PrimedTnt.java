// Stand-in for the game's PrimedTnt.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity
{
    public static final EntityType<PrimedTnt> TYPE = EntityType.Builder.<PrimedTnt>m_20704_((t, l) -> null, null).m_20699_(0.98F, 0.98F).m_20712_("tnt");
    private int fuse = 80;

    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner)
    {
        super(TYPE, level);
        m_6034_(x, y, z);
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        // No explosion here when the fuse ends, unlike the game's primed TNT.
        if (--fuse <= 0)
            m_146870_();
    }

    @Override
    protected void m_8097_()
    {
    }

    @Override
    protected void m_7378_(CompoundTag compound)
    {
    }

    @Override
    protected void m_7380_(CompoundTag compound)
    {
    }
}
