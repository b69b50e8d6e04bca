/*
 * Keeps a client-side count of how long the local player has been using a C4, updated once per
 * client tick.
 */
package renmelio.ava.items.miscs;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ClientItemListeners
{
    /**
     * TIMER counts the client ticks the local player has held use with a C4, 0 otherwise.
     */
    @Mod.EventBusSubscriber(Dist.CLIENT)
    public static class C4Listener
    {
        public static int TIMER;

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event)
        {
            // Counting only in the end phase makes TIMER rise by one per tick instead of two.
            if (event.phase != TickEvent.Phase.END)
                return;
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            // Any break resets it to 0: no player, no item in use, or an item other than a C4;
            // holding use for PLANT_TIME ticks brings it to 60.
            TIMER = player != null && player.m_6117_() && player.m_21211_().m_41720_() instanceof C4Item ? TIMER + 1 : 0;
        }
    }
}
