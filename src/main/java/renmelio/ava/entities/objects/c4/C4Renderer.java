package renmelio.ava.entities.objects.c4;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

import renmelio.ava.items.init.MiscItems;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.util.AVAClientUtil;
import renmelio.ava.util.AVACommonUtil;

/**
 * Draws a C4Entity as the C4 item at half scale, turned by its blended yaw and pitch, then a
 * camera-facing orange label above it showing either Defused or the getDisplayTime countdown. In
 * competitive mode, while the charge is not defused, the local player also sees a red mark with
 * its distance if they are on the EU side or the charge is exposed. drawMarkAndDistance is public
 * and static and takes its own texture and vertical offset; it draws a textured quad through draw
 * and then the distance text.
 */
public class C4Renderer extends EntityRenderer<C4Entity>
{
    private static final ResourceLocation RED_MARK = new ResourceLocation("ava", "textures/entities/c4_mark_red.png");
    public static final ResourceLocation BLUE_MARK = new ResourceLocation("ava", "textures/entities/c4_mark_blue.png");
    /**
     * Built on the first render and reused for every later draw.
     */
    private static ItemStack C4_STACK;

    public C4Renderer(EntityRendererProvider.Context renderManagerIn)
    {
        super(renderManagerIn);
    }

    @Override
    public void m_7392_(C4Entity entity, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn)
    {
        if (C4_STACK == null)
            C4_STACK = new ItemStack(MiscItems.C4.get());
        Minecraft minecraft = Minecraft.m_91087_();
        // First push/pop block holds the item transform: yaw and pitch are blended by partialTicks
        // between previous and current values, and yaw is offset by -180 degrees.
        stack.m_85836_();
        stack.m_85841_(0.5F, 0.5F, 0.5F);
        stack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 180F));
        stack.m_252781_(Axis.f_252529_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_())));
        stack.m_252880_(0F, 0.15F, 0F);
        minecraft.m_91291_().m_269128_(C4_STACK,
                ItemDisplayContext.HEAD,
                packedLightIn,
                OverlayTexture.f_118083_,
                stack,
                bufferIn,
                entity.m_9236_(),
                entity.m_19879_());
        stack.m_85849_();

        stack.m_85836_();
        // Label sits 0.75 above m_20206_; the negative x and y scale of 0.025 keeps the
        // camera-facing text upright and readable.
        float y = entity.m_20206_() + 0.75F;
        stack.m_85837_(0D, y, 0D);
        stack.m_252781_(minecraft.m_91290_().f_114358_.m_253121_());
        stack.m_85841_(-0.025F, -0.025F, 0.025F);
        Matrix4f matrix4f = stack.m_85850_().m_252922_();
        Font font = minecraft.f_91062_;
        MutableComponent text;
        if (entity.defused())
            text = Component.m_237113_("Defused");
        else
            text = Component.m_237113_(entity.getDisplayTime());
        // Shifts left by half the text width to centre it.
        float x = -font.m_92852_(text) / 2;
        font.m_272077_(text, x, 0F, 0xFFFF9700, false, matrix4f, bufferIn, Font.DisplayMode.SEE_THROUGH, 0, packedLightIn);
        stack.m_85849_();

        Player player = minecraft.f_91074_;
        // Needs a local player, competitive mode and an undefused charge; EU players always see
        // the mark, others only once EXPOSED is set.
        if (player != null && AVAClientUtil.isCompetitiveModeEnabled() && !entity.defused())
        {
            if (AVAWeaponUtil.TeamSide.getSideFor(player) == AVAWeaponUtil.TeamSide.EU || entity.exposed())
            {
                drawMarkAndDistance(player, entity, stack, bufferIn, packedLightIn, RED_MARK, 0F);
            }
        }
    }

    public static void drawMarkAndDistance(Player player, Entity entity, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn, ResourceLocation texture, float extraTranslation)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;
        stack.m_85836_();
        stack.m_252781_(minecraft.m_91290_().f_114358_.m_253121_());
        // Turned 180 degrees about z, then placed at -0.6 plus extraTranslation before the quad is
        // drawn.
        stack.m_252781_(Axis.f_252403_.m_252977_(180F));
        stack.m_252880_(0F, -0.6F + extraTranslation, 0F);
        AVAClientUtil.drawTransparent(true);
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, texture);
        draw(Tesselator.m_85913_().m_85915_(), Tesselator.m_85913_(), stack);
        // Text goes 0.3 above the quad, scaled 0.015 with x and y flipped, and turned 180 degrees
        // about z again so it reads upright.
        stack.m_252880_(0F, 0.3F, 0F);
        stack.m_85841_(-0.015F, -0.015F, 0.015F);
        stack.m_252781_(Axis.f_252403_.m_252977_(180F));
        // Light grey distance text with shadow, an m suffix and the SEE_THROUGH display mode.
        Component text = Component.m_237113_(AVACommonUtil.roundEntityDistance(player, entity) + "m");
        float x = -font.m_92852_(text) / 2;
        font.m_272077_(text, x, 0F, 0xFFCCCCCC, true, stack.m_85850_().m_252922_(), bufferIn, Font.DisplayMode.SEE_THROUGH, 0, packedLightIn);
        // Matches the drawTransparent(true) call above, before the pose is popped.
        AVAClientUtil.drawTransparent(false);
        stack.m_85849_();
    }

    /**
     * Builds one quad from -0.25 to 0.25 in x and y, with texture v = 1 on the top edge, and
     * submits it straight away through the tessellator.
     */
    private static void draw(BufferBuilder bufferbuilder, Tesselator tessellator, PoseStack stack)
    {
        Matrix4f matrix4f = stack.m_85850_().m_252922_();
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        float size = 1F / 4F;
        bufferbuilder.m_252986_(matrix4f, -size, size, 0.0F).m_7421_(0.0F, 1.0F).m_5752_();
        bufferbuilder.m_252986_(matrix4f, size, size, 0.0F).m_7421_(1.0F, 1.0F).m_5752_();
        bufferbuilder.m_252986_(matrix4f, size, -size, 0.0F).m_7421_(1.0F, 0.0F).m_5752_();
        bufferbuilder.m_252986_(matrix4f, -size, -size, 0.0F).m_7421_(0.0F, 0.0F).m_5752_();
        tessellator.m_85914_();
    }

    @Override
    public ResourceLocation m_5478_(C4Entity entity)
    {
        // Returns null; the entity's look comes only from the item render and the overlays in
        // m_7392_.
        return null;
    }
}
