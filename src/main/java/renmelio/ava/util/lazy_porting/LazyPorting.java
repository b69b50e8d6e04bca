/*
 * Clamps each component of a Vector3f to a range, changing the vector in place.
 */
package renmelio.ava.util.lazy_porting;

import org.joml.Vector3f;

public class LazyPorting
{
    public static void clampVector3f(Vector3f vector, float min, float max)
    {
        // Each axis takes min(max, v) and then max(min, that). With a range of 0 to 1, 1.5 becomes
        // 1 and -2 becomes 0.
        vector.set(Math.max(min, Math.min(max, vector.x)), Math.max(min, Math.min(max, vector.y)), Math.max(min, Math.min(max, vector.z)));
    }
}
