/*
 * Builds a shared first-person model for rifles from fixed arm poses, then registers two master
 * guns and one skin. Each Perspective takes three float triples in the same order, and all the
 * left-hand poses share one last triple, as do all the right-hand ones. The skin's supplier calls
 * M4A1.get(), so it needs the master to exist before it runs.
 */
package renmelio.ava.items.init;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.misc.Pair;
import renmelio.ava.misc.renderers.Animation;
import renmelio.ava.misc.renderers.Animations;
import renmelio.ava.misc.renderers.Perspective;

/**
 * The M4A1 family (the master and its Xplorer skin) and the scoped Mosin-Nagant.
 */
public class Rifles
{
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ava");
    private static final Perspective LEFT_IDLE = new Perspective(new float[] { 0, 0, 35 }, new float[] { 0.2F, -1F, -0.2F }, new float[] { 0.45F, 1, 0.45F });
    private static final Perspective RIGHT_IDLE = new Perspective(new float[] { 0, 0, 25 }, new float[] { -0.15F, -0.6F, 0.15F }, new float[] { 1, 1, 1 });
    private static final Perspective LEFT_RUN = new Perspective(new float[] { 10, 0, 45 }, new float[] { 0.25F, -0.9F, -0.1F }, new float[] { 0.45F, 1, 0.45F });
    private static final Perspective RIGHT_RUN = new Perspective(new float[] { 10, 0, 35 }, new float[] { -0.1F, -0.5F, 0.2F }, new float[] { 1, 1, 1 });
    private static final Perspective LEFT_LOW = new Perspective(new float[] { 0, 0, 35 }, new float[] { 0.15F, -1.3F, -0.25F }, new float[] { 0.45F, 1, 0.45F });
    private static final Perspective RIGHT_LOW = new Perspective(new float[] { 0, 0, 25 }, new float[] { -0.15F, -0.9F, 0.1F }, new float[] { 1, 1, 1 });
    private static final Perspective RIGHT_KICK = new Perspective(new float[] { 0, 0, 25 }, new float[] { -0.15F, -0.58F, 0.2F }, new float[] { 1, 1, 1 });
    /**
     * Draw lifts both arms from low to idle over 8 ticks; fire puts the right arm at the kick pose
     * at tick 0 and back to idle at tick 2 while the left holds; reload lowers the left arm at
     * tick 15 and raises it at 30 while the right holds idle; the silencer pair has no frames.
     */
    public static final AVAItemGun.StaticModel RIFLE_MODEL = new AVAItemGun.StaticModel(LEFT_IDLE, RIGHT_IDLE, LEFT_RUN, RIGHT_RUN, 1.0F,
            Pair.of(move(LEFT_LOW, LEFT_IDLE, 8), move(RIGHT_LOW, RIGHT_IDLE, 8)),
            Pair.of(move(LEFT_IDLE, LEFT_IDLE, 2), Animations.of().append(Animation.of(0, RIGHT_KICK)).append(Animation.of(2, RIGHT_IDLE))),
            Pair.of(Animations.of().append(Animation.of(0, LEFT_IDLE)).append(Animation.of(15, LEFT_LOW)).append(Animation.of(30, LEFT_IDLE)), move(RIGHT_IDLE, RIGHT_IDLE, 30)),
            Pair.of(Animations.EMPTY, Animations.EMPTY));

    /**
     * After the classification key, the floats are damage 12, range 100, spread 0.02 and
     * penetration 40, then fire animation 2 and a trail.
     */
    public static final RegistryObject<AVAItemGun> M4A1 = ITEMS.register("m4a1", () -> new AVAItemGun(new Item.Properties(), "rifle", 12.0F, 100.0F, 0.02F, 40.0F, 2, true, AVAItemGun.ScopeTypes.NONE, RIFLE_MODEL, new Recipe().addItem(Items.f_42416_, 10).addItem(Items.f_42403_, 4)));
    /**
     * Only the recipe is its own; stats, scope and model are copied from M4A1 and it joins M4A1's
     * family.
     */
    public static final RegistryObject<AVAItemGun> M4A1_XPLORER = ITEMS.register("m4a1_xplorer", () -> new AVAItemGun(M4A1.get(), new Recipe().addItem(Items.f_42417_, 3).addItem(Items.f_42451_, 2)));
    /**
     * A second master: damage 45, range 300, spread 0, penetration 80, with the scope overlay; it
     * reuses RIFLE_MODEL, so its arms move as the M4A1's do.
     */
    public static final RegistryObject<AVAItemGun> MOSIN_NAGANT = ITEMS.register("mosin_nagant", () -> new AVAItemGun(new Item.Properties(), "sniper", 45.0F, 300.0F, 0.0F, 80.0F, 4, true, AVAItemGun.ScopeTypes.MOSIN_NAGANT, RIFLE_MODEL, new Recipe().addItem(Items.f_42416_, 12).addItem(Items.f_42398_, 4)));

    /**
     * Two frames: from at tick 0 and to at the given tick, so move(X, X, n) just holds pose X for
     * n ticks.
     */
    private static Animations move(Perspective from, Perspective to, int ticks)
    {
        return Animations.of().append(Animation.of(0, from)).append(Animation.of(ticks, to));
    }
}
