/*
 * Registers the mod's sound events with a Forge DeferredRegister under the "ava" namespace and
 * exposes each one through a public static RegistryObject field. The field initializers only yield
 * null. The static block then uses reflection to register one sound per public non-final field,
 * named after the lowercased field name, and writes the result back into that field. It also sorts
 * each sound into category lists by substrings of the field name. registerAll adds a second,
 * separate batch of "_eu" and "_nrf" sounds for every AVAWeaponUtil.RadioMessage constant and
 * collects them in RADIO_SOUNDS.
 */
package renmelio.ava.misc;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.AVA;

public class AVASounds
{
    /**
     * Every sound in this class, both reflected fields and radio sounds, is added here. The mod
     * has to hand this register to an event bus for the entries to reach the game's sound
     * registry.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "ava");

    /**
     * get ignores its argument and returns null, so these strings are never used. The static block
     * later overwrites each field with a registration named after the field itself. For example,
     * AIM becomes ava:aim rather than ava:default_aim, and M4A1_SHOT becomes ava:m4a1_shot rather
     * than ava:m4a1_shoot.
     */
    public static RegistryObject<SoundEvent> AIM = get("default_aim");
    public static RegistryObject<SoundEvent> GRENADE_PULL = get("default_pull_grenade");
    /**
     * Fields with no initializer are treated the same way as those calling get. Being public and
     * non-final is all it takes to be registered.
     */
    public static RegistryObject<SoundEvent> SILENCER_INSTALLS;
    public static RegistryObject<SoundEvent> SILENCER_UNINSTALLS;
    /**
     * The lowercased name "silenced_shot" contains "_shot", so this sound ends up in SHOT_SOUNDS.
     */
    public static RegistryObject<SoundEvent> SILENCED_SHOT; // GUN SHOT
    public static RegistryObject<SoundEvent> PARACHUTE_OPEN = get("parachute_open");
    public static RegistryObject<SoundEvent> NIGHT_VISION_ACTIVATE = get("night_vision_activate");
    public static RegistryObject<SoundEvent> BIO_INDICATOR_BEEP;
    public static RegistryObject<SoundEvent> CHAT_MESSAGE;
    public static RegistryObject<SoundEvent> UAV_CAPTURED = get("uav_captured");
    public static RegistryObject<SoundEvent> UAV_CAPTURES = get("uav_captures");
    public static RegistryObject<SoundEvent> AMMO_KIT_SUPPLIER_CONSUME = get("ammo_kit_supplier_consume");
    /**
     * "headshot" and "headshot_helmet" have no underscore before "shot" and match no other
     * keyword, so both are registered but join no category list.
     */
    public static RegistryObject<SoundEvent> HEADSHOT;
    public static RegistryObject<SoundEvent> HEADSHOT_HELMET;
    public static RegistryObject<SoundEvent> GRENADE_HIT = get("grenade_hit");
    public static RegistryObject<SoundEvent> COLLECTS_PICKABLE = get("collects_pickable");
    public static RegistryObject<SoundEvent> PICKUP_ITEM;
    public static RegistryObject<SoundEvent> BULLET_FLY = get("bullet_flies_by");

    public static RegistryObject<SoundEvent> C4_SETS;
    public static RegistryObject<SoundEvent> C4_BEEPS;
    public static RegistryObject<SoundEvent> C4_EXPLODES;
    public static RegistryObject<SoundEvent> GENERIC_GRENADE_EXPLODE = get("generic_grenade_explode");
    public static RegistryObject<SoundEvent> MK3A2_EXPLODE;
    public static RegistryObject<SoundEvent> FLASH_GRENADE_EXPLODE = get("flash_grenade_explode");
    public static RegistryObject<SoundEvent> ROCKET_EXPLODE = get("rocket_explode");
    public static RegistryObject<SoundEvent> ROCKET_TRAVEL = get("rocket_travel");
    public static RegistryObject<SoundEvent> SMOKE_GRENADE_ACTIVE = get("smoke_grenade_active");
    public static RegistryObject<SoundEvent> EXPLOSIVE_BARREL_EXPLODE;
    public static RegistryObject<SoundEvent> BLOCK_BOOSTS_PLAYER = get("block_boosts_player");

