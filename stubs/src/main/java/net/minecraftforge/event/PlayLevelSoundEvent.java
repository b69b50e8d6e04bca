// Stand-in for Forge's PlayLevelSoundEvent.
package net.minecraftforge.event;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Event;

public class PlayLevelSoundEvent extends Event
{
    private final Level level;
    private final SoundEvent sound;
    private final Vec3 position;

    public PlayLevelSoundEvent(Level level, SoundEvent sound, Vec3 position)
    {
        this.level = level;
        this.sound = sound;
        this.position = position;
    }

    public Level getLevel() { return level; }

    public Holder<SoundEvent> getSound() { return () -> sound; }

    public Vec3 getPosition() { return position; }
}
