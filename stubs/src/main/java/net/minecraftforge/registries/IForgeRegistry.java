// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V>
{
    ResourceLocation getKey(V value);

    V getValue(ResourceLocation key);

    Collection<V> getValues();

    void register(ResourceLocation key, V value);
}
