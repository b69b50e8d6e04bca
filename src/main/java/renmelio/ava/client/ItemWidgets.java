/*
 * Factory methods build two 18 by 18 widgets for screens. ItemButton is a clickable slot that
 * passes itself to its callback and draws a highlight while it is selected or hovered.
 * DisplayItemWidget only draws a stack. Both draw the item one pixel in from the corner, so the 16
 * pixel icon sits centred. Both have empty labels and add nothing to narration.
 */
package renmelio.ava.client;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 18 by 18 widgets that show an item: a selectable button and a plain display.
 */
public class ItemWidgets
{
    /**
     * item may be null; the button then draws only its highlight.
     */
    public static <T extends Screen> ItemButton<T> select(T screen, @Nullable Item item, int x, int y, Consumer<ItemButton<T>> onPress)
    {
        ItemButton<T> button = new ItemButton<>(x, y, onPress);
        button.setItem(item);
        return button;
    }

    public static <T extends Screen> DisplayItemWidget<T> display(T screen, @Nullable ItemStack stack, int x, int y)
    {
        DisplayItemWidget<T> widget = new DisplayItemWidget<>(x, y);
        widget.setItem(stack);
        return widget;
    }

    public static class ItemButton<T extends Screen> extends AbstractButton
    {
        /**
         * The callback gets the button itself, so one callback can serve many buttons and read
         * getItem or call setSelected.
         */
        private final Consumer<ItemButton<T>> onPress;
        private Item item;
        private boolean selected;

        private ItemButton(int x, int y, Consumer<ItemButton<T>> onPress)
        {
            super(x, y, 18, 18, Component.m_237113_(""));
            this.onPress = onPress;
        }

        public void setItem(@Nullable Item item)
        {
            this.item = item;
        }

        public Item getItem()
        {
            return item;
        }

        public void setSelected(boolean selected)
        {
            this.selected = selected;
        }

        @Override
        public void m_5691_()
        {
            // Pressing only runs the callback; selection changes only when setSelected is called.
            onPress.accept(this);
        }

        @Override
        protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
        {
            // Selected draws a stronger white overlay, alpha 0x80, than hover does at 0x40; when
            // both apply, the selected colour is used.
            if (selected || m_198029_())
                graphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, selected ? 0x80FFFFFF : 0x40FFFFFF);
            if (item != null)
                graphics.m_280203_(new ItemStack(item), m_252754_() + 1, m_252907_() + 1);
        }

        @Override
        protected void m_168797_(NarrationElementOutput output)
        {
        }
    }

    public static class DisplayItemWidget<T extends Screen> extends AbstractWidget
    {
        /**
         * May be null; a null or empty stack draws nothing.
         */
        private ItemStack stack;

        private DisplayItemWidget(int x, int y)
        {
            super(x, y, 18, 18, Component.m_237113_(""));
        }

        public void setItem(@Nullable ItemStack stack)
        {
            this.stack = stack;
        }

        public void setItem(Item item)
        {
            // Wraps the item in a new stack of count one.
            setItem(new ItemStack(item));
        }

        @Override
        protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
        {
            if (stack != null && !stack.m_41619_())
                graphics.m_280203_(stack, m_252754_() + 1, m_252907_() + 1);
        }

        @Override
        protected void m_168797_(NarrationElementOutput output)
        {
        }
    }
}
