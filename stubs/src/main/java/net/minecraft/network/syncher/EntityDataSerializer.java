// Stand-in for the game's EntityDataSerializer.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T>
{
}
