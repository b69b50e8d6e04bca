// Stand-in for the game's EnderDragonPart.
package net.minecraft.world.entity.boss;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class EnderDragonPart extends Entity
{
    /**
     * Built from a type and level, while the game builds a part from its dragon, name and size.
     */
    protected EnderDragonPart(EntityType<?> type, Level level) { super(type, level); }
}
