package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.Recipe;

/**
 * Asks the server to paint the player's from gun into the to skin of the same family, keeping its
 * tag. The skin's recipe is paid unless it is the master or the player is creative; painting a gun
 * into the skin it already is does nothing.
 */
public class PaintMessage
{
    private final AVAItemGun from;
    private final AVAItemGun to;

    public PaintMessage(AVAItemGun from, AVAItemGun to)
    {
        this.from = from;
        this.to = to;
    }

    public static void encode(PaintMessage message, FriendlyByteBuf buffer)
    {
        buffer.m_130055_(new ItemStack(message.from));
        buffer.m_130055_(new ItemStack(message.to));
    }

    public static PaintMessage decode(FriendlyByteBuf buffer)
    {
        return new PaintMessage((AVAItemGun) buffer.m_130267_().m_41720_(), (AVAItemGun) buffer.m_130267_().m_41720_());
    }

    public static void handle(PaintMessage message, Supplier<NetworkEvent.Context> context)
    {
        ServerPlayer player = context.get().getSender();
        context.get().enqueueWork(() ->
        {
            if (message.from == message.to || message.from.getMaster() != message.to.getMaster())
                return;
            for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++)
            {
                ItemStack stack = player.m_150109_().m_8020_(slot);
                if (stack.m_41720_() != message.from)
                    continue;
                Recipe recipe = message.to.getRecipe();
                if (!message.to.isMaster() && !recipe.craft(player, null, 1))
                    return;
                ItemStack painted = new ItemStack(message.to);
                painted.m_41751_(stack.m_41783_());
                player.m_150109_().m_6836_(slot, painted);
                return;
            }
        });
        context.get().setPacketHandled(true);
    }
}
