// Stand-in for the game's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks
{
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().m_60910_().m_222994_()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50058_ = register("glass", new AbstractGlassBlock(Properties.m_284310_().m_60978_(0.3F).m_60918_(SoundType.f_56744_)));
    public static final Block f_50077_ = register("tnt", new TntBlock(Properties.m_284310_()));
    public static final Block f_50330_ = register("redstone_block", new Block(Properties.m_284310_().m_60913_(5.0F, 6.0F).m_60918_(SoundType.f_56743_)));

    private static Block register(String name, Block block)
    {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
