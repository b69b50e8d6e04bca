/*
 * An armour item whose four pieces (helmet, vest, trousers, boots) are registered to the mod's
 * deferred item register, each passing its Type to one shared constructor.
 */
package renmelio.ava.items.armours;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's soldier armour; a full set makes its wearer hear enemy grenade warnings.
 */
public class AVAArmours extends ArmorItem
{
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ava");
    /**
     * The suppliers create the items only when the register runs them.
     */
    public static final RegistryObject<Item> HELMET = ITEMS.register("helmet", () -> new AVAArmours(Type.HELMET));
    public static final RegistryObject<Item> VEST = ITEMS.register("vest", () -> new AVAArmours(Type.CHESTPLATE));
    public static final RegistryObject<Item> TROUSERS = ITEMS.register("trousers", () -> new AVAArmours(Type.LEGGINGS));
    public static final RegistryObject<Item> BOOTS = ITEMS.register("boots", () -> new AVAArmours(Type.BOOTS));

    public AVAArmours(Type type)
    {
        // The lambda maps a piece type to a number: 6 for the chestplate, 5 for leggings, and 2
        // for anything else, so helmet and boots both get 2.
        super(piece -> piece == Type.CHESTPLATE ? 6 : piece == Type.LEGGINGS ? 5 : 2, type, new Properties());
    }
}
