// Stand-in for Forge's PlayLevelSoundEvent.
package net.minecraftforge.event;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.Event;

public class PlayLevelSoundEvent extends Event
{
    private final SoundEvent sound;

    public PlayLevelSoundEvent(SoundEvent sound) { this.sound = sound; }

    /**
     * This is never null here, unlike Forge's nullable holder.
     */
    public Holder<SoundEvent> getSound() { return () -> sound; }
}