    public static RegistryObject<SoundEvent> GRENADE_EU;
    public static RegistryObject<SoundEvent> GRENADE_NRF;
    /**
     * "reload_eu" and "reload_nrf" contain "reload", so these two go into RELOAD_SOUNDS and not
     * RADIO_SOUNDS. RADIO_SOUNDS is filled only by registerAll.
     */
    public static RegistryObject<SoundEvent> RELOAD_EU;
    public static RegistryObject<SoundEvent> RELOAD_NRF;
    public static RegistryObject<SoundEvent> ENEMY_GRENADE_EU;
    public static RegistryObject<SoundEvent> ENEMY_GRENADE_NRF;
    public static RegistryObject<SoundEvent> ALLY_DOWN_EU;
    public static RegistryObject<SoundEvent> ALLY_DOWN_NRF;
    public static RegistryObject<SoundEvent> ENEMY_DOWN_EU;
    public static RegistryObject<SoundEvent> ENEMY_DOWN_NRF;
    public static RegistryObject<SoundEvent> ON_HIT_EU;
    public static RegistryObject<SoundEvent> ON_HIT_NRF;

    public static RegistryObject<SoundEvent> SELECT_PRESET;

    /**
     * Each field here contains "footstep" and none of the earlier keywords, so all of them land in
     * FOOTSTEP_SOUNDS.
     */
    public static RegistryObject<SoundEvent> FOOTSTEP_WOOD = get("footstep_wood");
    public static RegistryObject<SoundEvent> FOOTSTEP_METAL = get("footstep_metal");
    public static RegistryObject<SoundEvent> FOOTSTEP_SAND = get("footstep_sand");
    public static RegistryObject<SoundEvent> FOOTSTEP_SOLID = get("footstep_solid");
    public static RegistryObject<SoundEvent> FOOTSTEP_GRASS = get("footstep_grass");
    public static RegistryObject<SoundEvent> FOOTSTEP_FLOOD = get("footstep_flood");
    public static RegistryObject<SoundEvent> FOOTSTEP_WOOL = get("footstep_wool");

