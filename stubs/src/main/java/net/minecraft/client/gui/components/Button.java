// Stand-in for the game's Button.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.*;

public class Button extends AbstractButton
{
    protected final OnPress f_93717_;

    /**
     * The narration argument is ignored here, whereas the game's Button keeps it to build
     * narration.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration)
    {
        super(x, y, width, height, message);
        f_93717_ = onPress;
    }

    @Override
    public void m_5691_() { f_93717_.m_93750_(this); }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
    {
    }

    @Override
    protected void m_168797_(NarrationElementOutput output)
    {
    }

    public interface OnPress
    {
        void m_93750_(Button button);
    }

    public interface CreateNarration
    {
        MutableComponent m_253088_(Supplier<MutableComponent> message);
    }
}
