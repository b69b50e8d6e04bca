// Stand-in for Forge's SimpleChannel.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.*;

public class SimpleChannel
{
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler)
    {
        @SuppressWarnings("unchecked")
        void deliver(Object message, NetworkEvent.Context context)
        {
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            encoder.accept((M) message, buffer);
            handler.accept(decoder.apply(buffer), () -> context);
        }
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler)
    {
        codecs.put(type, new Codec<>(encoder, decoder, handler));
    }

    /**
     * Messages loop back at once: they are encoded, decoded and handled in-process, with the
     * game's server player as sender.
     */
    public <M> void sendToServer(M message) { codecs.get(message.getClass()).deliver(message, new NetworkEvent.Context(Minecraft.m_91087_().serverPlayer)); }

    public <M> void send(PacketDistributor.PacketTarget target, M message)
    {
        // Targets other than that player are dropped.
        if (target.target() == Minecraft.m_91087_().serverPlayer)
            codecs.get(message.getClass()).deliver(message, new NetworkEvent.Context(null));
    }
}
