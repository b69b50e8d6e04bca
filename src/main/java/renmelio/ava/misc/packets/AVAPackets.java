/*
 * Creates the mod's network channel and registers its five message types. A peer is accepted only
 * when both sides report the same version string. Ids come from registration order, so both sides
 * must register the same messages in the same order.
 */
package renmelio.ava.misc.packets;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class AVAPackets
{
    /**
     * Sides holding different values of this string refuse to connect to each other.
     */
    private static final String VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("ava", "main"), () -> VERSION, VERSION::equals, VERSION::equals);

    public static void registerAll()
    {
        int id = 0;
        INSTANCE.registerMessage(id++, BuilderCraftMessage.class, BuilderCraftMessage::encode, BuilderCraftMessage::decode, BuilderCraftMessage::handle);
        INSTANCE.registerMessage(id++, PaintMessage.class, PaintMessage::encode, PaintMessage::decode, PaintMessage::handle);
        INSTANCE.registerMessage(id++, RollBoostMessage.class, RollBoostMessage::encode, RollBoostMessage::decode, RollBoostMessage::handle);
        INSTANCE.registerMessage(id++, LockMasteryMessage.class, LockMasteryMessage::encode, LockMasteryMessage::decode, LockMasteryMessage::handle);
        // The last registration uses id without incrementing, so the ids run from 0 to 4.
        INSTANCE.registerMessage(id, SyncDataMessage.class, SyncDataMessage::encode, SyncDataMessage::decode, SyncDataMessage::handle);
    }
}
