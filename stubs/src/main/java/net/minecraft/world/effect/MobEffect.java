// Stand-in for the game's MobEffect.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public class MobEffect
{
    private final String name;

    public MobEffect(String name) { this.name = name; }

    /**
     * Literal here; the game translates.
     */
    public Component m_19482_() { return Component.m_237113_(name); }
}
