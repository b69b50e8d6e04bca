/*
 * Loads the mod through Fixture and uses reflection to check that every non-final public field of
 * AVASounds is registered as ava: plus the field name in lower case. It also checks that the sound
 * lists hold sample members, and that each RadioMessage has EU and NRF sounds named after it and
 * listed in RADIO_SOUNDS.
 */
package renmelio.ava.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import renmelio.ava.Fixture;

class AVASoundsTest
{
    @Test
    void loadingTheModRegistersEveryFieldAndRadioSoundInItsList() throws IllegalAccessException
    {
        new Fixture();
        // Final fields are skipped. Each other public field must be a static RegistryObject
        // holding a SoundEvent, or the cast or the null-receiver get fails.
        for (Field field : AVASounds.class.getFields())
            if (!Modifier.isFinal(field.getModifiers()))
            {
                SoundEvent sound = (SoundEvent) ((RegistryObject<?>) field.get(null)).get();
                // Locale.ROOT keeps the lower-casing independent of the machine's locale.
                assertEquals(new ResourceLocation("ava", field.getName().toLowerCase(Locale.ROOT)), ForgeRegistries.SOUND_EVENTS.getKey(sound));
            }
        assertTrue(AVASounds.SHOT_SOUNDS.contains(AVASounds.M4A1_SHOT));
        assertTrue(AVASounds.SHOT_SOUNDS.contains(AVASounds.SILENCED_SHOT));
        assertTrue(AVASounds.RELOAD_SOUNDS.contains(AVASounds.M4A1_RELOAD));
        assertTrue(AVASounds.BROADCAST_SOUNDS.contains(AVASounds.BROADCAST_CHARGE_SET));
        // noneMatch with == checks that HEADSHOT's own RegistryObject is absent.
        assertTrue(AVASounds.SHOT_SOUNDS.stream().noneMatch(sound -> sound == AVASounds.HEADSHOT));
        for (AVAWeaponUtil.RadioMessage radio : AVAWeaponUtil.RadioMessage.values())
        {
            assertEquals(new ResourceLocation("ava", radio.name().toLowerCase(Locale.ROOT) + "_eu"), ForgeRegistries.SOUND_EVENTS.getKey(radio.euSound.get()));
            assertEquals(new ResourceLocation("ava", radio.name().toLowerCase(Locale.ROOT) + "_nrf"), ForgeRegistries.SOUND_EVENTS.getKey(radio.nrfSound.get()));
            assertTrue(AVASounds.RADIO_SOUNDS.contains(radio.euSound));
            assertTrue(AVASounds.RADIO_SOUNDS.contains(radio.nrfSound));
        }
    }
}
