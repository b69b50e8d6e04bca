// Stand-in for the game's ChatFormatting.
package net.minecraft;

public enum ChatFormatting
{
    /**
     * Only eight colours; the game also has more colours and style codes.
     */
    WHITE(0xFFFFFF), RED(0xFF5555), GREEN(0x55FF55), BLUE(0x5555FF), YELLOW(0xFFFF55), GOLD(0xFFAA00), AQUA(0x55FFFF), GRAY(0xAAAAAA);

    private final Integer colour;

    ChatFormatting(int colour) { this.colour = colour; }

    public Integer m_126665_() { return colour; }
}
