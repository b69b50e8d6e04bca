/*
 * Runs once per client tick, at the end phase, on a single shared instance. Each tick it updates
 * the player's movement history in AVAConstants and adds one to a standing, walking or running
 * counter. It then tracks the held gun: the progress map is cleared when no gun is held, and a
 * draw restarts on a change of gun or hotbar slot. Otherwise every running action advances one
 * tick and is dropped once it passes the length of its animation. Rendering code reads the action
 * ticks through getProgressFor.
 */
package renmelio.ava.items.miscs.gun_status;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.renderers.AnimationFactory;

/**
 * The client's running gun actions ("fire", "draw", "reload", "silencer_install") of the held gun,
 * each with its tick, and the ticks spent standing, walking and running.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class GunStatusClientManager
{
    public static final GunStatusClientManager INSTANCE = new GunStatusClientManager();
    public int steady, walk, run;
    private ItemStack stack = ItemStack.f_41583_;
    private final Map<String, Integer> progress = new HashMap<>();
    private Vec3 lastPos;
    private int slot;

    public void start(ItemStack stack, String action)
    {
        // Stacks are compared by identity, so starting an action on another stack object clears
        // the actions of the previous one.
        if (this.stack != stack)
            progress.clear();
        this.stack = stack;
        // Actions start at tick 1, so a 0 from getProgressFor always means the action is not
        // running.
        progress.put(action, 1);
    }

    /**
     * The action's tick for that stack, 0 when not running; byItem matches any stack of the same
     * gun.
     */
    public int getProgressFor(ItemStack stack, String action, boolean byItem)
    {
        boolean same = byItem ? this.stack.m_41720_() == stack.m_41720_() : this.stack == stack;
        return same ? progress.getOrDefault(action, 0) : 0;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event)
    {
        if (event.phase == TickEvent.Phase.END)
            INSTANCE.tick();
    }

    private void tick()
    {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null)
            return;
        Vec3 pos = player.m_20182_();
        AVAConstants.LAST_MOVMENT_2 = AVAConstants.LAST_MOVMENT;
        AVAConstants.LAST_MOVMENT = AVAConstants.CURRENT_MOVEMENT;
        // Horizontal distance moved since the last tick; the first tick after loading has no
        // previous position and counts as 0.
        AVAConstants.CURRENT_MOVEMENT = lastPos == null ? 0 : (float) Math.sqrt(pos.m_82546_(lastPos).m_165925_());
        lastPos = pos;
        // Movement while airborne counts as standing; only grounded movement is split by sprinting
        // into running or walking.
        if (AVAConstants.CURRENT_MOVEMENT <= 0 || !AVAWeaponUtil.isOnGroundNotStrict(player))
            steady++;
        else if (player.m_20142_())
            run++;
        else
            walk++;
        ItemStack held = player.m_21205_();
        if (!(held.m_41720_() instanceof AVAItemGun gun))
        {
            stack = ItemStack.f_41583_;
            progress.clear();
            return;
        }
        // Switching to another gun, or to another slot holding the same gun, restarts the draw and
        // skips this tick's advance.
        if (held.m_41720_() != stack.m_41720_() || slot != player.m_150109_().f_35977_)
        {
            slot = player.m_150109_().f_35977_;
            start(held, "draw");
            return;
        }
        // Holding on to the current stack object keeps identity matches in getProgressFor and
        // start valid after the held stack is replaced.
        stack = held;
        progress.replaceAll((action, tick) -> tick + 1);
        // An action is dropped once its tick exceeds the animation length: a draw with 10 frames
        // runs ticks 1 to 10 and is removed when it reaches 11.
        progress.entrySet().removeIf(entry -> entry.getValue() > length(gun, entry.getKey()));
    }

    private int length(AVAItemGun gun, String action)
    {
        return switch (action)
        {
            case "fire" -> gun.getFireAnimation(stack);
            case "draw" -> AnimationFactory.getDrawAnimations(gun).getB().size();
            case "reload" -> AnimationFactory.getReloadAnimations(gun).getB().size();
            // Any action name other than the three above, "silencer_install" included, uses the
            // length of the silencer-install animation.
            default -> AnimationFactory.getInstallSilencerAnimations(gun).getB().size();
        };
    }
}
