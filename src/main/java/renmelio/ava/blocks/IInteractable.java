package renmelio.ava.blocks;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import renmelio.ava.misc.Pair;

/**
 * Something a player interacts with by using it and then keeping it in view for a while.
 */
public interface IInteractable<T extends HitResult>
{
    boolean canInteract(LivingEntity interactor);

    void interact(Level world, T result, @Nullable BlockPos pos, @Nullable Vec3 vector3d, LivingEntity interacter);

    int getDuration();

    double maxDistance();

    /**
     * A player who uses an interactable entity starts interacting with it. Each tick it keeps
     * looking at it within maxDistance while canInteract holds counts; after getDuration ticks
     * interact runs. Looking away, stepping out of reach or losing the right ends it.
     */
    @Mod.EventBusSubscriber
    class Interactions
    {
        private static final Map<Player, Pair<Entity, Integer>> PROGRESS = new WeakHashMap<>();

        @SubscribeEvent
        public static void onInteract(PlayerInteractEvent.EntityInteract event)
        {
            if (event.getTarget() instanceof IInteractable<?> interactable && interactable.canInteract(event.getEntity()))
                PROGRESS.put(event.getEntity(), Pair.of(event.getTarget(), 0));
        }

        @SuppressWarnings("unchecked")
        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent event)
        {
            Pair<Entity, Integer> progress = PROGRESS.get(event.player);
            if (event.phase != TickEvent.Phase.END || progress == null)
                return;
            Player player = event.player;
            Entity target = progress.getA();
            IInteractable<EntityHitResult> interactable = (IInteractable<EntityHitResult>) target;
            Vec3 eyes = player.m_146892_();
            Optional<Vec3> sight = target.m_20191_().m_82371_(eyes, eyes.m_82549_(player.m_20154_().m_82490_(interactable.maxDistance())));
            if (!target.m_6084_() || sight.isEmpty() || !interactable.canInteract(player))
                PROGRESS.remove(player);
            else if (progress.getB() + 1 >= interactable.getDuration())
            {
                PROGRESS.remove(player);
                interactable.interact(player.m_9236_(), new EntityHitResult(target, sight.get()), null, null, player);
            }
            else
                PROGRESS.put(player, Pair.of(target, progress.getB() + 1));
        }
    }
}
