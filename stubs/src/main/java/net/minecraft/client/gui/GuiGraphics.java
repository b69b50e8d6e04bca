// Stand-in for the game's GuiGraphics.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics
{
    private final PoseStack pose = new PoseStack();

    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height)
    {
    }

    public record Fill(int x1, int y1, int x2, int y2, int colour)
    {
    }

    public record Item(ItemStack stack, int x, int y)
    {
    }

    public PoseStack m_280168_() { return pose; }

    /**
     * Records the blit instead of drawing it.
     */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { RenderSystem.DRAWN.add(new Blit(texture, x, y, u, v, width, height)); }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) { RenderSystem.DRAWN.add(new Fill(x1, y1, x2, y2, colour)); }

    public void m_280203_(ItemStack stack, int x, int y) { RenderSystem.DRAWN.add(new Item(stack, x, y)); }

    public int m_280488_(Font font, String text, int x, int y, int colour)
    {
        RenderSystem.DRAWN.add(new Font.Text(text, x, y, colour));
        return x + font.m_92895_(text);
    }

    public int m_280430_(Font font, Component text, int x, int y, int colour) { return m_280488_(font, text.getString(), x, y, colour); }

    public void m_280137_(Font font, String text, int x, int y, int colour) { m_280488_(font, text, x - font.m_92895_(text) / 2, y, colour); }

    public void m_280653_(Font font, Component text, int x, int y, int colour) { m_280137_(font, text.getString(), x, y, colour); }

    /**
     * Ignores the width and draws one line, where the game wraps the text to that width.
     */
    public void m_280554_(Font font, FormattedText text, int x, int y, int width, int colour) { m_280488_(font, text.getString(), x, y, colour); }
}
