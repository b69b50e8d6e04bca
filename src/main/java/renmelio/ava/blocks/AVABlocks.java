/*
 * Holds the deferred registers for blocks, block items and menu types. Four blocks go through
 * register, so each one also gets a block item under the same name, and all four use the
 * properties built by table(). The colouring table's menu type is registered directly on MENUS,
 * since it needs no item. None of this exists in the game until the mod constructor attaches the
 * three registers to the event bus.
 */
package renmelio.ava.blocks;

import java.util.function.Supplier;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.blocks.builders_table.BuildersTable;
import renmelio.ava.blocks.colouring_table.GunColouringTable;
import renmelio.ava.blocks.colouring_table.GunColouringTableContainer;
import renmelio.ava.blocks.mastery_table.builders_table.MasteryTable;

/**
 * The bomb site and the tables, each with its block item, and the colouring table's menu.
 */
public class AVABlocks
{
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "ava");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ava");
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "ava");
    /**
     * Each supplier runs only when block registration fires, and each calls table() on its own, so
     * no two blocks share one properties object.
     */
    public static final RegistryObject<Block> SITE = register("site", () -> new SiteBlock(table()));
    public static final RegistryObject<Block> BUILDERS_TABLE = register("builders_table", () -> new BuildersTable(table()));
    public static final RegistryObject<Block> MASTERY_TABLE = register("mastery_table", () -> new MasteryTable(table()));
    public static final RegistryObject<Block> GUN_COLOURING_TABLE = register("gun_colouring_table", () -> new GunColouringTable(table()));
    /**
     * The constructor reference fits the menu factory's shape of a window id and an inventory.
     */
    public static final RegistryObject<MenuType<GunColouringTableContainer>> GUN_COLOURING_TABLE_CONTAINER = MENUS.register("gun_colouring_table", () -> new MenuType<>(GunColouringTableContainer::new));

    /**
     * Builds a new properties object on every call; the two floats and the sound type are the same
     * for every table.
     */
    private static BlockBehaviour.Properties table()
    {
        return BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 1200.0F).m_60918_(SoundType.f_56743_);
    }

    private static RegistryObject<Block> register(String name, Supplier<Block> block)
    {
        // The item supplier calls registered.get() only when items register, and blocks register
        // before items, so the block already exists then.
        RegistryObject<Block> registered = BLOCKS.register(name, block);
        ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }
}
