// Stand-in for the game's NBT Tag: a marker for values a CompoundTag holds.
package net.minecraft.nbt;

public interface Tag
{
}
