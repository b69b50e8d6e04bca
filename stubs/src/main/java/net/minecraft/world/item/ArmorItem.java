// Stand-in for the game's ArmorItem: a piece worn in one armour slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item
{
    protected final Type f_265916_;
    private final int defense;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties)
    {
        super(properties.m_41487_(1));
        this.f_265916_ = type;
        this.defense = material.m_7366_(type);
    }

    public EquipmentSlot m_40402_() { return f_265916_.slot; }

    public int m_40404_() { return defense; }

    public enum Type
    {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) { this.slot = slot; }

        public EquipmentSlot m_266308_() { return slot; }
    }
}
