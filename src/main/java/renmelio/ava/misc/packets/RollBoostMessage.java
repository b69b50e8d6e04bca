/*
 * Empty request. On the main thread the receiver takes the held item's mastery manager, spends one
 * of the sender's experience levels and re-spreads points over the boosts. This happens only if
 * the sender has at least one level and a mastery is unlocked.
 */
package renmelio.ava.misc.packets;

import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.items.miscs.gun_mastery.GunMasteryManager;
import renmelio.ava.items.miscs.stats.GunStatTypes;

/**
 * Asks the server to reroll the held gun's boosts for one experience level: the mastery level's
 * points are spread at random over the boosts.
 */
public class RollBoostMessage
{
    /**
     * Every stat type is a candidate, indexed in enum declaration order.
     */
    public static final List<GunStatTypes> BOOSTS = List.of(GunStatTypes.values());
    private static final Random RANDOM = new Random();

    public static void encode(RollBoostMessage message, FriendlyByteBuf buffer)
    {
    }

    public static RollBoostMessage decode(FriendlyByteBuf buffer)
    {
        return new RollBoostMessage();
    }

    public static void handle(RollBoostMessage message, Supplier<NetworkEvent.Context> context)
    {
        ServerPlayer player = context.get().getSender();
        context.get().enqueueWork(() -> GunMasteryManager.of(player.m_21205_()).ifPresent(manager ->
        {
            // When either check fails, nothing is spent and the boosts stay unchanged.
            if (player.f_36078_ < 1 || !manager.hasMasteryUnlocked())
                return;
            player.f_36078_--;
            // Reset first so the previous roll's points don't carry over. With masteryLevel 3, the
            // three draws might give one stat 2 points and another 1, and the total is always 3.
            BOOSTS.forEach(boost -> manager.boosts.put(boost, 0));
            for (int i = 0; i < manager.masteryLevel; i++)
                manager.boosts.merge(BOOSTS.get(RANDOM.nextInt(BOOSTS.size())), 1, Integer::sum);
            // Called once, after every change, so the saved state holds the finished roll.
            manager.save();
        }));
        context.get().setPacketHandled(true);
    }
}