    /**
     * Each weapon has a _SHOT and a _RELOAD field. They go into SHOT_SOUNDS and RELOAD_SOUNDS
     * respectively, whatever string is passed to get.
     */
    public static RegistryObject<SoundEvent> M4A1_SHOT = get("m4a1_shoot");
    public static RegistryObject<SoundEvent> M4A1_RELOAD = get("m4a1_reload");
    public static RegistryObject<SoundEvent> M4A1_XPLORER_SHOT;
    public static RegistryObject<SoundEvent> M4A1_XPLORER_RELOAD;
    public static RegistryObject<SoundEvent> MOSIN_NAGANT_SHOT = get("mosin_nagant_shoot");
    public static RegistryObject<SoundEvent> MOSIN_NAGANT_RELOAD = get("mosin_nagant_reload");
    public static RegistryObject<SoundEvent> P226_SHOT = get("p226_shoot");
    public static RegistryObject<SoundEvent> P226_RELOAD = get("p226_reload");
    public static RegistryObject<SoundEvent> X95R_SHOT = get("x95r_shoot");
    public static RegistryObject<SoundEvent> X95R_RELOAD = get("x95r_reload");
    public static RegistryObject<SoundEvent> MK20_SHOT = get("mk20_shoot");
    public static RegistryObject<SoundEvent> MK20_RELOAD = get("mk20_reload");
    public static RegistryObject<SoundEvent> M24_SHOT = get("m24_shoot");
    public static RegistryObject<SoundEvent> M24_RELOAD = get("m24_reload");
    public static RegistryObject<SoundEvent> REMINGTON870_SHOT = get("remington870_shoot");
    public static RegistryObject<SoundEvent> REMINGTON870_RELOAD = get("remington870_reload");
    public static RegistryObject<SoundEvent> FN_FNC_SHOT = get("fn_fnc_shoot");
    public static RegistryObject<SoundEvent> FN_FNC_RELOAD = get("fn_fnc_reload");
    public static RegistryObject<SoundEvent> XM8_SHOT = get("xm8_shoot");
    public static RegistryObject<SoundEvent> XM8_RELOAD = get("xm8_reload");
    public static RegistryObject<SoundEvent> MP5SD5_SHOT = get("mp5sd5_shoot");
    public static RegistryObject<SoundEvent> MP5SD5_RELOAD = get("mp5sd5_reload");
    public static RegistryObject<SoundEvent> MK18_SHOT = get("mk18_shoot");
    public static RegistryObject<SoundEvent> MK18_RELOAD = get("mk18_reload");
    public static RegistryObject<SoundEvent> SR_25_SHOT = get("sr_25_shoot");
    public static RegistryObject<SoundEvent> SR_25_RELOAD = get("sr_25_reload");
    public static RegistryObject<SoundEvent> FG42_SHOT = get("fg42_shoot");
    public static RegistryObject<SoundEvent> FG42_RELOAD = get("fg42_reload");
    public static RegistryObject<SoundEvent> MP5K_SHOT = get("mp5k_shoot");
    public static RegistryObject<SoundEvent> MP5K_RELOAD = get("mp5k_reload");
    public static RegistryObject<SoundEvent> M202_SHOT = get("m202_shoot");
    public static RegistryObject<SoundEvent> M202_RELOAD = get("m202_reload");
    public static RegistryObject<SoundEvent> GM94_SHOT = get("gm94_shoot");
    public static RegistryObject<SoundEvent> GM94_RELOAD = get("gm94_reload");
    public static RegistryObject<SoundEvent> SW1911_SHOT = get("sw1911_shoot");
    public static RegistryObject<SoundEvent> SW1911_RELOAD = get("sw1911_reload");
    public static RegistryObject<SoundEvent> PYTHON357_SHOT = get("python357_shoot");
    public static RegistryObject<SoundEvent> PYTHON357_RELOAD = get("python357_reload");
    public static RegistryObject<SoundEvent> MAUSER_C96_SHOT;
    public static RegistryObject<SoundEvent> MAUSER_C96_RELOAD;
    public static RegistryObject<SoundEvent> SR_2M_VERESK_SHOT;
    public static RegistryObject<SoundEvent> SR_2M_VERESK_RELOAD;
    public static RegistryObject<SoundEvent> SG556_SHOT;
    public static RegistryObject<SoundEvent> SG556_RELOAD;
    public static RegistryObject<SoundEvent> D_DEFENSE_10GA_SHOT;
    public static RegistryObject<SoundEvent> D_DEFENSE_10GA_RELOAD;
    public static RegistryObject<SoundEvent> COLT_SAA_SHOT;
    public static RegistryObject<SoundEvent> COLT_SAA_RELOAD;
    public static RegistryObject<SoundEvent> AK12_SHOT;
    public static RegistryObject<SoundEvent> AK12_RELOAD;
    public static RegistryObject<SoundEvent> M16_VN_SHOT;
    public static RegistryObject<SoundEvent> M16_VN_RELOAD;
    public static RegistryObject<SoundEvent> BERETTA_92FS_SHOT;
    public static RegistryObject<SoundEvent> BERETTA_92FS_RELOAD;
    public static RegistryObject<SoundEvent> KRISS_SHOT;
    public static RegistryObject<SoundEvent> KRISS_RELOAD;
    public static RegistryObject<SoundEvent> FN57_SHOT;
    public static RegistryObject<SoundEvent> FN57_RELOAD;
    public static RegistryObject<SoundEvent> RK95_SHOT;
    public static RegistryObject<SoundEvent> RK95_RELOAD;
    public static RegistryObject<SoundEvent> FR_F2_SHOT;
    public static RegistryObject<SoundEvent> FR_F2_RELOAD;
    public static RegistryObject<SoundEvent> CZ_EVO3_SHOT;
    public static RegistryObject<SoundEvent> CZ_EVO3_RELOAD;
    public static RegistryObject<SoundEvent> SA58_SHOT;
    public static RegistryObject<SoundEvent> SA58_RELOAD;
    public static RegistryObject<SoundEvent> K1A1_SHOT;
    public static RegistryObject<SoundEvent> K1A1_RELOAD;
    public static RegistryObject<SoundEvent> MP7A1_SHOT;
    public static RegistryObject<SoundEvent> MP7A1_RELOAD;
    public static RegistryObject<SoundEvent> KELTEC_SHOT;
    public static RegistryObject<SoundEvent> KELTEC_RELOAD;
    public static RegistryObject<SoundEvent> AK47_SHOT;
    public static RegistryObject<SoundEvent> AK47_RELOAD;

