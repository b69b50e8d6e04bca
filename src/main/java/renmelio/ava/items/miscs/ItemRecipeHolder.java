/*
 * Pairs an item supplier with a recipe; getItem asks the supplier each time, so a holder can be
 * made before its item exists.
 */
package renmelio.ava.items.miscs;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class ItemRecipeHolder
{
    private final Supplier<Item> item;
    private final Recipe recipe;

    public ItemRecipeHolder(Supplier<Item> item, Recipe recipe)
    {
        this.item = item;
        this.recipe = recipe;
    }

    public Item getItem()
    {
        return item.get();
    }

    public Recipe getRecipe()
    {
        return recipe;
    }
}
