// Stand-in for the game's SimpleParticleType.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions
{
    public SimpleParticleType(String name) { super(name); }
}
