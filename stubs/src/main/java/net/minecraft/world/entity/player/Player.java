// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity
{
    private final String name;
    protected Inventory f_36093_ = new Inventory(this);
    public int f_36078_;
    public float f_36099_, f_36100_;
    public boolean creative, spectator;
    public AbstractContainerMenu f_36096_;
    public final List<Component> chat = new ArrayList<>();

    @SuppressWarnings("unchecked")
    protected Player(Level level, String name)
    {
        super((EntityType<? extends LivingEntity>) EntityType.f_20532_, level);
        this.name = name;
    }

    public Inventory m_150109_() { return f_36093_; }

    public ItemEntity m_36176_(ItemStack stack, boolean traceItem)
    {
        // The drop spawns at rest with no pickup delay, unlike the game, which throws it.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    /**
     * Always returns empty and opens nothing, unlike the game, which opens the menu and returns
     * its id.
     */
    public OptionalInt m_5893_(MenuProvider provider) { return OptionalInt.empty(); }

    public boolean m_7500_() { return creative; }

    @Override
    public boolean m_5833_() { return spectator; }

    /**
     * Fixed here, unlike the game, where eye height changes with pose.
     */
    @Override
    public float m_20192_() { return 1.62F; }

    @Override
    public String m_6302_() { return name; }

    @Override
    public void m_213846_(Component message) { chat.add(message); }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? f_36093_.m_36056_() : super.m_6844_(slot); }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack)
    {
        if (slot == EquipmentSlot.MAINHAND)
            f_36093_.m_6836_(f_36093_.f_35977_, stack);
        else
            super.m_8061_(slot, stack);
    }

    public InteractionResult m_36157_(Entity entity, InteractionHand hand)
    {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity)))
            return InteractionResult.PASS;
        return entity.m_6096_(this, hand);
    }

    @Override
    public void m_8119_()
    {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        for (int slot = 0; slot < f_36093_.m_6643_(); slot++)
        {
            ItemStack stack = f_36093_.m_8020_(slot);
            if (!stack.m_41619_())
                stack.m_41720_().m_6883_(stack, m_9236_(), this, slot, slot == f_36093_.f_35977_);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
