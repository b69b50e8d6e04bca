// Stand-in for the game's ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes
{
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("cloud");
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("explosion");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("firework");
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("block");
}
