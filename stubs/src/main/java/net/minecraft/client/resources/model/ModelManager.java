// Stand-in for the game's ModelManager.
package net.minecraft.client.resources.model;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class ModelManager
{
    /**
     * The missing model has no quads here; the game's is a visible cube.
     */
    private final BakedModel missing = new SimpleBakedModel(List.of());
    public final Map<ResourceLocation, BakedModel> models = new HashMap<>();

    public BakedModel m_119422_(ModelResourceLocation location) { return models.getOrDefault(location, missing); }

    public BakedModel m_119409_() { return missing; }
}
