// Stand-in for the game's Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft
{
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public ServerPlayer serverPlayer;
    public float partialTick;
    public boolean windowActive = true;
    public final MouseHandler f_91067_ = new MouseHandler();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final ModelManager modelManager = new ModelManager();

    public static Minecraft m_91087_() { return INSTANCE; }

    public ItemRenderer m_91291_() { return itemRenderer; }

    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

    public ModelManager m_91304_() { return modelManager; }

    public float m_91296_() { return partialTick; }

    public boolean m_91302_() { return windowActive; }

    /**
     * Sizes the screen at a fixed 480 by 270, where the game uses the scaled window size.
     */
    public void m_91152_(Screen screen)
    {
        f_91080_ = screen;
        if (screen != null)
            screen.m_6575_(this, 480, 270);
    }

    /**
     * Ticks only the level and the screen between the tick events; the game's tick also handles
     * input.
     */
    public void m_91398_()
    {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null)
            f_91073_.tick();
        if (f_91080_ != null)
            f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
