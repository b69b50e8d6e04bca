// Stand-in for Forge's ForgeRegistry.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V>
{
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new LinkedHashMap<>();
    private final Supplier<V> defaultValue;

    public ForgeRegistry(Supplier<V> defaultValue) { this.defaultValue = defaultValue; }

    /**
     * An unknown value gives null here, whereas Forge returns the default key.
     */
    @Override
    public ResourceLocation getKey(V value) { defaultValue.get(); return keys.get(value); }

    @Override
    public V getValue(ResourceLocation key) { V fallback = defaultValue.get(); return values.getOrDefault(key, fallback); }

    @Override
    public Collection<V> getValues() { defaultValue.get(); return values.values(); }

    @Override
    public void register(ResourceLocation key, V value)
    {
        if (values.containsKey(key))
            throw new IllegalStateException("Duplicate registration " + key);
        values.put(key, value);
        // Forge also rejects one value under two keys.
        keys.put(value, key);
    }
}
