/*
 * Looks up a gun's first-person arm animations and poses from its static model. A fixed stack
 * constant is always passed, so the results depend only on the gun item, not on the held stack's
 * data. renderHandAnimations takes a pair of frame lists, gets the pose for a tick from
 * AVABakedModel, moves the pose stack and draws the player's arms with the player renderer.
 */
package renmelio.ava.misc.renderers;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderHandEvent;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.misc.Pair;
import renmelio.ava.util.AVAClientUtil;

/**
 * The gun's arm animations, each a pair of left and right hand frames.
 */
public class AnimationFactory
{
    /**
     * A holds the left-hand frames and B the right; the other three animation getters return the
     * same shape.
     */
    public static Pair<Animations, Animations> getDrawAnimations(AVAItemGun gun)
    {
        return gun.getStaticModel(ItemStack.f_41583_).draw();
    }

    public static Pair<Animations, Animations> getFireAnimations(AVAItemGun gun)
    {
        return gun.getStaticModel(ItemStack.f_41583_).fire();
    }

    public static Pair<Animations, Animations> getReloadAnimations(AVAItemGun gun)
    {
        return gun.getStaticModel(ItemStack.f_41583_).reload();
    }

    public static Pair<Animations, Animations> getInstallSilencerAnimations(AVAItemGun gun)
    {
        return gun.getStaticModel(ItemStack.f_41583_).installSilencer();
    }

    /**
     * Appends exactly one pose to each list, so both grow by one; addIdleTransformations follows
     * the same pattern with idle poses.
     */
    public static void addRunTransformations(AVAItemGun gun, List<Perspective> leftHands, List<Perspective> rightHands)
    {
        leftHands.add(gun.getStaticModel(ItemStack.f_41583_).leftRun());
        rightHands.add(gun.getStaticModel(ItemStack.f_41583_).rightRun());
    }

    public static void addIdleTransformations(AVAItemGun gun, List<Perspective> leftHands, List<Perspective> rightHands)
    {
        leftHands.add(gun.getStaticModel(ItemStack.f_41583_).leftIdle());
        rightHands.add(gun.getStaticModel(ItemStack.f_41583_).rightIdle());
    }

    /**
     * Draws each arm that has frames, at the pose of the tick; the left one only with an empty off
     * hand. False when neither was drawn.
     */
    public static boolean renderHandAnimations(RenderHandEvent event, LocalPlayer player, Pair<Animations, Animations> animations, int tick, float partialTicks)
    {
        // The renderer for the local player is cast to PlayerRenderer, which provides the per-arm
        // draw calls used below.
        PlayerRenderer renderer = (PlayerRenderer) Minecraft.m_91087_().m_91290_().m_114382_(player);
        boolean drawn = false;
        // An empty frame list means that arm isn't drawn at all.
        if (!animations.getA().isEmpty() && player.m_21206_().m_41619_())
        {
            // Pushed before the pose is applied and popped right after the draw, so this arm's
            // transform doesn't carry over to the other arm or later renders.
            event.getPoseStack().m_85836_();
            // AVABakedModel derives the pose from the frame list, the whole tick and partialTicks.
            AVAClientUtil.transferStack(event.getPoseStack(), AVABakedModel.getPerspectiveInBetween(animations.getA(), tick, partialTicks));
            renderer.m_117813_(event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), player);
            event.getPoseStack().m_85849_();
            drawn = true;
        }
        // The right arm does not depend on what the off hand holds.
        if (!animations.getB().isEmpty())
        {
            event.getPoseStack().m_85836_();
            AVAClientUtil.transferStack(event.getPoseStack(), AVABakedModel.getPerspectiveInBetween(animations.getB(), tick, partialTicks));
            renderer.m_117770_(event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), player);
            event.getPoseStack().m_85849_();
            drawn = true;
        }
        return drawn;
    }
}
