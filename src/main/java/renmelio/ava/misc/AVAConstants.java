/*
 * Holds shared colours, the client movement history written each tick by the gun status manager,
 * and the lookup from a block's sound type to a bullet impact sound.
 */
package renmelio.ava.misc;

import java.awt.Color;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

public class AVAConstants
{
    public static final Color AVA_GUN_BOOST_GREEN = new Color(0x5CCF3E);
    public static final Color AVA_HUD_COLOUR_BLUE = new Color(0x00D5FF);
    public static final Color AVA_HUD_COLOUR_WHITE = Color.WHITE;

    /**
     * The local player's horizontal movement over the last three client ticks, newest first.
     */
    public static float CURRENT_MOVEMENT, LAST_MOVMENT, LAST_MOVMENT_2;

    /**
     * The bullet impact sound for the block's sound type; blocks of other types play none.
     */
    public static Optional<SoundEvent> getBulletOnHitBlockSound(Level world, BlockState state, BlockPos pos)
    {
        // The sound types are compared by identity against the vanilla constants; types that are
        // not matched leave the sound null.
        SoundType type = state.m_60827_();
        RegistryObject<SoundEvent> sound = null;
        if (type == SoundType.f_56742_)
            sound = AVASounds.BULLET_BLOCK_ROCK;
        else if (type == SoundType.f_56736_)
            sound = AVASounds.BULLET_BLOCK_WOOD;
        else if (type == SoundType.f_56743_)
            sound = AVASounds.BULLET_BLOCK_METAL_THIN;
        else if (type == SoundType.f_56739_)
            sound = AVASounds.BULLET_BLOCK_DIRT;
        else if (type == SoundType.f_56740_)
            sound = AVASounds.BULLET_BLOCK_ORGANIC;
        else if (type == SoundType.f_56744_)
            sound = AVASounds.COMMON_BLOCK_GLASS;
        // A null sound gives an empty Optional. The registry object is resolved only when a sound
        // was matched.
        return Optional.ofNullable(sound).map(RegistryObject::get);
    }
}
