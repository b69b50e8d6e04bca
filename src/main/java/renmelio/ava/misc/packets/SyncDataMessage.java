/*
 * Sends one player a float. The client turns it into a shake strength of 15 divided by the value,
 * keeping the larger of that and any shake still running. A camera-angle event handler applies and
 * decays the shake each frame. SCREEN_SHAKE is static state shared by the handler, queued to the
 * main thread, and that event.
 */
package renmelio.ava.misc.packets;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Tells a client to shake its camera, by a value from 1 (hardest) to 15 (least). The shake, 15 /
 * value, jolts the camera's pitch and roll by up to that many degrees and dies down by a tenth each
 * frame.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class SyncDataMessage
{
    private static final Random RANDOM = new Random();
    /**
     * Zero when idle; the decay only multiplies, so the 0.01 cutoff in onCameraAngles is what ends
     * a shake.
     */
    public static float SCREEN_SHAKE;
    private final float shake;

    public SyncDataMessage(float shake)
    {
        this.shake = shake;
    }

    public static void screenShake(ServerPlayer player, float shake)
    {
        AVAPackets.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new SyncDataMessage(shake));
    }

    public static void encode(SyncDataMessage message, FriendlyByteBuf buffer)
    {
        buffer.writeFloat(message.shake);
    }

    public static SyncDataMessage decode(FriendlyByteBuf buffer)
    {
        return new SyncDataMessage(buffer.readFloat());
    }

    public static void handle(SyncDataMessage message, Supplier<NetworkEvent.Context> context)
    {
        // Math.max keeps a stronger running shake: value 3 gives 5 degrees, and a later value 15
        // (1 degree) does not shrink it.
        context.get().enqueueWork(() -> SCREEN_SHAKE = Math.max(SCREEN_SHAKE, 15.0F / message.shake));
        context.get().setPacketHandled(true);
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event)
    {
        // Below this the offset is too small to matter, and returning here stops the decay.
        if (SCREEN_SHAKE <= 0.01F)
            return;
        // (nextFloat - 0.5) * 2 spans -1..1, so the offset is up to plus or minus SCREEN_SHAKE
        // degrees.
        event.setPitch(event.getPitch() + (RANDOM.nextFloat() - 0.5F) * 2.0F * SCREEN_SHAKE);
        event.setRoll(event.getRoll() + (RANDOM.nextFloat() - 0.5F) * 2.0F * SCREEN_SHAKE);
        // Decays by a tenth per event; a shake of 5 drops under 0.01 after about 59 frames.
        SCREEN_SHAKE *= 0.9F;
    }
}
