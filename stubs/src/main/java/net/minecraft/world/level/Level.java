// Stand-in for the game's Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.PlayLevelSoundEvent;

public abstract class Level
{
    public final boolean f_46443_;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Scoreboard scoreboard;
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<SentParticle> particles = new ArrayList<>();

    public record PlayedSound(Player to, Vec3 pos, SoundEvent sound)
    {
    }

    public record SentParticle(ParticleOptions options, Vec3 pos, int count)
    {
    }

    protected Level(boolean clientSide, Scoreboard scoreboard)
    {
        f_46443_ = clientSide;
        this.scoreboard = scoreboard;
    }

    public boolean m_5776_() { return f_46443_; }

    public Scoreboard m_6188_() { return scoreboard; }

    /**
     * Build limits are fixed at -64 and 320 here, unlike the game, where the dimension type sets
     * them.
     */
    public int m_141937_() { return -64; }

    public int m_151558_() { return 320; }

    public void tick()
    {
        for (Entity entity : new ArrayList<>(entities))
            if (!entity.m_213877_())
            {
                entity.f_19797_++;
                entity.m_8119_();
            }
        entities.removeIf(Entity::m_213877_);
    }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public List<Entity> getEntities() { return entities; }

    public Entity m_6815_(int id) { return entities.stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null); }

    public List<? extends Player> m_6907_() { return m_6443_(Player.class, null, e -> true); }

    public Player m_46003_(UUID id) { return m_6907_().stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter)
    {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities)
            if (type.isInstance(entity) && !entity.m_213877_() && (box == null || box.m_82381_(entity.m_20191_())) && filter.test(type.cast(entity)))
                found.add(type.cast(entity));
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) { return m_6443_(Entity.class, box, e -> e != except && filter.test(e)); }

    public <T extends LivingEntity> T m_45963_(Class<? extends T> type, TargetingConditions conditions, LivingEntity tester, double x, double y, double z, AABB box)
    {
        Vec3 from = new Vec3(x, y, z);
        return m_6443_(type, box, e -> conditions.m_26885_(tester, e)).stream().min(Comparator.comparingDouble(e -> e.m_20182_().m_82557_(from))).orElse(null);
    }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * Flags are ignored, so no neighbour updates or client sync happen here, unlike the game.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags)
    {
        blocks.put(pos, state);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /**
     * The moving flag is ignored and the spot always becomes air, unlike the game, which leaves
     * any fluid there.
     */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_46597_(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * The drop flag is ignored, so nothing drops and no break effects play, unlike the game.
     */
    public boolean m_46961_(BlockPos pos, boolean drop)
    {
        boolean present = !m_8055_(pos).m_60795_();
        m_7471_(pos, false);
        return present;
    }

    public List<BlockPos> solidBlocksIn(AABB box)
    {
        List<BlockPos> found = new ArrayList<>();
        for (int x = (int) Math.floor(box.f_82288_); x < box.f_82291_; x++)
            for (int y = (int) Math.floor(box.f_82289_); y < box.f_82292_; y++)
                for (int z = (int) Math.floor(box.f_82290_); z < box.f_82293_; z++)
                    if (m_8055_(new BlockPos(x, y, z)).m_280555_())
                        found.add(new BlockPos(x, y, z));
        return found;
    }

    public boolean m_45786_(Entity entity) { return solidBlocksIn(entity.m_20191_()).isEmpty(); }

    /**
     * Every block with collision is treated as a full cube, and the block and fluid modes are
     * ignored, unlike the game, which traces real shapes.
     */
    public BlockHitResult m_45547_(ClipContext context)
    {
        Vec3 from = context.m_45702_(), to = context.m_45693_();
        BlockPos best = null;
        Vec3 bestHit = null;
        for (BlockPos pos : solidBlocksIn(new AABB(from.f_82479_, from.f_82480_, from.f_82481_, to.f_82479_, to.f_82480_, to.f_82481_).m_82400_(1.0E-7)))
        {
            Vec3 hit = new AABB(pos).m_82371_(from, to).orElse(null);
            if (hit != null && (bestHit == null || hit.m_82557_(from) < bestHit.m_82557_(from)))
            {
                best = pos;
                bestHit = hit;
            }
        }
        if (best == null)
            return BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274446_(to));
        Vec3 local = bestHit.m_82549_(from.m_82546_(to).m_82541_().m_82490_(1.0E-4)).m_82546_(Vec3.m_82512_(best));
        Direction face = Direction.m_122372_((float) local.f_82479_, (float) local.f_82480_, (float) local.f_82481_);
        return new BlockHitResult(bestHit, face, best, false);
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch)
    {
        if (!MinecraftForge.EVENT_BUS.post(new PlayLevelSoundEvent(sound)))
            sounds.add(new PlayedSound(null, new Vec3(x, y, z), sound));
    }

    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) { particles.add(new SentParticle(options, new Vec3(x, y, z), 1)); }
}
