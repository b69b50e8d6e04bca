/*
 * Plants C4 through a hold-to-use cycle: using the item starts it, the use lasts PLANT_TIME ticks,
 * and the finishing callback spawns the C4 entity on the server. The left-hand pose and the
 * right-hand keypad animation are public, and the animation's last keyframe sits at PLANT_TIME,
 * the same tick planting finishes.
 */
package renmelio.ava.items.miscs;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import renmelio.ava.entities.objects.c4.C4Entity;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.renderers.Animation;
import renmelio.ava.misc.renderers.Animations;
import renmelio.ava.misc.renderers.Perspective;

/**
 * Holding use for the plant time sets a C4 at the player's feet and uses the item up.
 */
public class C4Item extends Item
{
    /**
     * At 20 ticks a second this is three seconds.
     */
    public static final int PLANT_TIME = 60;
    public static final Perspective LEFT_HAND = new Perspective(new float[] { 0, 0, 35 }, new float[] { 0.2F, -0.7F, -0.2F }, new float[] { 0.45F, 1, 0.45F });
    private static final Perspective RIGHT_HAND_UP = new Perspective(new float[] { 0, 0, 25 }, new float[] { -0.15F, -0.6F, 0.15F }, new float[] { 1, 1, 1 });
    private static final Perspective RIGHT_HAND_DOWN = new Perspective(new float[] { 20, 0, 25 }, new float[] { -0.15F, -0.7F, 0.05F }, new float[] { 1, 1, 1 });
    /**
     * The right arm taps the keypad while the C4 is planted.
     */
    public static final Animations RIGHT_HAND = Animations.of()
            .append(Animation.of(0, RIGHT_HAND_UP))
            .append(Animation.of(10, RIGHT_HAND_DOWN))
            .append(Animation.of(30, RIGHT_HAND_UP))
            .append(Animation.of(45, RIGHT_HAND_DOWN))
            .append(Animation.of(PLANT_TIME, RIGHT_HAND_UP));

    public C4Item(Properties properties)
    {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand)
    {
        // Begins using the item, so the duration below has to run out before the finishing method
        // is called; the stack comes back unchanged.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public int m_8105_(ItemStack stack)
    {
        // Releasing use before this many ticks never reaches the finishing method, so nothing is
        // planted.
        return PLANT_TIME;
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level world, LivingEntity entity)
    {
        // Only the server, and only for a player, spawns the entity and takes the item, so the
        // plant happens once; any other user gets the stack back as is.
        if (!world.m_5776_() && entity instanceof Player player)
        {
            world.m_7967_(new C4Entity(world, player));
            // A null player argument means every nearby player hears the sound, the planter
            // included.
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), AVASounds.C4_SETS.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            // The shared C4 state changes only after the entity has been added.
            AVAWeaponUtil.updateC4State(AVAWeaponUtil.C4State.C4_ON_SET);
            // Removes one C4; the same stack is returned, possibly now empty.
            stack.m_41774_(1);
        }
        return stack;
    }
}
