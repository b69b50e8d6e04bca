package renmelio.ava.misc;

/**
 * A position in 0..max inclusive that wraps around at either end.
 */
public class Loop
{
    private final int max;
    private int current;

    public Loop(int max)
    {
        this.max = max;
    }

    public int current()
    {
        return current;
    }

    public int size()
    {
        return max + 1;
    }

    public void move(boolean forward)
    {
        if (forward)
            current = current >= max ? 0 : current + 1;
        else
            current = current <= 0 ? max : current - 1;
    }
}
