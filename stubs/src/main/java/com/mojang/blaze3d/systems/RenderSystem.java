// Stand-in for the game's RenderSystem.
package com.mojang.blaze3d.systems;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem
{
    public static final List<Object> DRAWN = new ArrayList<>();
    public static final float[] shaderColor = {1, 1, 1, 1};
    public static ResourceLocation shaderTexture;
    public static boolean blend, depthTest = true;

    /**
     * Drops the shader supplier, while the game's RenderSystem keeps it as the shader for later
     * draws.
     */
    public static void setShader(Supplier<ShaderInstance> shader)
    {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) { shaderTexture = texture; }

    public static void setShaderColor(float r, float g, float b, float a)
    {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    public static void defaultBlendFunc()
    {
    }

    public static void enableDepthTest() { depthTest = true; }

    public static void disableDepthTest() { depthTest = false; }
}
