// Stand-in for the game's ItemRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemRenderer
{
    public record Drawn(ItemStack stack, ItemDisplayContext context)
    {
    }

    /**
     * Records stack and context in RenderSystem.DRAWN instead of drawing, unlike the game.
     */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffer, Level level, int seed) { RenderSystem.DRAWN.add(new Drawn(stack, context)); }
}
