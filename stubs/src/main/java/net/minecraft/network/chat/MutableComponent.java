// Stand-in for the game's MutableComponent: a literal text or a translation key with arguments.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component
{
    private final String text;
    private final String key;
    private final Object[] args;
    public ChatFormatting style;

    public MutableComponent(String text, String key, Object... args)
    {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public String getKey() { return key; }

    public MutableComponent m_130940_(ChatFormatting format)
    {
        style = format;
        return this;
    }

    @Override
    public String getString()
    {
        if (key == null)
            return text;
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            plain[i] = args[i] instanceof Component c ? c.getString() : args[i];
        return String.format(Language.m_128107_().m_6834_(key), plain);
    }

    @Override
    public String toString() { return getString(); }
}
