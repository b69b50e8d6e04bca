/*
 * A pose of three vectors. The float-array constructor copies the arrays into new vectors, while
 * the vector constructor keeps the given objects. mul, withScale and getPerspectivePartial copy
 * each vector before changing it, so the source pose stays untouched.
 */
package renmelio.ava.misc.renderers;

import org.joml.Vector3f;

/**
 * A pose: rotation in degrees, translation and scale.
 */
public class Perspective
{
    public final Vector3f rotation;
    public final Vector3f translation;
    public final Vector3f scale;

    public Perspective(float[] rotation, float[] translation, float[] scale)
    {
        this(new Vector3f(rotation), new Vector3f(translation), new Vector3f(scale));
    }

    public Perspective(Vector3f rotation, Vector3f translation, Vector3f scale)
    {
        this.rotation = rotation;
        this.translation = translation;
        this.scale = scale;
    }

    public static Perspective translation(float x, float y, float z)
    {
        // Zero rotation, the given translation, and AVABakedModel.ONE_A as scale.
        return new Perspective(new float[3], new float[] { x, y, z }, AVABakedModel.ONE_A);
    }

    public Perspective mul(float factor)
    {
        // Scale is multiplied too, so mul(0.5) on a unit scale gives a scale of 0.5.
        return new Perspective(new Vector3f(rotation).mul(factor), new Vector3f(translation).mul(factor), new Vector3f(scale).mul(factor));
    }

    public Perspective withScale(float x, float y, float z)
    {
        return new Perspective(new Vector3f(rotation), new Vector3f(translation), new Vector3f(x, y, z));
    }

    public Vector3f getRotation()
    {
        // Returns the stored vector, so changing it changes this pose; the other two getters do
        // the same.
        return rotation;
    }

    public Vector3f getTranslation()
    {
        return translation;
    }

    public Vector3f getScale()
    {
        return scale;
    }

    /**
     * The pose a fraction of the way from this one to the other.
     */
    public Perspective getPerspectivePartial(Perspective other, float partial)
    {
        // Each component blends linearly: partial 0 gives this pose and 1 gives other; a rotation
        // from 0 to 40 at 0.25 gives 10.
        return new Perspective(new Vector3f(rotation).lerp(other.rotation, partial), new Vector3f(translation).lerp(other.translation, partial), new Vector3f(scale).lerp(other.scale, partial));
    }
}
