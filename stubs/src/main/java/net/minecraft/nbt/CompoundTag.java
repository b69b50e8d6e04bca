// Stand-in for the game's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag
{
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public void m_128359_(String key, String value) { values.put(key, value); }

    public void m_128405_(String key, int value) { values.put(key, value); }

    public void m_128350_(String key, float value) { values.put(key, value); }

    public void m_128347_(String key, double value) { values.put(key, value); }

    public void m_128379_(String key, boolean value) { values.put(key, value); }

    public void m_128362_(String key, UUID value) { values.put(key, value); }

    public void m_128365_(String key, Tag value) { values.put(key, value); }

    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }

    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public float m_128457_(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0; }

    public double m_128459_(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }

    /**
     * Only a stored Boolean reads as true here; the game reads a byte, so any nonzero number
     * counts.
     */
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }

    public UUID m_128342_(String key) { return (UUID) values.get(key); }

    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public CompoundTag m_6426_()
    {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof CompoundTag c ? c.m_6426_() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }
}
