// Stand-in for the game's Direction.
package net.minecraft.core;

public enum Direction
{
    DOWN(Axis.Y, -1), UP(Axis.Y, 1), NORTH(Axis.Z, -1), SOUTH(Axis.Z, 1), WEST(Axis.X, -1), EAST(Axis.X, 1);

    private final Axis axis;
    private final int step;

    Direction(Axis axis, int step)
    {
        this.axis = axis;
        this.step = step;
    }

    public static Direction m_122372_(float x, float y, float z)
    {
        Direction best = NORTH;
        // A zero vector yields DOWN here, whereas the game's search returns NORTH.
        float bestDot = -Float.MAX_VALUE;
        for (Direction d : values())
        {
            float dot = (d.axis == Axis.X ? x : d.axis == Axis.Y ? y : z) * d.step;
            if (dot > bestDot)
            {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    public Axis m_122434_() { return axis; }

    public enum Axis
    {
        X, Y, Z
    }
}
