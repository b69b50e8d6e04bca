// Stand-in for the game's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class ServerGamePacketListenerImpl
{
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    /**
     * Sends nothing; only sound packets are recorded, others are dropped.
     */
    public void m_9829_(Object packet)
    {
        if (packet instanceof ClientboundSoundPacket sound)
            player.m_9236_().sounds.add(new net.minecraft.world.level.Level.PlayedSound(player, new Vec3(sound.x(), sound.y(), sound.z()), sound.sound().get()));
    }
}
