// Stand-in for the game's ServerPlayer.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player
{
    private int containerCounter;
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    @Override
    public OptionalInt m_5893_(MenuProvider provider)
    {
        // Counts up without bound; the game wraps ids back to 1 after 100.
        int id = ++containerCounter;
        f_36096_ = provider.m_7208_(id, f_36093_, this);
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ != null)
            MenuScreens.open(f_36096_.m_6772_(), client, id, provider.m_5446_());
        return OptionalInt.of(id);
    }
}
