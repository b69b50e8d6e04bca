// Stand-in for the game's DefaultVertexFormat.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat
{
    public static final VertexFormat f_85817_ = new VertexFormat(), f_85815_ = new VertexFormat();
}
