// Stand-in for the game's EndCrystal.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Abstract here, while the game's end crystal is a concrete class.
 */
public abstract class EndCrystal extends Entity
{
    protected EndCrystal(EntityType<?> type, Level level) { super(type, level); }
}
