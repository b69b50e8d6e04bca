/*
 * Sends a mastery name. The receiver resolves it with GunMastery.byName and, on the main thread,
 * locks it on the mastery manager of the sender's held item. Nothing happens if the name resolves
 * to null, the item has no manager, or a mastery is already unlocked.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.items.miscs.gun_mastery.GunMastery;
import renmelio.ava.items.miscs.gun_mastery.GunMasteryManager;

/**
 * Asks the server to lock the named mastery on the held gun, if it has none yet.
 */
public class LockMasteryMessage
{
    private final String name;

    public LockMasteryMessage(String name)
    {
        this.name = name;
    }

    public static void encode(LockMasteryMessage message, FriendlyByteBuf buffer)
    {
        buffer.m_130070_(message.name);
    }

    public static LockMasteryMessage decode(FriendlyByteBuf buffer)
    {
        // Reads at most 64 characters; a longer string fails to decode.
        return new LockMasteryMessage(buffer.m_130136_(64));
    }

    public static void handle(LockMasteryMessage message, Supplier<NetworkEvent.Context> context)
    {
        ServerPlayer player = context.get().getSender();
        // Resolved before the work is queued, so the lambda only captures the result, which may be
        // null.
        GunMastery mastery = GunMastery.byName(message.name);
        context.get().enqueueWork(() -> GunMasteryManager.of(player.m_21205_()).ifPresent(manager ->
        {
            if (mastery != null && !manager.hasMasteryUnlocked())
                manager.lock(mastery);
        }));
        context.get().setPacketHandled(true);
    }
}
