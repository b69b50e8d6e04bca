package renmelio.ava.entities.objects;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.entities.AVAEntity;

/**
 * Gives a Level-bound entity a falling, settling motion: each m_8119_ call runs the parent's
 * version first, then changes the y of the m_20184_ vector by -0.04. When f_46443_ is false it
 * sets f_19794_ from m_45786_, moves the entity unless the skip test holds, and sets f_19812_ when
 * the vector changed noticeably.
 */
public class ObjectEntity extends AVAEntity
{
    public ObjectEntity(EntityType<?> entityTypeIn, Level worldIn)
    {
        super(entityTypeIn, worldIn);
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        Vec3 oldMovement = m_20184_();
        m_20256_(m_20184_().m_82520_(0, -0.04, 0));
        if (m_9236_().f_46443_)
            f_19794_ = false;
        else
        {
            f_19794_ = !m_9236_().m_45786_(this);
            // Stuck inside a block: push out towards the closest free space
            if (this.f_19794_)
                m_20314_(m_20185_(), (m_20191_().f_82289_ + m_20191_().f_82292_) / 2.0D, m_20189_());
        }

        // The move is skipped only when m_20096_ is true, m_165925_ is at most 1.0E-5 and
        // (f_19797_ + m_19879_) % 4 is nonzero; with f_19797_ 10 and m_19879_ 2 the sum 12 divides
        // by 4, so it moves anyway.
        if (!m_20096_() || m_20184_().m_165925_() > 1.0E-5F || (f_19797_ + m_19879_()) % 4 == 0)
        {
            m_6478_(MoverType.SELF, m_20184_());
            if (m_20096_())
            {
                // Keeps x and z and multiplies y by -0.5, so a y of -0.2 becomes 0.1.
                m_20256_(m_20184_().m_82542_(1.0D, -0.5D, 1.0D));
            }
        }

        if (!m_9236_().f_46443_)
        {
            // Compares with the vector saved before this update; a squared difference above 0.01
            // sets f_19812_.
            double velocityChange = m_20184_().m_82546_(oldMovement).m_82556_();
            if (velocityChange > 0.01)
                f_19812_ = true;
        }
    }
}
