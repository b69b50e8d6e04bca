/*
 * Fixed pose data for the field knife: a rest pose and two 11-frame sequences (ticks 0..10). Each
 * sequence moves from rest to a key pose at tick 4 and back to rest at tick 10.
 */
package renmelio.ava.misc.renderers.meleemodels.field_knife;

import renmelio.ava.misc.renderers.Animation;
import renmelio.ava.misc.renderers.Animations;
import renmelio.ava.misc.renderers.Perspective;

/**
 * The field knife's right arm: at rest, and its left (slash) and right (stab) attacks over 10 ticks.
 */
public class FieldKnifeModel
{
    public static final Perspective RIGHT_HAND_ORIGINAL = new Perspective(new float[] { 0, 0, 25 }, new float[] { -0.15F, -0.6F, 0.15F }, new float[] { 1, 1, 1 });
    /**
     * At tick 2 the pose is halfway to the tick-4 pose, so its rotation is (0, -15, 32.5).
     */
    public static final Animations LEFT_HAND_ANIMATION = Animations.of()
            .append(Animation.of(0, RIGHT_HAND_ORIGINAL))
            .append(Animation.of(4, new Perspective(new float[] { 0, -30, 40 }, new float[] { 0.1F, -0.5F, 0.05F }, new float[] { 1, 1, 1 })))
            .append(Animation.of(10, RIGHT_HAND_ORIGINAL));
    /**
     * At tick 4 it reaches -20 on the first rotation axis, and its z translation moves from 0.15
     * to -0.2.
     */
    public static final Animations RIGHT_HAND_ANIMATION = Animations.of()
            .append(Animation.of(0, RIGHT_HAND_ORIGINAL))
            .append(Animation.of(4, new Perspective(new float[] { -20, 0, 25 }, new float[] { -0.15F, -0.55F, -0.2F }, new float[] { 1, 1, 1 })))
            .append(Animation.of(10, RIGHT_HAND_ORIGINAL));
}
