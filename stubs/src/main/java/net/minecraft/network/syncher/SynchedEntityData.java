// Stand-in for the game's SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData
{
    private static int NEXT_ID;
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    /**
     * Ids come from one global counter, ignoring the owner; the game numbers them per class
     * hierarchy.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, EntityDataSerializer<T> serializer) { return new EntityDataAccessor<>(NEXT_ID++, serializer); }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value)
    {
        if (values.containsKey(key))
            throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!");
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key)
    {
        if (!values.containsKey(key))
            throw new IllegalArgumentException("Unknown data " + key);
        return (T) values.get(key);
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value)
    {
        m_135370_(key);
        values.put(key, value);
    }
}
