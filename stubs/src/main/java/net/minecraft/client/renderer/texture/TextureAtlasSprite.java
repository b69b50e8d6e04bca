// Stand-in for the game's TextureAtlasSprite.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite
{
}
