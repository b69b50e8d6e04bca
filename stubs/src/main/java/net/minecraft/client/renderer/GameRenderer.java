// Stand-in for the game's GameRenderer.
package net.minecraft.client.renderer;

public class GameRenderer
{
    /**
     * Both getters return this one shared shader, whereas the game gives distinct shaders.
     */
    private static final ShaderInstance SHADER = new ShaderInstance();

    public static ShaderInstance m_172817_() { return SHADER; }

    public static ShaderInstance m_172811_() { return SHADER; }
}
