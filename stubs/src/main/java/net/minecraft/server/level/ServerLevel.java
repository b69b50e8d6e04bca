// Stand-in for the game's ServerLevel.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;

public class ServerLevel extends Level
{
    public ServerLevel(Scoreboard scoreboard) { super(false, scoreboard); }

    public Entity m_8791_(UUID id) { return getEntities().stream().filter(e -> e.m_20148_().equals(id)).findFirst().orElse(null); }

    /**
     * Returns count here; the game returns how many players the packet reached.
     */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed)
    {
        particles.add(new SentParticle(options, new Vec3(x, y, z), count));
        return count;
    }
}