    /**
     * Every field here ends in "_DRAW" and contains neither "_shot" nor "reload", so all of them
     * land in DRAW_SOUNDS.
     */
    public static RegistryObject<SoundEvent> P226_DRAW = get("p226_draw");
    public static RegistryObject<SoundEvent> SW1911_DRAW = get("sw1911_draw");
    public static RegistryObject<SoundEvent> PYTHON357_DRAW = get("python357_draw");

    public static RegistryObject<SoundEvent> M4A1_DRAW = get("m4a1_draw");
    public static RegistryObject<SoundEvent> M4A1_XPLORER_DRAW;
    public static RegistryObject<SoundEvent> MK20_DRAW = get("mk20_draw");
    public static RegistryObject<SoundEvent> FN_FNC_DRAW = get("fn_fnc_draw");
    public static RegistryObject<SoundEvent> XM8_DRAW = get("xm8_draw");
    public static RegistryObject<SoundEvent> FG42_DRAW = get("fg42_draw");
    public static RegistryObject<SoundEvent> MOSIN_NAGANT_DRAW = get("mosin_nagant_draw");
    public static RegistryObject<SoundEvent> M24_DRAW = get("m24_draw");
    public static RegistryObject<SoundEvent> SR_25_DRAW = get("sr_25_draw");
    public static RegistryObject<SoundEvent> X95R_DRAW = get("x95r_draw");
    public static RegistryObject<SoundEvent> MP5SD5_DRAW = get("mp5sd5_draw");
    public static RegistryObject<SoundEvent> MK18_DRAW = get("mk18_draw");
    public static RegistryObject<SoundEvent> REMINGTON870_DRAW = get("remington870_draw");
    public static RegistryObject<SoundEvent> MP5K_DRAW = get("mp5k_draw");
    public static RegistryObject<SoundEvent> MAUSER_C96_DRAW;
    public static RegistryObject<SoundEvent> SR_2M_VERESK_DRAW;
    public static RegistryObject<SoundEvent> SG556_DRAW;
    public static RegistryObject<SoundEvent> D_DEFENSE_10GA_DRAW;
    public static RegistryObject<SoundEvent> COLT_SAA_DRAW;
    public static RegistryObject<SoundEvent> AK12_DRAW;
    public static RegistryObject<SoundEvent> M16_VN_DRAW;
    public static RegistryObject<SoundEvent> BERETTA_92FS_DRAW;
    public static RegistryObject<SoundEvent> KRISS_DRAW;
    public static RegistryObject<SoundEvent> FN57_DRAW;
    public static RegistryObject<SoundEvent> RK95_DRAW;
    public static RegistryObject<SoundEvent> FR_F2_DRAW;
    public static RegistryObject<SoundEvent> CZ_EVO3_DRAW;
    public static RegistryObject<SoundEvent> SA58_DRAW;
    public static RegistryObject<SoundEvent> K1A1_DRAW;
    public static RegistryObject<SoundEvent> MP7A1_DRAW;
    public static RegistryObject<SoundEvent> KELTEC_DRAW;
    public static RegistryObject<SoundEvent> AK47_DRAW;

    /**
     * Each name contains "broadcast", which puts it in BROADCAST_SOUNDS.
     */
    public static RegistryObject<SoundEvent> BROADCAST_CHARGE_DEFUSED;
    public static RegistryObject<SoundEvent> BROADCAST_CHARGE_SET;
    public static RegistryObject<SoundEvent> BROADCAST_ENEMY_ELIMINATED;
    public static RegistryObject<SoundEvent> BROADCAST_FRIENDLY_ELIMINATED;
    public static RegistryObject<SoundEvent> BROADCAST_MISSION_TIME_COMPLETE;
    public static RegistryObject<SoundEvent> BROADCAST_OPERATION_FAIL;
    public static RegistryObject<SoundEvent> BROADCAST_OPERATION_SUCCESS;
    public static RegistryObject<SoundEvent> BROADCAST_TARGET_DESTROYED;
    public static RegistryObject<SoundEvent> BROADCAST_APPEAR;

