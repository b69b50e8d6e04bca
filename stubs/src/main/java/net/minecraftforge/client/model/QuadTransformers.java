// Stand-in for Forge's QuadTransformers.
package net.minecraftforge.client.model;

import com.mojang.math.Transformation;

import org.joml.*;

public class QuadTransformers
{
    public static IQuadTransformer applying(Transformation transformation)
    {
        Matrix4f matrix = transformation.m_252783_();
        // Only vertex positions change here; Forge also transforms each vertex normal.
        return quad ->
        {
            int[] v = quad.m_111303_();
            for (int i = 0; i < v.length; i += IQuadTransformer.STRIDE)
            {
                Vector3f pos = matrix.transformPosition(new Vector3f(Float.intBitsToFloat(v[i]), Float.intBitsToFloat(v[i + 1]), Float.intBitsToFloat(v[i + 2])));
                v[i] = Float.floatToRawIntBits(pos.x);
                v[i + 1] = Float.floatToRawIntBits(pos.y);
                v[i + 2] = Float.floatToRawIntBits(pos.z);
            }
        };
    }
}
