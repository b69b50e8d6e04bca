/*
 * Gun stats that boosts are keyed by, each translated through "ava.stats." plus its lowercase
 * name, lowercased with the root locale.
 */
package renmelio.ava.items.miscs.stats;

import net.minecraft.network.chat.Component;

public enum GunStatTypes
{
    DAMAGE, RANGE, ACCURACY, PENETRATION, FIRE_RATE;

    public Component getTranslatedName()
    {
        return Component.m_237115_("ava.stats." + name().toLowerCase(java.util.Locale.ROOT));
    }
}
