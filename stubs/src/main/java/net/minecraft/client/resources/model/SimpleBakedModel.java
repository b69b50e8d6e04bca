// Stand-in for the game's SimpleBakedModel.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public record SimpleBakedModel(List<BakedQuad> quads) implements BakedModel
{
    /**
     * Every side, null included, gets the same quads here, unlike the game.
     */
    @Override
    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) { return quads; }

    @Override
    public boolean m_7541_() { return true; }

    @Override
    public boolean m_7539_() { return true; }

    @Override
    public boolean m_7547_() { return false; }

    @Override
    public boolean m_7521_() { return false; }

    @Override
    public TextureAtlasSprite m_6160_() { return null; }

    @Override
    public ItemOverrides m_7343_() { return ItemOverrides.f_111734_; }
}
