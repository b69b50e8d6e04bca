// Stand-in for the game's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.HitResult;

public abstract class LivingEntity extends Entity
{
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health = m_21233_();
    private float lastHurt;
    private DamageSource lastDamageSource;
    public int f_20919_;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    @Override
    protected void m_8097_()
    {
    }

    @Override
    protected void m_7380_(net.minecraft.nbt.CompoundTag compound) { compound.m_128350_("Health", health); }

    @Override
    protected void m_7378_(net.minecraft.nbt.CompoundTag compound) { health = compound.m_128457_("Health"); }

    /**
     * Fixed 20 here; the game reads the max-health attribute.
     */
    public float m_21233_() { return 20.0F; }

    public float m_21223_() { return health; }

    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }

    public boolean m_21224_() { return health <= 0; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && !m_21224_(); }

    public DamageSource m_21225_() { return lastDamageSource; }

    /**
     * Takes the raw amount off health, with no armour, resistance, absorption or knockback as in
     * the game.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount)
    {
        if (m_9236_().m_5776_() || m_21224_())
            return false;
        if (f_19802_ > 10)
        {
            if (amount <= lastHurt)
                return false;
            m_21153_(health - (amount - lastHurt));
        }
        else
        {
            f_19802_ = 20;
            m_21153_(health - amount);
        }
        lastHurt = amount;
        lastDamageSource = source;
        return true;
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        if (f_19802_ > 0)
            f_19802_--;
        // Effects only count down; none acts on the entity.
        effects.values().removeIf(effect -> !effect.tick());
        if (!f_20935_.m_41619_() && --f_20936_ <= 0)
        {
            ItemStack result = f_20935_.m_41720_().m_5922_(f_20935_, m_9236_(), this);
            // Always to the main hand, even for an off-hand use, unlike the game.
            m_21008_(InteractionHand.MAIN_HAND, result);
            f_20935_ = ItemStack.f_41583_;
        }
        if (m_21224_() && ++f_20919_ >= 20)
            m_142687_(RemovalReason.KILLED);
    }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }

    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    public int m_21230_()
    {
        int armour = 0;
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET})
            if (m_6844_(slot).m_41720_() instanceof ArmorItem armor)
                armour += armor.m_40404_();
        return armour;
    }

    /**
     * Replaces an effect of the same kind outright; the game merges the two.
     */
    public boolean m_7292_(MobEffectInstance effect)
    {
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    public void m_6672_(InteractionHand hand)
    {
        f_20935_ = m_21120_(hand);
        f_20936_ = f_20935_.m_41720_().m_8105_(f_20935_);
    }

    public boolean m_6117_() { return !f_20935_.m_41619_(); }

    public ItemStack m_21211_() { return f_20935_; }

    public void m_5810_()
    {
        if (m_6117_())
            f_20935_.m_41720_().m_5551_(f_20935_, m_9236_(), this, f_20936_);
        f_20935_ = ItemStack.f_41583_;
    }

    /**
     * Always false; the game is true while a shield is raised.
     */
    public boolean m_21254_() { return false; }

    @Override
    public boolean m_6087_() { return !m_213877_(); }

    public void m_6674_(InteractionHand hand) { m_21120_(hand).m_41720_().onEntitySwing(m_21120_(hand), this); }

    public boolean m_142582_(Entity entity)
    {
        return m_9236_().m_45547_(new ClipContext(m_146892_(), entity.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }
}
