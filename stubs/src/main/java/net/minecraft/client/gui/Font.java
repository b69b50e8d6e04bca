// Stand-in for the game's Font.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.*;

import org.joml.Matrix4f;

public class Font
{
    public record Text(String text, float x, float y, int colour)
    {
    }

    /**
     * Gives six per character here, where the game's Font sums glyph widths.
     */
    public int m_92895_(String text) { return text.length() * 6; }

    public int m_92852_(FormattedText text) { return m_92895_(text.getString()); }

    public int m_272077_(Component text, float x, float y, int colour, boolean shadow, Matrix4f pose, MultiBufferSource buffer, DisplayMode mode, int background, int light)
    {
        RenderSystem.DRAWN.add(new Text(text.getString(), x, y, colour));
        return (int) x + m_92852_(text);
    }

    public enum DisplayMode
    {
        NORMAL, SEE_THROUGH
    }
}
