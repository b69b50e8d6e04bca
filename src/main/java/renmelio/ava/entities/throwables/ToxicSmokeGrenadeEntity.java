/*
 * Smoke grenade whose cloud also harms: once the cloud is fully expanded, it damages living
 * entities near it every 20 ticks. The server deals the damage, while the cooldown counts down on
 * both sides. The cooldown is saved to NBT, so a reloaded cloud keeps its rhythm.
 */
package renmelio.ava.entities.throwables;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import renmelio.ava.misc.AVADamageSources;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.util.data.DataTypes;

public class ToxicSmokeGrenadeEntity extends SmokeGrenadeEntity
{
    /**
     * Ticks left until the next damage pulse; it starts at 0, so the first expanded tick pulses at
     * once (0 becomes -1, passes the check, then resets to 20).
     */
    private int damageCD;
    public ToxicSmokeGrenadeEntity(EntityType<Entity> type, Level worldIn) { super(type, worldIn); }

    public ToxicSmokeGrenadeEntity(EntityType<Entity> type, LivingEntity shooter, Level worldIn, double velocity, int range, int[] rgb, String colour)
    {
        super(type, shooter, worldIn, velocity, range, rgb, 150, 1.0F, colour);
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        if (fullyExpanded())
        {
            // Counts down on client and server alike, but only the server deals damage; both reset
            // to 20.
            damageCD--;
            if (damageCD <= 0)
            {
                if (!m_9236_().m_5776_())
                {
                    // Hits every living entity whose box meets the grenade's box grown by 3
                    // blocks, through the ally-aware helper; players take 2.0 per pulse and other
                    // entities 5.0.
                    for (Entity entity : m_9236_().m_6249_(this, this.m_20191_().m_82400_(3.0), entity1 -> entity1 instanceof LivingEntity))
                        AVAWeaponUtil.attackEntityDependAllyDamage(entity, AVADamageSources.causeToxicGasDamage(m_9236_(), getShooter(), this), entity instanceof Player ? 2.0F : 5.0F, 1.0F);
                }
                damageCD = 20;
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag compound)
    {
        super.m_7380_(compound);
        // Stored under "lastdamage", although the value is the remaining cooldown.
        DataTypes.INT.write(compound, "lastdamage", damageCD);
    }

    @Override
    public void m_7378_(CompoundTag compound)
    {
        super.m_7378_(compound);
        damageCD = DataTypes.INT.read(compound, "lastdamage");
    }
}
