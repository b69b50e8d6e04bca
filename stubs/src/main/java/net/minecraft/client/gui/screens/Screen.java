// Stand-in for the game's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable, GuiEventListener
{
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    protected final List<Renderable> f_169369_ = new ArrayList<>();
    private final List<GuiEventListener> children = new ArrayList<>();

    protected Screen(Component title) { f_96539_ = title; }

    public void m_6575_(Minecraft minecraft, int width, int height)
    {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_()
    {
    }

    public List<? extends GuiEventListener> m_6702_() { return children; }

    protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T widget)
    {
        f_169369_.add(widget);
        children.add(widget);
        return widget;
    }

    protected void m_169413_()
    {
        f_169369_.clear();
        children.clear();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
    {
        for (Renderable renderable : new ArrayList<>(f_169369_))
            renderable.m_88315_(graphics, mouseX, mouseY, partialTicks);
    }

    /**
     * Draws nothing here, whereas the game's Screen dims or paints the background.
     */
    public void m_280273_(GuiGraphics graphics)
    {
    }

    public void m_86600_()
    {
    }

    public boolean m_7043_() { return true; }

    public void m_7379_() { f_96541_.m_91152_(null); }

    /**
     * The first child that handles the click ends the search; the game's screen also focuses that
     * child and starts dragging, which this does not.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button)
    {
        for (GuiEventListener child : new ArrayList<>(children))
            if (child.m_6375_(mouseX, mouseY, button))
                return true;
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button)
    {
        for (GuiEventListener child : new ArrayList<>(children))
            child.m_6348_(mouseX, mouseY, button);
        return false;
    }
}
