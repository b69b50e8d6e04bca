package renmelio.ava.items.miscs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/**
 * Ingredients with their counts, and how many items one craft gives.
 */
public class Recipe
{
    private final Map<Ingredient, Integer> ingredients = new LinkedHashMap<>();
    private int resultCount = 1;

    public Recipe addItem(ItemLike item, int count)
    {
        ingredients.put(Ingredient.m_43929_(item), count);
        return this;
    }

    public Recipe setResultCount(int count)
    {
        resultCount = count;
        return this;
    }

    public List<Ingredient> getIngredients()
    {
        return new ArrayList<>(ingredients.keySet());
    }

    public int getCount(Ingredient ingredient)
    {
        return ingredients.getOrDefault(ingredient, 0);
    }

    public int getResultCount()
    {
        return resultCount;
    }

    public static Item pickFromIngredient(Ingredient ingredient, Item fallback)
    {
        ItemStack[] items = ingredient.m_43908_();
        return items.length == 0 ? fallback : items[0].m_41720_();
    }

    public boolean canCraft(Player player, Item item)
    {
        return canCraft(player, item, 1);
    }

    /**
     * The inventory holds every ingredient times its count times the crafts; a creative player
     * always can.
     */
    public boolean canCraft(Player player, Item item, int times)
    {
        if (player.m_7500_())
            return true;
        for (Map.Entry<Ingredient, Integer> entry : ingredients.entrySet())
        {
            int held = 0;
            for (ItemStack stack : player.m_150109_().f_35974_)
                if (entry.getKey().test(stack))
                    held += stack.m_41613_();
            if (held < entry.getValue() * times)
                return false;
        }
        return true;
    }

    /**
     * Takes the ingredients (not from a creative player) and gives the result count times the
     * crafts of the item, dropping at the player what does not fit; false when the ingredients are
     * not there.
     */
    public boolean craft(Player player, Item item, int times)
    {
        if (!canCraft(player, item, times))
            return false;
        if (!player.m_7500_())
            for (Map.Entry<Ingredient, Integer> entry : ingredients.entrySet())
            {
                int left = entry.getValue() * times;
                for (ItemStack stack : player.m_150109_().f_35974_)
                    if (left > 0 && entry.getKey().test(stack))
                    {
                        int taken = Math.min(left, stack.m_41613_());
                        stack.m_41774_(taken);
                        left -= taken;
                    }
            }
        if (item != null)
        {
            ItemStack result = new ItemStack(item, resultCount * times);
            if (!player.m_150109_().m_36054_(result))
                player.m_36176_(result, false);
        }
        return true;
    }
}
