// Stand-in for Forge's TransformationHelper.
package net.minecraftforge.common.util;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class TransformationHelper
{
    public static Quaternionf quatFromXYZ(Vector3f xyz, boolean degrees)
    {
        float f = degrees ? (float) Math.PI / 180 : 1;
        return new Quaternionf().rotationXYZ(xyz.x * f, xyz.y * f, xyz.z * f);
    }
}
