// Stand-in for the game's HumanoidModel.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity>
{
    public ArmPose f_102816_ = ArmPose.EMPTY;

    public enum ArmPose
    {
        /**
         * The game's enum has more poses than these two.
         */
        EMPTY, ITEM
    }
}
