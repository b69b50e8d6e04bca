// Stand-in for the game's Mth: the math helpers the mod calls.
package net.minecraft.util;

public class Mth
{
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }

    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }

    public static float m_14036_(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }

    public static float m_14177_(float degrees)
    {
        float f = degrees % 360.0F;
        return f >= 180.0F ? f - 360.0F : f < -180.0F ? f + 360.0F : f;
    }
}
