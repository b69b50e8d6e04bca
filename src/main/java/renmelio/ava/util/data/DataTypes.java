/*
 * Pairs a CompoundTag write method with a matching read for each supported value type, so callers
 * store and fetch typed values under a string key through one object. The only instances are the
 * constants below, built through the private constructor. Reading a key back through the same
 * constant returns what was written under it.
 */
package renmelio.ava.util.data;

import java.util.function.BiFunction;

import net.minecraft.nbt.CompoundTag;

/**
 * Typed reads and writes of a CompoundTag. A missing key reads as 0, false or null.
 */
public class DataTypes<T>
{
    /**
     * The UUID read checks m_128441_ on the key first and yields null when that check fails,
     * instead of calling m_128342_.
     */
    public static final DataTypes<java.util.UUID> UUID = new DataTypes<>(CompoundTag::m_128362_, (tag, key) -> tag.m_128441_(key) ? tag.m_128342_(key) : null);
    public static final DataTypes<Integer> INT = new DataTypes<>(CompoundTag::m_128405_, CompoundTag::m_128451_);
    public static final DataTypes<Boolean> BOOLEAN = new DataTypes<>(CompoundTag::m_128379_, CompoundTag::m_128471_);
    public static final DataTypes<Float> FLOAT = new DataTypes<>(CompoundTag::m_128350_, CompoundTag::m_128457_);
    public static final DataTypes<Double> DOUBLE = new DataTypes<>(CompoundTag::m_128347_, CompoundTag::m_128459_);

    private final Writer<T> writer;
    private final BiFunction<CompoundTag, String, T> reader;

    private DataTypes(Writer<T> writer, BiFunction<CompoundTag, String, T> reader)
    {
        this.writer = writer;
        this.reader = reader;
    }

    public void write(CompoundTag compound, String key, T value)
    {
        writer.write(compound, key, value);
    }

    public T read(CompoundTag compound, String key)
    {
        return reader.apply(compound, key);
    }

    private interface Writer<T>
    {
        void write(CompoundTag compound, String key, T value);
    }
}
