/*
 * Static helpers for client rendering and input: pose changes for held guns, a gradient fill,
 * right-aligned text and render-state toggles. Several helpers run their work between m_85836_ and
 * m_85849_ on the PoseStack they are given. Two pieces of static state are shared. FORCE_3D_MODEL
 * is set only while forceEnable3DModel runs, and Cache keeps the last event and gun passed to it.
 * fillGradient calls drawTransparent(true) and drawTransparent(false) as a pair around its draw.
 */
package renmelio.ava.util;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderHandEvent;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.misc.renderers.AVABakedModel;
import renmelio.ava.misc.renderers.Perspective;

public class AVAClientUtil
{
    /**
     * Read by the gun model's isGui3d while forceEnable3DModel runs.
     */
    public static boolean FORCE_3D_MODEL;

    /**
     * Runs the action with the view bobbing that the game applied to the pose taken back out.
     */
    public static void revertBobbing(PoseStack stack, float partialTicks, Runnable action)
    {
        // A null player skips the correction, but the action still runs.
        Player player = Minecraft.m_91087_().f_91074_;
        stack.m_85836_();
        if (player != null)
        {
            // walked is extrapolated from f_19867_ through f_19787_ by partialTicks and then
            // negated, so the sines and cosines below work against the game's bob. For example,
            // f_19787_ 2, f_19867_ 1.5 and partialTicks 0.5 give walked -2.25.
            float walked = -(player.f_19787_ + (player.f_19787_ - player.f_19867_) * partialTicks);
            float bob = Mth.m_14179_(partialTicks, player.f_36099_, player.f_36100_);
            // With walked -0.5 and bob 1, the first angle is -|cos(-0.5π - 0.2)|·5 ≈ -0.99 and the
            // second is -sin(-0.5π)·3 = 3. The shift below then comes to (0.5, 0, 0).
            stack.m_252781_(Axis.f_252529_.m_252977_(-Math.abs((float) Math.cos(walked * Math.PI - 0.2F) * bob) * 5.0F));
            stack.m_252781_(Axis.f_252403_.m_252977_(-(float) Math.sin(walked * Math.PI) * bob * 3.0F));
            stack.m_252880_(-(float) Math.sin(walked * Math.PI) * bob * 0.5F, Math.abs((float) Math.cos(walked * Math.PI) * bob), 0.0F);
        }
        // The action runs after the correction and before m_85849_, so it draws with the corrected
        // pose.
        action.run();
        stack.m_85849_();
    }

    /**
     * Static holders that each cacheRenderHandEvent call overwrites. Readers see only the latest
     * event and gun, and both stay null until the first call.
     */
    public static class Cache
    {
        public static RenderHandEvent EVENT;
        public static AVAItemGun GUN;

        public static void cacheRenderHandEvent(RenderHandEvent event, AVAItemGun gun)
        {
            EVENT = event;
            GUN = gun;
        }
    }

    /**
     * Applies a Perspective as a translation, then rotations by rotation.x, .y and .z in that
     * order, then the scale. Each step acts in the frame left by the one before, so reordering
     * them changes the result.
     */
    public static void transferStack(PoseStack stack, Perspective perspective)
    {
        Vector3f translation = perspective.getTranslation();
        Vector3f rotation = perspective.getRotation();
        Vector3f scale = perspective.getScale();
        stack.m_252880_(translation.x, translation.y, translation.z);
        stack.m_252781_(Axis.f_252529_.m_252977_(rotation.x));
        stack.m_252781_(Axis.f_252436_.m_252977_(rotation.y));
        stack.m_252781_(Axis.f_252403_.m_252977_(rotation.z));
        stack.m_85841_(scale.x, scale.y, scale.z);
    }

