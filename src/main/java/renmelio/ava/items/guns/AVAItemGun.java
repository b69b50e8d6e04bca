/*
 * A gun item with fixed stats and a first-person model. Using it spawns a bullet on the server and
 * starts the "fire" progress on the client. The inventory tick counts down a draw counter stored
 * in the stack's tag, and initTags seeds the tag keys both paths read. Guns form families: a
 * master lists itself in its own subGuns, and each skin is built from a master, copying all its
 * stats, scope and model, and is appended to that master's list.
 */
package renmelio.ava.items.guns;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import renmelio.ava.entities.scanhits.BulletEntity;
import renmelio.ava.items.miscs.IClassification;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.items.miscs.gun_status.GunStatusClientManager;
import renmelio.ava.misc.Pair;
import renmelio.ava.misc.renderers.Animations;
import renmelio.ava.misc.renderers.Perspective;
import renmelio.ava.util.data.DataTypes;

/**
 * A gun. A master gun owns its family of skins, which share its stats and are painted from it.
 */
public class AVAItemGun extends Item implements IClassification
{
    private final String classification;
    /**
     * Copied unchanged into each skin by the skin constructor, so a master and its skins fire
     * alike.
     */
    private final float damage, range, spread, penetration;
    private final int fireAnimation;
    private final boolean trail;
    private final IScopeType scope;
    private final StaticModel model;
    private final Recipe recipe;
    /**
     * Null marks a master; isMaster and getMaster both test it.
     */
    @Nullable
    private final AVAItemGun master;
    private final List<AVAItemGun> subGuns = new ArrayList<>();

    public AVAItemGun(Properties properties, String classification, float damage, float range, float spread, float penetration, int fireAnimation, boolean trail, IScopeType scope, StaticModel model, Recipe recipe)
    {
        this(properties.m_41487_(1), classification, damage, range, spread, penetration, fireAnimation, trail, scope, model, recipe, null);
    }

    /**
     * A skin of the master gun, painted with the recipe.
     */
    public AVAItemGun(AVAItemGun master, Recipe recipe)
    {
        // Everything but the recipe comes from the master, and passing the master lets the private
        // constructor file this skin in the master's list.
        this(new Properties().m_41487_(1), master.classification, master.damage, master.range, master.spread, master.penetration, master.fireAnimation, master.trail, master.scope, master.model, recipe, master);
    }

    private AVAItemGun(Properties properties, String classification, float damage, float range, float spread, float penetration, int fireAnimation, boolean trail, IScopeType scope, StaticModel model, Recipe recipe, @Nullable AVAItemGun master)
    {
        super(properties);
        this.classification = classification;
        this.damage = damage;
        this.range = range;
        this.spread = spread;
        this.penetration = penetration;
        this.fireAnimation = fireAnimation;
        this.trail = trail;
        this.scope = scope;
        this.model = model;
        this.recipe = recipe;
        // Next, a master adds itself to its own subGuns and a skin adds itself to its master's, so
        // a master's list holds the family in construction order, the master first.
        this.master = master;
        (master == null ? this : master).subGuns.add(this);
    }

    /**
     * Fires one bullet on the server; on the client it starts the fire progress.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand)
    {
        ItemStack stack = player.m_21120_(hand);
        // Seeds missing tag keys before anything reads them.
        initTags(stack);
        // The client only starts its local "fire" progress; the bullet entity is spawned by the
        // server alone, so each shot exists once.
        if (world.m_5776_())
            GunStatusClientManager.INSTANCE.start(stack, "fire");
        else
            world.m_7967_(new BulletEntity(world, player, this, range, damage, spread, penetration));
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * On the server, counts the draw down, starting it when the gun is newly selected.
     */
    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected)
    {
        // The draw countdown runs only on the server.
        if (world.m_5776_())
            return;
        CompoundTag compound = stack.m_41784_();
        initTags(stack);
        int draw = DataTypes.INT.read(compound, "draw");
        // On the first tick after the gun becomes selected, the counter restarts at getB().size()
        // of the model's draw pair, and the write below stores that minus one in the same tick.
        if (selected && !DataTypes.BOOLEAN.read(compound, "selected"))
            draw = model.draw().getB().size();
        // Falls by one per tick and is floored at 0: a restart at n stores n-1, then n-2, and so
        // on until 0, where it stays.
        DataTypes.INT.write(compound, "draw", Math.max(0, draw - 1));
        // Remembered so the next tick can tell a fresh selection from one that is still held.
        DataTypes.BOOLEAN.write(compound, "selected", selected);
    }

    public static void initTags(ItemStack stack)
    {
        CompoundTag compound = stack.m_41784_();
        // Only absent keys are written, so repeated calls never reset running counters.
        for (String key : new String[] { "draw", "aimProgress" })
            if (!compound.m_128441_(key))
                DataTypes.INT.write(compound, key, 0);
        for (String key : new String[] { "aim", "selected" })
            if (!compound.m_128441_(key))
                DataTypes.BOOLEAN.write(compound, key, false);
    }

    @Override
    public Component getClassificationName()
    {
        return Component.m_237115_("ava.classification." + classification);
    }

    public boolean hasTrail()
    {
        return trail;
    }

    public IScopeType getScopeType(ItemStack stack, boolean aiming)
    {
        return scope;
    }

    public int getFireAnimation(ItemStack stack)
    {
        return fireAnimation;
    }

    public StaticModel getStaticModel(ItemStack stack)
    {
        return model;
    }

    public boolean isMaster()
    {
        return master == null;
    }

    public AVAItemGun getMaster()
    {
        // A master answers itself, so the result is never null.
        return master == null ? this : master;
    }

    public List<AVAItemGun> getSubGuns()
    {
        // The live list, not a copy; a skin adds itself to its master's list, not to its own.
        return subGuns;
    }

    public Recipe getRecipe()
    {
        return recipe;
    }

    /**
     * The recipe the colouring screen lists for the master gun: the master's own recipe. Painting
     * back into the master is free.
     */
    public Recipe getMasterPaintRecipe()
    {
        // For a master this is the same recipe getRecipe returns.
        return getMaster().recipe;
    }

    public interface IScopeType
    {
        boolean animated(ItemStack stack);

        @Nullable
        ResourceLocation getTexture();
    }

    public enum ScopeTypes implements IScopeType
    {
        /**
         * NONE carries no texture, so its getTexture returns null.
         */
        NONE(null), MOSIN_NAGANT(new ResourceLocation("ava", "textures/overlay/mosin_nagant_scope.png"));

        private final ResourceLocation texture;

        ScopeTypes(@Nullable ResourceLocation texture)
        {
            this.texture = texture;
        }

        @Override
        public boolean animated(ItemStack stack)
        {
            // No constant here animates, whatever the stack.
            return false;
        }

        @Override
        public ResourceLocation getTexture()
        {
            return texture;
        }
    }

    /**
     * The gun's first-person arms: poses at rest and running, how far firing tilts them, and the
     * left and right hand frames of each action.
     */
    public record StaticModel(Perspective leftIdle, Perspective rightIdle, Perspective leftRun, Perspective rightRun, float getHandFireTileScale, Pair<Animations, Animations> draw, Pair<Animations, Animations> fire, Pair<Animations, Animations> reload, Pair<Animations, Animations> installSilencer)
    {
    }
}
