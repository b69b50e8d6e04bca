// Stand-in for the game's NarratableEntry.
package net.minecraft.client.gui.narration;

public interface NarratableEntry
{
}