    /**
     * The bullet, melee, common-block and robot fields contain none of the category keywords, so
     * they are registered but listed nowhere. The ENVIRONMENT_ fields below go into
     * ENVIRONMENT_SOUNDS.
     */
    public static RegistryObject<SoundEvent> BULLET_BLOCK_DIRT;
    public static RegistryObject<SoundEvent> BULLET_BLOCK_METAL_CRUNCHY;
    public static RegistryObject<SoundEvent> BULLET_BLOCK_METAL_EMPTY;
    public static RegistryObject<SoundEvent> BULLET_BLOCK_METAL_THIN;
    public static RegistryObject<SoundEvent> BULLET_BLOCK_ORGANIC;
    public static RegistryObject<SoundEvent> BULLET_BLOCK_ROCK;
    public static RegistryObject<SoundEvent> BULLET_BLOCK_WATER;
    public static RegistryObject<SoundEvent> BULLET_BLOCK_WOOD;
    public static RegistryObject<SoundEvent> COMMON_BLOCK_GLASS;
    public static RegistryObject<SoundEvent> COMMON_BLOCK_PLASTIC;
    public static RegistryObject<SoundEvent> MELEE_BLOCK_METAL_CRUNCHY;
    public static RegistryObject<SoundEvent> MELEE_BLOCK_METAL_THIN;
    public static RegistryObject<SoundEvent> MELEE_BLOCK_ORGANIC;
    public static RegistryObject<SoundEvent> MELEE_BLOCK_ROCK;
    public static RegistryObject<SoundEvent> MELEE_BLOCK_WOOD;
    public static RegistryObject<SoundEvent> COMMON_ROBOT_ATTACK;
    public static RegistryObject<SoundEvent> COMMON_ROBOT_DEATH;
    public static RegistryObject<SoundEvent> COMMON_ROBOT_ONHIT;
    public static RegistryObject<SoundEvent> BLUE_ROBOT_AMBIENT;
    public static RegistryObject<SoundEvent> DARK_BLUE_ROBOT_AMBIENT;
    public static RegistryObject<SoundEvent> DARK_BLUE_ROBOT_ONHIT;
    public static RegistryObject<SoundEvent> DARK_BLUE_ROBOT_STEP;
    public static RegistryObject<SoundEvent> YELLOW_ROBOT_AMBIENT;
    public static RegistryObject<SoundEvent> ENVIRONMENT_OUT_OF_BORDER_WARNING;
    public static RegistryObject<SoundEvent> ENVIRONMENT_CAR_ALARM;
    public static RegistryObject<SoundEvent> ENVIRONMENT_AC;
    public static RegistryObject<SoundEvent> ENVIRONMENT_RADIO;
    public static RegistryObject<SoundEvent> ENVIRONMENT_RADIO_SHORT;
    public static RegistryObject<SoundEvent> ENVIRONMENT_RADIO_SHORT2;
    public static RegistryObject<SoundEvent> ENVIRONMENT_CHOPPER;
    public static RegistryObject<SoundEvent> ENVIRONMENT_CHOPPER2;
    public static RegistryObject<SoundEvent> ENVIRONMENT_ALARM;
    public static RegistryObject<SoundEvent> ENVIRONMENT_SIGNAL;
    public static RegistryObject<SoundEvent> ENVIRONMENT_WIND;
    public static RegistryObject<SoundEvent> ENVIRONMENT_PLANE;
    public static RegistryObject<SoundEvent> ENVIRONMENT_FAN;

    /**
     * Always returns null. The real value for every field comes from the reflective pass in the
     * static block.
     */
    private static RegistryObject<SoundEvent> get(String name)
    {
        return null;
    }

