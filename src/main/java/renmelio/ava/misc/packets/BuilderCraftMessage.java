/*
 * Carries an item and a repeat count. The item goes over the wire as a one-item stack and is read
 * back as its item. On the receiving side the work runs on the main thread: it takes the first
 * recipe holder whose item matches and asks its recipe to craft for the sender. An item with no
 * holder is ignored.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.blocks.AVABuildingBlocks;

/**
 * Asks the server to craft a building block count times.
 */
public class BuilderCraftMessage
{
    private final Item item;
    private final int count;

    public BuilderCraftMessage(Item item, int count)
    {
        this.item = item;
        this.count = count;
    }

    public static void encode(BuilderCraftMessage message, FriendlyByteBuf buffer)
    {
        // Written as a stack so the item's identity goes through the buffer's item stack encoding.
        buffer.m_130055_(new ItemStack(message.item));
        buffer.writeInt(message.count);
    }

    public static BuilderCraftMessage decode(FriendlyByteBuf buffer)
    {
        return new BuilderCraftMessage(buffer.m_130267_().m_41720_(), buffer.readInt());
    }

    public static void handle(BuilderCraftMessage message, Supplier<NetworkEvent.Context> context)
    {
        ServerPlayer player = context.get().getSender();
        // Runs on the main thread through enqueueWork; findFirst means only the first matching
        // holder crafts, and count is passed on as received.
        context.get().enqueueWork(() -> AVABuildingBlocks.RECIPES.stream().filter(holder -> holder.getItem() == message.item).findFirst().ifPresent(holder -> holder.getRecipe().craft(player, message.item, message.count)));
        // Marking the packet handled tells the network layer it was processed.
        context.get().setPacketHandled(true);
    }
}
