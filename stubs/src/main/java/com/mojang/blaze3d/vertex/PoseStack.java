// Stand-in for the game's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public class PoseStack
{
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.add(new Pose(new Matrix4f())); }

    public void m_85836_() { poses.addLast(new Pose(new Matrix4f(poses.getLast().pose))); }

    public void m_85849_()
    {
        if (poses.size() == 1)
            throw new IllegalStateException("Pose stack underflow");
        poses.removeLast();
    }

    public Pose m_85850_() { return poses.getLast(); }

    public void m_252880_(float x, float y, float z) { poses.getLast().pose.translate(x, y, z); }

    public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }

    public void m_85841_(float x, float y, float z) { poses.getLast().pose.scale(x, y, z); }

    public void m_252781_(Quaternionf rotation) { poses.getLast().pose.rotate(rotation); }

    /**
     * Holds only the position matrix, while the game's Pose also carries a normal matrix.
     */
    public record Pose(Matrix4f pose)
    {
        public Matrix4f m_252922_() { return pose; }
    }
}
