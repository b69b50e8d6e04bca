// Stand-in for the game's FormattedText.
package net.minecraft.network.chat;

public interface FormattedText
{
    String getString();
}
