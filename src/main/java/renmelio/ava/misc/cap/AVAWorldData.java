/*
 * Holds per-level effect state: bullet trails with the ticks they have left, lists of block-face
 * marks, and areas to outline. getInstance creates one object per Level on first request and
 * stores it in a WeakHashMap, so an entry can be dropped once nothing else holds its Level. Other
 * code reads and changes the public collections and the flag directly.
 */
package renmelio.ava.misc.cap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.misc.Pair;
import renmelio.ava.misc.renderers.EnvironmentObjectEffect;

/**
 * Per-level effects and render areas; one instance per level.
 */
public class AVAWorldData
{
    private static final Map<Level, AVAWorldData> INSTANCES = new WeakHashMap<>();
    /**
     * Trails from start to end, with the ticks they have left.
     */
    public final Map<Pair<Vec3, Vec3>, Integer> bulletTrails = new HashMap<>();
    public final List<EnvironmentObjectEffect> bulletHoles = new ArrayList<>();
    public final List<EnvironmentObjectEffect> bloods = new ArrayList<>();
    public final List<EnvironmentObjectEffect> grenadeMarks = new ArrayList<>();
    public final List<Area> renderingArea = new ArrayList<>();
    /**
     * The same flag hasRenderAreaEnabled returns; it is public, so other code sets it directly.
     */
    public boolean renderArea;

    public static AVAWorldData getInstance(Level world)
    {
        return INSTANCES.computeIfAbsent(world, w -> new AVAWorldData());
    }

    public boolean hasRenderAreaEnabled()
    {
        return renderArea;
    }

    /**
     * Two corner positions; nothing here checks or orders from against to.
     */
    public record Area(BlockPos from, BlockPos to)
    {
        public BlockPos getFrom()
        {
            return from;
        }

        public BlockPos getTo()
        {
            return to;
        }
    }
}
