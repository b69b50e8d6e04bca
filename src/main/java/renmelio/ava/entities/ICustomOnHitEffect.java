package renmelio.ava.entities;

import java.awt.Color;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A block or entity that decides how a bullet hitting it looks and sounds.
 */
public interface ICustomOnHitEffect
{
    @Nullable
    Color getBulletHoleColour(Level world, BlockHitResult result);

    BlockState blockParticle(Level world, BlockHitResult result);

    Block bloodParticle();

    void onHit(Level world, Vec3 vec);

    boolean playsHeadShotSound();

    boolean bloodMark();
}
