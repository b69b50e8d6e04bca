// Stand-in for the game's MultiBufferSource.
package net.minecraft.client.renderer;

public interface MultiBufferSource
{
}
