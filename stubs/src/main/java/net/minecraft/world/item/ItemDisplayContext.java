// Stand-in for the game's ItemDisplayContext.
package net.minecraft.world.item;

public enum ItemDisplayContext
{
    NONE, HEAD, GUI, GROUND, FIRST_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND
}
