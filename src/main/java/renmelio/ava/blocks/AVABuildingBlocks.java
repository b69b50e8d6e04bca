/*
 * Registers a block and its block item for every pairing of 12 colours with 10 shapes, 120 in all,
 * named colour_shape, such as red_tiles. Each pairing also adds an entry to RECIPES that links the
 * item to a recipe. All the blocks copy the properties of one vanilla block. Both registers still
 * have to be attached to the bus by the mod constructor.
 */
package renmelio.ava.blocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.items.miscs.ItemRecipeHolder;
import renmelio.ava.items.miscs.Recipe;

/**
 * The building blocks made at the builders table: each shape in each colour, from stone and a dye
 * stand-in.
 */
public class AVABuildingBlocks
{
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "ava");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ava");
    public static final List<ItemRecipeHolder> RECIPES = new ArrayList<>();

    static
    {
        // The two arrays give 12 times 10 names; a repeated entry in either array would register
        // one name twice, which the register rejects.
        String[] colours = { "white", "grey", "black", "red", "orange", "yellow", "green", "blue", "brown", "sand", "olive", "navy" };
        String[] shapes = { "bricks", "tiles", "planks", "plates", "panels", "blocks", "pillars", "slabs", "walls", "floors" };
        for (String colour : colours)
            for (String shape : shapes)
            {
                // block is captured by the item supplier below, so the item looks up its block
                // only when items register.
                RegistryObject<Block> block = BLOCKS.register(colour + "_" + shape, () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)));
                RegistryObject<Item> item = ITEMS.register(colour + "_" + shape, () -> new BlockItem(block.get(), new Item.Properties()));
                // Each recipe takes two of the first item and one of the second, and makes four
                // blocks.
                RECIPES.add(new ItemRecipeHolder(item, new Recipe().addItem(Items.f_41905_, 2).addItem(Items.f_42451_, 1).setResultCount(4)));
            }
    }
}
