// Stand-in for the game's PathNavigation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation
{
    private final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_26519_(double x, double y, double z, double speed)
    {
        target = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean m_26571_() { return target == null; }

    /**
     * Straight-line steps of 0.25 × speed through blocks; the game follows a computed path.
     */
    public void m_7638_()
    {
        if (target == null)
            return;
        Vec3 way = target.m_82546_(mob.m_20182_());
        double step = 0.25 * speed;
        if (way.m_82553_() <= step)
        {
            mob.m_146884_(target);
            target = null;
        }
        else
            mob.m_146884_(mob.m_20182_().m_82549_(way.m_82541_().m_82490_(step)));
    }
}
