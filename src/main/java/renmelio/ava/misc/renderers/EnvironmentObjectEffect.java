/*
 * Copies the hit location, face and block position from a block hit result when constructed. fades
 * is fixed by the creator, and colour is optional; setColour returns this so it can be chained
 * after the constructor.
 */
package renmelio.ava.misc.renderers;

import java.awt.Color;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A mark on a block face (bullet hole, blood, grenade scorch).
 */
public class EnvironmentObjectEffect
{
    public final Vec3 location;
    public final Direction face;
    public final BlockPos pos;
    public final boolean fades;
    /**
     * Stays null unless setColour is called with a colour.
     */
    @Nullable
    public Color colour;

    public EnvironmentObjectEffect(BlockHitResult result, boolean fades)
    {
        this.location = result.m_82450_();
        this.face = result.m_82434_();
        this.pos = result.m_82425_();
        this.fades = fades;
    }

    public EnvironmentObjectEffect setColour(@Nullable Color colour)
    {
        this.colour = colour;
        return this;
    }
}
