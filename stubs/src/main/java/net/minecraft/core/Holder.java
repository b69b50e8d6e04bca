// Stand-in for the game's Holder.
package net.minecraft.core;

import java.util.function.Supplier;

public interface Holder<T> extends Supplier<T>
{
    static <T> Holder<T> m_205709_(T value) { return () -> value; }
}
