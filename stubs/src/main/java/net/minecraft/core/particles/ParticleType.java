// Stand-in for the game's ParticleType.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions>
{
    public final String name;

    public ParticleType(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
