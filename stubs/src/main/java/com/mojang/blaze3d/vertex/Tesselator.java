// Stand-in for the game's Tesselator.
package com.mojang.blaze3d.vertex;

import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.resources.ResourceLocation;

public class Tesselator
{
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    public record Drawn(ResourceLocation texture, List<BufferBuilder.Vertex> vertices)
    {
    }

    public static Tesselator m_85913_() { return INSTANCE; }

    public BufferBuilder m_85915_() { return builder; }

    /**
     * Records the texture and vertices instead of drawing them, unlike the game.
     */
    public void m_85914_() { RenderSystem.DRAWN.add(new Drawn(RenderSystem.shaderTexture, List.copyOf(builder.vertices))); }
}
