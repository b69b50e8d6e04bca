/*
 * A thrown grenade whose explode step only marks it released and plays its sound once; the tick
 * then grows the cloud and counts down its life before discarding the entity. Every value the tick
 * reads (colour, rgb, duration, growth, released, size, tick count) is saved with the entity, so a
 * reloaded grenade resumes mid-cloud.
 */
package renmelio.ava.entities.throwables;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import renmelio.ava.misc.AVASounds;
import renmelio.ava.util.data.DataTypes;

/**
 * When its fuse runs out it releases smoke instead of a blast. The cloud grows by growth each
 * tick up to full size, stays for duration ticks, then the grenade is removed.
 */
public class SmokeGrenadeEntity extends HandGrenadeEntity
{
    public static final float FULL_SIZE = 20.0F;
    protected int[] rgb = new int[3];
    protected int duration;
    protected float growth;
    protected String colour = "";
    protected boolean released;
    protected float size;
    protected int smokeTicks;

    public SmokeGrenadeEntity(EntityType<Entity> type, Level world)
    {
        super(type, world);
    }

    public SmokeGrenadeEntity(EntityType<Entity> type, LivingEntity shooter, Level world, double velocity, int range, int[] rgb, int duration, float growth, String colour)
    {
        // Passes null for the item and 0 in the slots where the MiscItems hand grenades pass the
        // item's damage and explosive radius, plus the active-smoke sound.
        super(type, shooter, world, velocity, null, false, 0, 0, range, 0.0F, AVASounds.SMOKE_GRENADE_ACTIVE.get());
        this.rgb = rgb;
        this.duration = duration;
        this.growth = growth;
        this.colour = colour;
    }

    @Override
    protected void explode(boolean impact)
    {
        // The released guard keeps the sound to a single play if explode is reached again after
        // release.
        if (!released)
            m_5496_(explosionSound, 1.0F, 1.0F);
        // Setting released is what starts growth and countdown in the tick method.
        released = true;
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        if (released)
        {
            // Example: growth 0.5 from 0 reaches FULL_SIZE 20 on the 40th tick; min clamps the
            // last step so size never passes 20.
            size = Math.min(FULL_SIZE, size + growth);
            // smokeTicks counts only once size is full, starting on the tick it reaches 20; with
            // growth 0.5 and duration 100 the entity is discarded on the 139th tick after release,
            // and with duration 0 on the first full tick.
            if (fullyExpanded() && ++smokeTicks >= duration)
                m_142687_(RemovalReason.DISCARDED);
        }
    }

    public boolean fullyExpanded()
    {
        return size >= FULL_SIZE;
    }

    @Override
    public void m_7380_(CompoundTag compound)
    {
        super.m_7380_(compound);
        // Saved alongside the parent's data so growth and countdown continue after a reload.
        compound.m_128359_("colour", colour);
        for (int i = 0; i < 3; i++)
            DataTypes.INT.write(compound, "rgb" + i, rgb[i]);
        DataTypes.INT.write(compound, "duration", duration);
        DataTypes.FLOAT.write(compound, "growth", growth);
        DataTypes.BOOLEAN.write(compound, "released", released);
        DataTypes.FLOAT.write(compound, "size", size);
        DataTypes.INT.write(compound, "smoketicks", smokeTicks);
    }

    @Override
    public void m_7378_(CompoundTag compound)
    {
        super.m_7378_(compound);
        colour = compound.m_128461_("colour");
        for (int i = 0; i < 3; i++)
            rgb[i] = DataTypes.INT.read(compound, "rgb" + i);
        duration = DataTypes.INT.read(compound, "duration");
        growth = DataTypes.FLOAT.read(compound, "growth");
        released = DataTypes.BOOLEAN.read(compound, "released");
        size = DataTypes.FLOAT.read(compound, "size");
        smokeTicks = DataTypes.INT.read(compound, "smoketicks");
    }
}
