// Stand-in for the game's VertexFormat.
package com.mojang.blaze3d.vertex;

public class VertexFormat
{
    public enum Mode
    {
        QUADS
    }
}
