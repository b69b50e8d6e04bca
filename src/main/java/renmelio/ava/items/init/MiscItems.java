/*
 * Registers the C4 and four throwables in the mod's item register. Each ThrowableItem gets a
 * factory lambda that builds the thrown entity from the shooter, the world and the item itself, so
 * damage and explosive radius are read from the item's fields when the lambda runs.
 */
package renmelio.ava.items.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.entities.AVAEntities;
import renmelio.ava.entities.throwables.HandGrenadeEntity;
import renmelio.ava.entities.throwables.ToxicSmokeGrenadeEntity;
import renmelio.ava.items.miscs.C4Item;
import renmelio.ava.items.miscs.ThrowableItem;
import renmelio.ava.misc.AVASounds;

public class MiscItems
{
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ava");
    public static final RegistryObject<Item> C4 = ITEMS.register("c4", () -> new C4Item(new Item.Properties().m_41487_(1)));
    /**
     * The HandGrenadeEntity arguments keep one order across these lambdas; between grenades only
     * the speed, the boolean, the two ints, and the sound change.
     */
    public static final RegistryObject<Item> M67 = ITEMS.register("m67", () -> new ThrowableItem(new Item.Properties(), 40, 6.0D, 0.0D, (shooter, world, item) ->
            new HandGrenadeEntity(AVAEntities.HAND_GRENADE.get(), shooter, world, 0.8D, item, false, item.damage, 0, 60, (float) item.explosiveRadius, AVASounds.GENERIC_GRENADE_EXPLODE.get())));
    public static final RegistryObject<Item> MK3A2 = ITEMS.register("mk3a2", () -> new ThrowableItem(new Item.Properties(), 30, 4.0D, 0.0D, (shooter, world, item) ->
            new HandGrenadeEntity(AVAEntities.HAND_GRENADE.get(), shooter, world, 1.0D, item, true, item.damage, 0, 100, (float) item.explosiveRadius, AVASounds.MK3A2_EXPLODE.get())));
    /**
     * The flash grenade passes 1 in the int slot where the other two hand grenades pass 0.
     */
    public static final RegistryObject<Item> M116A1 = ITEMS.register("m116a1", () -> new ThrowableItem(new Item.Properties(), 0, 0.0D, 12.0D, (shooter, world, item) ->
            new HandGrenadeEntity(AVAEntities.HAND_GRENADE.get(), shooter, world, 0.8D, item, false, item.damage, 1, 40, (float) item.explosiveRadius, AVASounds.FLASH_GRENADE_EXPLODE.get())));
    /**
     * The toxic smoke entity takes none of the item's values; it gets its own speed, an int of 40,
     * a fixed RGB triple and the colour name "green".
     */
    public static final RegistryObject<Item> M18_TOXIC = ITEMS.register("m18_toxic", () -> new ThrowableItem(new Item.Properties(), 0, 0.0D, 0.0D, (shooter, world, item) ->
            new ToxicSmokeGrenadeEntity(AVAEntities.TOXIC_SMOKE_GRENADE.get(), shooter, world, 0.6D, 40, new int[] { 120, 200, 60 }, "green")));
}