    /**
     * Adds an entry to SOUNDS whose supplier builds the SoundEvent from ava:<name> via m_262824_.
     * The DeferredRegister runs the supplier later, when the registry is populated, not at this
     * call. The name must be a valid ResourceLocation path, which is why callers lowercase it
     * first.
     */
    private static RegistryObject<SoundEvent> register(String name)
    {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("ava", name)));
    }

    /**
     * Passed only as the target of Field.set. For static fields reflection ignores the instance
     * argument.
     */
    private static final AVASounds INSTANCE = new AVASounds();
    /**
     * Filled once by the static block. Because Class.getFields returns fields in no specified
     * order, code should not rely on the positions of entries in these lists.
     */
    public static final List<RegistryObject<SoundEvent>> SHOT_SOUNDS = new ArrayList<>();
    public static final List<RegistryObject<SoundEvent>> RELOAD_SOUNDS = new ArrayList<>();
    public static final List<RegistryObject<SoundEvent>> DRAW_SOUNDS = new ArrayList<>();
    public static final List<RegistryObject<SoundEvent>> FOOTSTEP_SOUNDS = new ArrayList<>();
    /**
     * Stays empty until registerAll runs. Each call appends two entries per RadioMessage constant.
     */
    public static final List<RegistryObject<SoundEvent>> RADIO_SOUNDS = new ArrayList<>();
    public static final List<RegistryObject<SoundEvent>> BROADCAST_SOUNDS = new ArrayList<>();
    public static final List<RegistryObject<SoundEvent>> ENVIRONMENT_SOUNDS = new ArrayList<>();

    /**
     * This block depends on textual order: it runs after SOUNDS, INSTANCE and the lists are
     * initialized. Moving it above those declarations would hit null references.
     */
    static
    {
        getAllFields((field, sound) ->
        {
            try
            {
                // Replaces the null left by get with the registered handle. This happens before
                // the category checks, so an exception here skips both the assignment and the list
                // insertion.
                field.set(INSTANCE, sound);
                // Locale.ROOT keeps the lowercasing independent of the JVM's default locale, so
                // the same name is produced everywhere.
                String name = field.getName().toLowerCase(Locale.ROOT);
                // Only the first matching keyword counts, so the order of these checks decides the
                // category. A name containing both "_shot" and "reload" goes only into
                // SHOT_SOUNDS.
                if (name.contains("_shot"))
                    SHOT_SOUNDS.add(sound);
                else if (name.contains("reload"))
                    RELOAD_SOUNDS.add(sound);
                else if (name.contains("draw"))
                    DRAW_SOUNDS.add(sound);
                else if (name.contains("footstep"))
                    FOOTSTEP_SOUNDS.add(sound);
                else if (name.contains("broadcast"))
                    BROADCAST_SOUNDS.add(sound);
                else if (name.contains("environment"))
                    ENVIRONMENT_SOUNDS.add(sound);
            }
            catch (IllegalAccessException e)
            {
                // The entry is already in SOUNDS at this point, because register ran before the
                // callback. Only the field assignment and list membership are lost, and the field
                // stays null.
                AVA.LOGGER.error("An exception occurred during registering sounds!");
            }
        });
    }

    /**
     * Calling this first triggers the class's static initialization, so the reflected fields are
     * registered before any radio sound. It has to run while SOUNDS still accepts new entries.
     */
    public static void registerAll()
    {
        for (AVAWeaponUtil.RadioMessage radio : AVAWeaponUtil.RadioMessage.values())
        {
            // Names are the lowercased constant name plus "_eu" or "_nrf". They must not equal a
            // lowercased field name here, such as reload_eu, or the same name would be registered
            // twice.
            RegistryObject<SoundEvent> eu = register(radio.name().toLowerCase(Locale.ROOT) + "_eu");
            RegistryObject<SoundEvent> nrf = register(radio.name().toLowerCase(Locale.ROOT) + "_nrf");
            // Gives the enum constant direct handles to its own two sounds, so callers do not need
            // to look them up by name.
            radio.setEuSound(eu).setNrfSound(nrf);
            RADIO_SOUNDS.add(eu);
            RADIO_SOUNDS.add(nrf);
        }
    }

    /**
     * Registers one sound per public non-final field and hands the field and its new handle to
     * action. The static block uses the callback to write the handle back and categorize it.
     */
    private static void getAllFields(BiConsumer<Field, RegistryObject<SoundEvent>> action)
    {
        // getFields returns only public fields, so a new sound field must be public or it is never
        // registered and stays null.
        for (Field field : AVASounds.class.getFields())
        {
            // The final check excludes SOUNDS and the category lists. INSTANCE is private, so
            // getFields does not return it.
            if (!Modifier.isFinal(field.getModifiers()))
            {
                // The registry name is the lowercased field name. Renaming a field therefore
                // renames the sound it registers.
                action.accept(field, register(field.getName().toLowerCase(Locale.ROOT)));
            }
        }
    }
}
