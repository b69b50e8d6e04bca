/*
 * Builds the mod's damage sources, each with its message id, the entity that did the hit as the
 * direct source and the shooter as the attacker.
 */
package renmelio.ava.misc;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class AVADamageSources
{
    public static DamageSource causeBulletDamageIndirect(Level world, LivingEntity shooter, Entity bullet, Item weapon)
    {
        // The bullet is the direct entity and the shooter the causing one, so damage is credited
        // to the shooter.
        return new DamageSource("ava.bullet", bullet, shooter);
    }

    public static DamageSource causeToxicGasDamage(Level world, LivingEntity shooter, Entity smoke)
    {
        return new DamageSource("ava.toxic_gas", smoke, shooter);
    }

    public static DamageSource causeExplosionDamage(Level world, LivingEntity shooter, Entity explosive)
    {
        return new DamageSource("ava.explosion", explosive, shooter);
    }
}
