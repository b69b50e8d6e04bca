// Stand-in for the game's VertexConsumer.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer
{
    VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_193479_(int argb);

    void m_5752_();
}
