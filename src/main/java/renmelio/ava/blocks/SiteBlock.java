/*
 * A bomb-site block that sets its own bullet reactions through ICustomOnHitEffect. Bullet holes on
 * it are red, hit particles use a fixed block state, and each hit spawns one particle at the point
 * of impact. trigger removes the block, and it drops nothing. Headshot sounds and blood marks are
 * turned off for it.
 */
package renmelio.ava.blocks;

import java.awt.Color;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.entities.ICustomOnHitEffect;

/**
 * A bomb site: a charge blowing up next to it destroys it. Bullets leave red marks and sparks.
 */
public class SiteBlock extends Block implements ICustomOnHitEffect
{
    public SiteBlock(Properties properties)
    {
        super(properties);
    }

    public void trigger(Level world, BlockPos pos)
    {
        // The false flag means the block drops no item when it is destroyed.
        world.m_46961_(pos, false);
    }

    @Override
    public Color getBulletHoleColour(Level world, BlockHitResult result)
    {
        return Color.RED;
    }

    @Override
    public BlockState blockParticle(Level world, BlockHitResult result)
    {
        return Blocks.f_50330_.m_49966_();
    }

    @Override
    public Block bloodParticle()
    {
        return Blocks.f_50016_;
    }

    @Override
    public void onHit(Level world, Vec3 vec)
    {
        // Zero speed on all three axes keeps the particle at the point of impact.
        world.m_7106_(ParticleTypes.f_123810_, vec.f_82479_, vec.f_82480_, vec.f_82481_, 0.0D, 0.0D, 0.0D);
    }

    @Override
    public boolean playsHeadShotSound()
    {
        return false;
    }

    @Override
    public boolean bloodMark()
    {
        return false;
    }
}
