// Stand-in for the game's Transformation.
package com.mojang.math;

import org.joml.*;

public class Transformation
{
    private final Vector3f translation, scale;
    private final Quaternionf left, right;

    public Transformation(Vector3f translation, Quaternionf left, Vector3f scale, Quaternionf right)
    {
        this.translation = translation == null ? new Vector3f() : new Vector3f(translation);
        this.left = left == null ? new Quaternionf() : new Quaternionf(left);
        this.scale = scale == null ? new Vector3f(1, 1, 1) : new Vector3f(scale);
        this.right = right == null ? new Quaternionf() : new Quaternionf(right);
    }

    public Matrix4f m_252783_() { return new Matrix4f().translation(translation).rotate(left).scale(scale).rotate(right); }

    public boolean isIdentity() { return m_252783_().equals(new Matrix4f()); }

    public Vector3f m_252829_() { return new Vector3f(translation); }

    public Quaternionf m_253244_() { return new Quaternionf(left); }

    public Vector3f m_252900_() { return new Vector3f(scale); }

    public Quaternionf m_252848_() { return new Quaternionf(right); }
}
