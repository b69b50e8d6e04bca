/*
 * A list of frames whose index equals the tick. append fills every tick from the current end up to
 * the key frame's tick, interpolating linearly from the last frame, then adds the key frame.
 */
package renmelio.ava.misc.renderers;

import java.util.ArrayList;

/**
 * One frame per tick; appended key frames are joined by frames blended between them.
 */
public class Animations extends ArrayList<Animation>
{
    public static final Animations EMPTY = new Animations();

    public static Animations of()
    {
        return new Animations();
    }

    public Animations append(Animation frame)
    {
        Perspective from = isEmpty() ? frame.target3f : get(size() - 1).target3f;
        // Index of the last frame, or -1 when the list is empty.
        int fromTick = size() - 1;
        for (int tick = size(); tick < frame.tick; tick++)
            add(Animation.of(tick, isEmpty() ? from : from.getPerspectivePartial(frame.target3f, (tick - fromTick) / (float) (frame.tick - fromTick))));
        // Placed at size(), not frame.tick, so a key frame whose tick has already passed lands at
        // the next free index.
        add(Animation.of(size(), frame.target3f));
        return this;
    }
}
