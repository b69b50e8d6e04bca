// Stand-in for the game's Items.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;
import net.minecraftforge.registries.ForgeRegistries;

public class Items
{
    /**
     * Air is a plain BlockItem here, unlike the game's own air item class.
     */
    public static final Item f_41852_ = register("air", Blocks.f_50016_);
    public static final Item f_41905_ = register("stone", Blocks.f_50069_);
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item f_42403_ = register("gunpowder", new Item(new Item.Properties()));
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));

    private static Item register(String name, Block block) { return register(name, new BlockItem(block, new Item.Properties())); }

    private static Item register(String name, Item item)
    {
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
