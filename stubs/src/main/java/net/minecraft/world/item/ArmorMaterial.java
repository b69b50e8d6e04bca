// Stand-in for the game's ArmorMaterial: the defence of each armour piece.
package net.minecraft.world.item;

public interface ArmorMaterial
{
    int m_7366_(ArmorItem.Type type);
}
