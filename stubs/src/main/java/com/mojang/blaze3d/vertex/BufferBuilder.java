// Stand-in for the game's BufferBuilder.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public class BufferBuilder implements VertexConsumer
{
    public record Vertex(Vector3f pos, float u, float v, int colour)
    {
    }

    final List<Vertex> vertices = new ArrayList<>();
    private Vector3f pos;
    private float u, v;
    private int colour = -1;

    /**
     * Mode and format are ignored here; the game's builder sets them up before taking vertices.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { vertices.clear(); }

    @Override
    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z)
    {
        pos = pose.transformPosition(new Vector3f(x, y, z));
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v)
    {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public VertexConsumer m_193479_(int argb)
    {
        colour = argb;
        return this;
    }

    @Override
    public void m_5752_() { vertices.add(new Vertex(pos, u, v, colour)); }
}
