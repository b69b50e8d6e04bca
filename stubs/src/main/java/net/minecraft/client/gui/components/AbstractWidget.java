// Stand-in for the game's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.*;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry
{
    private final int x, y;
    public int f_93618_, f_93619_;
    public boolean f_93623_ = true, f_93624_ = true;
    protected boolean f_93622_;

    public AbstractWidget(int x, int y, int width, int height, Component message)
    {
        this.x = x;
        this.y = y;
        f_93618_ = width;
        f_93619_ = height;
    }

    public int m_252754_() { return x; }

    public int m_252907_() { return y; }

    public boolean m_198029_() { return f_93622_; }

    protected boolean m_93680_(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_; }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
    {
        if (!f_93624_)
            return;
        f_93622_ = m_93680_(mouseX, mouseY);
        m_87963_(graphics, mouseX, mouseY, partialTicks);
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks);

    protected abstract void m_168797_(NarrationElementOutput output);

    public void m_5716_(double mouseX, double mouseY)
    {
    }

    public void m_7691_(double mouseX, double mouseY)
    {
    }

    /**
     * Plays no click sound, unlike the game's widget.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button)
    {
        if (!f_93623_ || !f_93624_ || button != 0 || !m_93680_(mouseX, mouseY))
            return false;
        m_5716_(mouseX, mouseY);
        return true;
    }

    /**
     * Releases on any button and returns false; the game releases only on the left button and then
     * returns true.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button)
    {
        m_7691_(mouseX, mouseY);
        return false;
    }
}
