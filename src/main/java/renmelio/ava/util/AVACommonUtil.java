/*
 * Stateless helpers used by client and server code: number rounding and padding, small collection
 * and vector utilities, and equipment and movement checks. isMovingClient, and
 * isMovingOnGroundClient through it, read the shared AVAConstants.CURRENT_MOVEMENT. The rest work
 * on their arguments and the entities passed in.
 */
package renmelio.ava.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.joml.Vector3f;

import renmelio.ava.items.armours.AVAArmours;
import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.AVAWeaponUtil;

public class AVACommonUtil
{
    public static float round(float value, int places)
    {
        // The float is widened to double and converted to decimal first. So 2.675F rounds to 2.67
        // at two places, while 1.25F rounds up to 1.3 at one place.
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Pads a one-digit number to two digits: "5" becomes "05".
     */
    public static String fillTenth(String number)
    {
        // Only strings shorter than two characters are padded: an empty string gives "0", and
        // "123" is returned as it is.
        return number.length() < 2 ? "0" + number : number;
    }

    public static int roundEntityDistance(Entity from, Entity to)
    {
        // Math.round on a float rounds halves up, so a distance of 2.5 gives 3.
        return Math.round(from.m_20270_(to));
    }

    public static <A, B> List<B> collect(Collection<A> from, Function<A, B> mapper)
    {
        List<B> list = new ArrayList<>();
        for (A a : from)
            list.add(mapper.apply(a));
        return list;
    }

    /**
     * Every armour slot holds a piece of the mod's armour.
     */
    public static boolean isFullEquipped(LivingEntity entity)
    {
        for (EquipmentSlot slot : new EquipmentSlot[] { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET })
            if (!(entity.m_6844_(slot).m_41720_() instanceof AVAArmours))
                return false;
        return true;
    }

    /**
     * Whether the local player moved in the last client tick.
     */
    public static boolean isMovingClient(Player player)
    {
        // The player argument plays no part; the answer comes only from the shared
        // AVAConstants.CURRENT_MOVEMENT.
        return AVAConstants.CURRENT_MOVEMENT > 0;
    }

    public static boolean isMovingOnGroundClient(Player player)
    {
        return isMovingClient(player) && AVAWeaponUtil.isOnGroundNotStrict(player);
    }

    /**
     * How far current is from from towards to, as a fraction.
     */
    public static float percentageF(int from, int to, int current)
    {
        // From 10 to 20 with current 15 gives 0.5. Values outside the range give results below 0
        // or above 1. When from equals to, the float division by zero yields an infinity or NaN.
        return (current - from) / (float) (to - from);
    }

    public static boolean similar(float value, double other)
    {
        return Math.abs(value - other) < 1.0E-4D;
    }

    public static Vector3f lerpVector3f(Vector3f from, Vector3f to, float partial)
    {
        // Works on a copy of from, so neither input is changed. partial 0 gives from, and 1 gives
        // to.
        return new Vector3f(from).lerp(to, partial);
    }
}