    /**
     * Moves the arm by the bobbing for running, walking or standing, in sixteenths of a block.
     */
    public static void bobMatrixStack(PoseStack stack, Player player, @Nullable AVAItemGun gun, boolean running, boolean moving)
    {
        Vector3f scale = AVABakedModel.v3f(0.1F);
        // Running takes priority over moving, and the default bob is used only when both flags are
        // false. All three bob sources get the same scale vector.
        Vector3f bob = running ? AVABakedModel.getBobRun(scale) : moving ? AVABakedModel.getBobWalk(scale) : AVABakedModel.getBobDefault(true, false, 1.0F, scale);
        // For example, a bob.x of 0.8 shifts the pose by 0.05.
        stack.m_252880_(bob.x / 16.0F, bob.y / 16.0F, bob.z / 16.0F);
    }

    public static boolean isCompetitiveModeEnabled()
    {
        return AVAServerConfig.isCompetitiveModeActivated();
    }

    /**
     * true turns blending on with the default function and turns depth testing off. false turns
     * depth testing back on and blending off, so callers pair the two calls around their drawing.
     */
    public static void drawTransparent(boolean transparent)
    {
        if (transparent)
        {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.disableDepthTest();
        }
        else
        {
            RenderSystem.enableDepthTest();
            RenderSystem.disableBlend();
        }
    }

    public static boolean isFocused()
    {
        return Minecraft.m_91087_().m_91302_();
    }

    public static boolean leftMouseDown()
    {
        return Minecraft.m_91087_().f_91067_.m_91560_();
    }

    public static void renderRightAlignedText(GuiGraphics graphics, Font font, Component text, int x, int y, int colour, boolean shadow)
    {
        graphics.m_280430_(font, text, x - font.m_92852_(text), y, colour);
    }

    /**
     * A rectangle whose colour runs from colourFrom to colourTo towards the given direction.
     */
    public static void fillGradient(PoseStack stack, int x1, int y1, int x2, int y2, int z, int colourFrom, int colourTo, Direction direction)
    {
        Matrix4f pose = stack.m_85850_().m_252922_();
        // Only an X-axis direction counts as horizontal. NORTH and SOUTH fall to the vertical
        // case, where the y1 corners take start.
        boolean horizontal = direction.m_122434_() == Direction.Axis.X;
        // WEST and UP swap the two colours. DOWN puts colourFrom at y1 and colourTo at y2, while
        // UP puts colourTo at y1. Likewise, EAST runs from colourFrom at x1 to colourTo at x2, and
        // WEST runs the other way.
        boolean reversed = direction == Direction.WEST || direction == Direction.UP;
        int start = reversed ? colourTo : colourFrom;
        int end = reversed ? colourFrom : colourTo;
        drawTransparent(true);
        RenderSystem.setShader(GameRenderer::m_172811_);
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        // Corners go (x1,y1), (x1,y2), (x2,y2), (x2,y1). In the vertical case each y1 corner gets
        // start and each y2 corner gets end. In the horizontal case each x1 corner gets start and
        // each x2 corner gets end.
        builder.m_252986_(pose, x1, y1, z).m_193479_(start).m_5752_();
        builder.m_252986_(pose, x1, y2, z).m_193479_(horizontal ? start : end).m_5752_();
        builder.m_252986_(pose, x2, y2, z).m_193479_(end).m_5752_();
        builder.m_252986_(pose, x2, y1, z).m_193479_(horizontal ? end : start).m_5752_();
        Tesselator.m_85913_().m_85914_();
        // Restores the depth and blend state that drawTransparent(true) changed above.
        drawTransparent(false);
    }

    public static void transformItemMatrix(PoseStack stack, Consumer<PoseStack> transform, Consumer<PoseStack> render)
    {
        stack.m_85836_();
        transform.accept(stack);
        render.accept(stack);
        stack.m_85849_();
    }

    /**
     * The finally block clears FORCE_3D_MODEL even when render throws. A nested call clears it as
     * soon as the inner call ends, while the outer render is still running.
     */
    public static void forceEnable3DModel(Runnable render)
    {
        FORCE_3D_MODEL = true;
        try
        {
            render.run();
        }
        finally
        {
            FORCE_3D_MODEL = false;
        }
    }
}
