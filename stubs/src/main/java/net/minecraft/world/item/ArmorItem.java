// Stand-in for the game's ArmorItem.
package net.minecraft.world.item;

public class ArmorItem extends Item
{
    private final int defense;

    /**
     * The game sets durability from the material here, and that also caps stacks at one; this stub
     * only caps the stack.
     */
    public ArmorItem(ArmorMaterial material, Type type, Properties properties)
    {
        super(properties.m_41487_(1));
        this.defense = material.m_7366_(type);
    }

    public int m_40404_() { return defense; }

    public enum Type
    {
        HELMET, CHESTPLATE, LEGGINGS, BOOTS
    }
}
