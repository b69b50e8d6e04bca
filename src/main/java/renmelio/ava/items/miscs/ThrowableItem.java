/*
 * Defines a throwable item with fixed blast stats (damage, explosive radius, flash radius) that
 * other code reads from its public fields. When the item is used on the server, the stored factory
 * builds an entity from the player, the level and this item, and that entity is added to the
 * level. The item stack then shrinks by one unless the player is in creative mode.
 */
package renmelio.ava.items.miscs;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A grenade: use throws the entity its factory makes, with the item's blast stats.
 */
public class ThrowableItem extends Item
{
    public final int damage;
    public final double explosiveRadius;
    public final double flashRadius;
    private final ThrowFactory factory;

    public ThrowableItem(Properties properties, int damage, double explosiveRadius, double flashRadius, ThrowFactory factory)
    {
        // Stacks are capped at 16, whatever limit the passed properties set.
        super(properties.m_41487_(16));
        this.damage = damage;
        this.explosiveRadius = explosiveRadius;
        this.flashRadius = flashRadius;
        this.factory = factory;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand)
    {
        ItemStack stack = player.m_21120_(hand);
        // Only the server spawns the entity, so each throw makes one entity; the client just
        // returns the stack unchanged.
        if (!world.m_5776_())
        {
            world.m_7967_(factory.create(player, world, this));
            // Players in creative mode keep the item; other players lose one per throw.
            if (!player.m_7500_())
                stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19090_(stack);
    }

    public interface ThrowFactory
    {
        Entity create(LivingEntity shooter, Level world, ThrowableItem item);
    }
}
