// Stand-in for the game's PlayerRenderer.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class PlayerRenderer extends EntityRenderer<AbstractClientPlayer>
{
    private final PlayerModel<AbstractClientPlayer> model = new PlayerModel<>();

    public record Arm(boolean left, Matrix4f pose)
    {
    }

    public PlayerRenderer(EntityRendererProvider.Context context) { super(context); }

    public PlayerModel<AbstractClientPlayer> m_7200_() { return model; }

    /**
     * Both hand methods only record the current pose matrix in RenderSystem.DRAWN, unlike the
     * game, which draws the arm.
     */
    public void m_117813_(PoseStack stack, MultiBufferSource buffer, int light, AbstractClientPlayer player) { RenderSystem.DRAWN.add(new Arm(true, new Matrix4f(stack.m_85850_().m_252922_()))); }

    public void m_117770_(PoseStack stack, MultiBufferSource buffer, int light, AbstractClientPlayer player) { RenderSystem.DRAWN.add(new Arm(false, new Matrix4f(stack.m_85850_().m_252922_()))); }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) { return null; }
}
