// Stand-in for the game's LocalPlayer: the client's player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Inventory;

public class LocalPlayer extends AbstractClientPlayer
{
    public LocalPlayer(ClientLevel level, String name) { super(level, name); }

    /**
     * The stand-in's inventory sync: the client player shares its server twin's inventory.
     */
    public void shareInventory(Inventory inventory) { f_36093_ = inventory; }
}
