/*
 * Defines the client config spec: ten boolean toggles, all true by default, covering visual
 * effects, a radio voice and first-person animations. Static initializers run in textual order, so
 * every value has to be defined on BUILDER before SPEC is built.
 */
package renmelio.ava.misc.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class AVAClientConfig
{
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.BooleanValue ENABLE_BULLET_TRAIL_EFFECT = BUILDER.define("bulletTrailEffect", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_KILL_EFFECT = BUILDER.define("killEffect", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_HIT_EFFECT = BUILDER.define("hitEffect", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_BLOOD_EFFECT = BUILDER.define("bloodEffect", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_BULLET_HOLE_EFFECT = BUILDER.define("bulletHoleEffect", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_PASSIVE_RADIO_VOICE = BUILDER.define("passiveRadioVoice", true);
    public static final ForgeConfigSpec.BooleanValue FP_DRAW_ANIMATION = BUILDER.define("fpDrawAnimation", true);
    public static final ForgeConfigSpec.BooleanValue FP_INSTALL_SILENCER_ANIMATION = BUILDER.define("fpInstallSilencerAnimation", true);
    public static final ForgeConfigSpec.BooleanValue FP_RELOAD_ANIMATION = BUILDER.define("fpReloadAnimation", true);
    public static final ForgeConfigSpec.BooleanValue FP_BOBBING = BUILDER.define("fpBobbing", true);
    /**
     * Built after every define above, so this spec holds all ten values; a define placed below
     * this line would not be part of it.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
