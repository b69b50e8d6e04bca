package renmelio.ava.entities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;

/**
 * A projectile players are warned of, shown by its weapon's icon.
 */
public interface IAwarableProjectile
{
    Item getIcon();

    boolean isFromEnemy(Entity to);
}
