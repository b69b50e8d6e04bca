// Stand-in for the game's BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour
{
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }

    public static class Properties
    {
        float destroyTime;
        boolean hasCollision = true, isAir;
        SoundType soundType = SoundType.f_56742_;

        public static Properties m_284310_() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour block)
        {
            Properties p = new Properties();
            p.destroyTime = block.properties.destroyTime;
            p.hasCollision = block.properties.hasCollision;
            p.soundType = block.properties.soundType;
            return p;
        }

        /**
         * Explosion resistance is dropped here, unlike the game, which stores it.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; return this; }

        public Properties m_60978_(float destroyTime) { return m_60913_(destroyTime, destroyTime); }

        public Properties m_60910_() { hasCollision = false; return this; }

        public Properties m_222994_() { isAir = true; return this; }

        public Properties m_60918_(SoundType soundType) { this.soundType = soundType; return this; }
    }
}
