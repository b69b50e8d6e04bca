// Stand-in for Forge's IQuadTransformer.
package net.minecraftforge.client.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;

public interface IQuadTransformer
{
    int STRIDE = 8;

    void processInPlace(BakedQuad quad);

    default void processInPlace(List<BakedQuad> quads) { quads.forEach(this::processInPlace); }
}
