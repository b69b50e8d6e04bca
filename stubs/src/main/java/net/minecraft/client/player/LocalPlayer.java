// Stand-in for the game's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Inventory;

public class LocalPlayer extends AbstractClientPlayer
{
    public LocalPlayer(ClientLevel level, String name) { super(level, name); }

    /**
     * Replaces the inventory field directly; the game's LocalPlayer has no such method.
     */
    public void shareInventory(Inventory inventory) { f_36093_ = inventory; }
}
