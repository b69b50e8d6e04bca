/*
 * Wraps a baked gun model and rebuilds its quads on each request. When the local player holds an
 * AVA gun, the copied quads are shifted by that gun's fire progress and rotated about Z by its
 * reload progress. The static helpers draw the held item in the first-person right-hand context
 * and draw the arms for the fire animation at the current fire progress.
 */
package renmelio.ava.misc.renderers.models;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.RenderHandEvent;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.gun_status.GunStatusClientManager;
import renmelio.ava.misc.renderers.AVABakedModel;
import renmelio.ava.misc.renderers.AnimationFactory;
import renmelio.ava.util.AVAClientUtil;
import renmelio.ava.util.AVACommonUtil;

/**
 * A gun's item model: the original quads, kicked back while the held gun fires and tilted while it
 * reloads.
 */
public class ModifiedGunModel extends AVABakedModel
{
    /**
     * Set while the gun model itself draws the first-person view in place of the hand render.
     */
    public static boolean ANIMATING = false;

    public ModifiedGunModel(BakedModel origin)
    {
        super(origin);
    }

    @Override
    public boolean m_7539_()
    {
        // True whenever AVAClientUtil.FORCE_3D_MODEL is set; otherwise the wrapped model's answer
        // is used.
        return AVAClientUtil.FORCE_3D_MODEL || super.m_7539_();
    }

    @Override
    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random)
    {
        // Each original quad is copied before the translate and rotate below work on the list.
        List<BakedQuad> quads = AVACommonUtil.collect(origin.m_213637_(state, side, random), this::copyQuad);
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Progress comes from the local player's held item, not from the stack being rendered;
        // with no player or no gun, the copies come back unchanged.
        if (player != null && player.m_21205_().m_41720_() instanceof AVAItemGun gun)
        {
            ItemStack stack = player.m_21205_();
            int fire = GunStatusClientManager.INSTANCE.getProgressFor(stack, "fire", false);
            for (BakedQuad quad : quads)
                translateQuadFrom(quad, 1.0F, fire, 1, gun.getFireAnimation(stack) + 1, Direction.SOUTH);
            int reload = GunStatusClientManager.INSTANCE.getProgressFor(stack, "reload", false);
            // Rotates up to 20 degrees about Z around v3f(8), with reload progress measured
            // against the right-hand reload frame count.
            quads = rotateQuadTo(quads, 20.0F, reload, 1, AnimationFactory.getReloadAnimations(gun).getB().size(), Direction.Axis.Z, v3f(8.0F));
        }
        return quads;
    }

    public static void renderItems(MultiBufferSource buffer, PoseStack stack, LocalPlayer player, int light)
    {
        Minecraft.m_91087_().m_91291_().m_269128_(player.m_21205_(), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, light, OverlayTexture.f_118083_, stack, buffer, player.m_9236_(), player.m_19879_());
    }

    public static void animateHands(RenderHandEvent event, LocalPlayer player, float partialTicks)
    {
        // Draws nothing unless the held item is an AVA gun; the result of the render call is
        // ignored.
        if (player.m_21205_().m_41720_() instanceof AVAItemGun gun)
            AnimationFactory.renderHandAnimations(event, player, AnimationFactory.getFireAnimations(gun), GunStatusClientManager.INSTANCE.getProgressFor(player.m_21205_(), "fire", false), partialTicks);
    }
}
