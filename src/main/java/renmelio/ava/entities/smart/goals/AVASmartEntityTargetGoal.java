/*
 * Base for the target goals of a sided mob: it keeps the mob and its level for subclasses, with
 * one random source shared by all of them.
 */
package renmelio.ava.entities.smart.goals;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.level.Level;

import renmelio.ava.entities.smart.SidedSmartAIEntity;

/**
 * A smart entity's target goal; target follows the mob's current target each tick.
 */
public abstract class AVASmartEntityTargetGoal extends TargetGoal
{
    /**
     * Static, so every goal instance draws from the same generator.
     */
    protected static final Random RANDOM = new Random();
    protected final SidedSmartAIEntity smartEntity;
    protected final Level world;
    @Nullable
    protected Entity target;

    public AVASmartEntityTargetGoal(SidedSmartAIEntity smartEntity)
    {
        super(smartEntity, false);
        this.smartEntity = smartEntity;
        // The level is captured once, when the goal is built.
        this.world = smartEntity.m_9236_();
    }

    @Override
    public void m_8037_()
    {
        // Null whenever the mob currently has no target.
        target = f_26135_.m_5448_();
    }
}
