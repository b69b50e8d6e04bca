/*
 * The base of the mod's entities. Each tick runs the vanilla tick and then adds one to
 * rangeTravelled, which is saved and loaded under "rangetravelled", so the count survives a
 * reload. It defines no synced data.
 */
package renmelio.ava.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import renmelio.ava.util.data.DataTypes;

/**
 * The mod's entities; rangeTravelled counts their ticks.
 */
public abstract class AVAEntity extends Entity
{
    protected int rangeTravelled;

    public AVAEntity(EntityType<?> type, Level world)
    {
        super(type, world);
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        // The count goes up after super, so a subclass that calls super first and reads it
        // afterwards sees the current tick already counted.
        rangeTravelled++;
    }

    @Override
    protected void m_8097_()
    {
    }

    @Override
    protected void m_7380_(CompoundTag compound)
    {
        DataTypes.INT.write(compound, "rangetravelled", rangeTravelled);
    }

    @Override
    protected void m_7378_(CompoundTag compound)
    {
        rangeTravelled = DataTypes.INT.read(compound, "rangetravelled");
    }
}
