/*
 * Registers the field knife in the mod's item register, setting its attack length to one less than
 * the size of the knife model's right-hand animation.
 */
package renmelio.ava.items.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.items.miscs.MeleeWeapon;
import renmelio.ava.misc.renderers.meleemodels.field_knife.FieldKnifeModel;

public class MeleeWeapons
{
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ava");
    public static final RegistryObject<Item> FIELD_KNIFE = ITEMS.register("field_knife", () -> new MeleeWeapon(new Item.Properties(), FieldKnifeModel.RIGHT_HAND_ANIMATION.size() - 1));
}
