package renmelio.ava.events.forge;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.client.event.RenderHandEvent;

/**
 * The mod's own hand render posts, which its hand handler leaves alone.
 */
public class AVARenderHandEvent extends RenderHandEvent
{
    public AVARenderHandEvent(InteractionHand hand, PoseStack poseStack, MultiBufferSource buffer, int packedLight, float partialTick)
    {
        super(hand, poseStack, buffer, packedLight, partialTick);
    }
}
