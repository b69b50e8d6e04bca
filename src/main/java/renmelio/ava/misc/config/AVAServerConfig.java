/*
 * Server config spec: competitive mode and ally damage, both off by default, and a headshot damage
 * multiplier that defaults to 2 and is bounded to 1..10.
 */
package renmelio.ava.misc.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class AVAServerConfig
{
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.BooleanValue COMPETITIVE_MODE = BUILDER.define("competitiveMode", false);
    public static final ForgeConfigSpec.BooleanValue ALLY_DAMAGE = BUILDER.define("allyDamage", false);
    /**
     * The spec's range check covers values outside 1.0 to 10.0.
     */
    public static final ForgeConfigSpec.DoubleValue HEADSHOT_DAMAGE_SCALE = BUILDER.defineInRange("headshotDamageScale", 2.0D, 1.0D, 10.0D);
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Reads the current config value; ForgeConfigSpec values throw if read before the config has
     * loaded.
     */
    public static boolean isCompetitiveModeActivated()
    {
        return COMPETITIVE_MODE.get();
    }
}
