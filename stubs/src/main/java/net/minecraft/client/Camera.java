// Stand-in for the game's Camera.
package net.minecraft.client;

import org.joml.Quaternionf;

public class Camera
{
    public final Quaternionf rotation = new Quaternionf();

    public Quaternionf m_253121_() { return rotation; }
}
