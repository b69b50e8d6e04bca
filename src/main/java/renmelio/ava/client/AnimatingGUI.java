package renmelio.ava.client;

/**
 * A screen that shows animated models; while one is open, poses are drawn at their end-of-tick
 * state.
 */
public interface AnimatingGUI
{
}
