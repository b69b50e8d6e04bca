// Stand-in for the game's MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class MutableComponent implements Component
{
    private final String text;
    private final String key;
    private final Object[] args;

    public MutableComponent(String text, String key, Object... args)
    {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public String getKey() { return key; }

    @Override
    public String getString()
    {
        if (key == null)
            return text;
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            plain[i] = args[i] instanceof Component c ? c.getString() : args[i];
        // A malformed format or argument mismatch throws here, whereas the game does not throw.
        return String.format(Language.m_128107_().m_6834_(key), plain);
    }

    @Override
    public String toString() { return getString(); }
}
