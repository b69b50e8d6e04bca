package renmelio.ava.misc.renderers;

/**
 * A key frame: the pose at a tick.
 */
public class Animation
{
    public final int tick;
    public final Perspective target3f;

    private Animation(int tick, Perspective target3f)
    {
        this.tick = tick;
        this.target3f = target3f;
    }

    public static Animation of(int tick, Perspective target3f)
    {
        return new Animation(tick, target3f);
    }
}
