/*
 * Screen for the builders table that pages through the items of AVABuildingBlocks.RECIPES, shows
 * the recipe of the one clicked and asks the server to craft it. Opening the screen clears all
 * state, then lays out a 10 by 11 grid of 110 item buttons, a result display, four ingredient
 * displays, two page buttons and four craft buttons for 1, 10, 32 and 64. Selecting an item stores
 * it with its recipe and refreshes the displays. Paging moves selected_page and refills the grid
 * from that page's offset. Craft buttons recheck the recipe against the inventory on every frame
 * and send a BuilderCraftMessage only when the check passes.
 */
package renmelio.ava.blocks.builders_table;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;

import renmelio.ava.blocks.AVABuildingBlocks;
import renmelio.ava.client.ItemWidgets;
import renmelio.ava.items.miscs.ItemRecipeHolder;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.misc.Loop;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.BuilderCraftMessage;
import renmelio.ava.util.AVAClientUtil;
import renmelio.ava.util.AVACommonUtil;

public class BuildersGUI extends Screen
{
    private static final ResourceLocation BUILDERS_GUI = new ResourceLocation("ava:textures/gui/builders_table.png");
    private final int imageWidth;
    private final int imageHeight;
    protected int leftPos;
    protected int topPos;
    /**
     * Page cursor built in clearAll from the recipe count divided by 110, the grid size; current()
     * times 110 is the first list index shown.
     */
    private Loop selected_page;
    private ItemLike selected_item;
    private final Inventory inventory;
    private final List<ItemWidgets.ItemButton<BuildersGUI>> item_buttons = new ArrayList<>();
    private ItemWidgets.DisplayItemWidget<BuildersGUI> selected_item_widget;
    private final List<ItemWidgets.DisplayItemWidget<BuildersGUI>> ingredients_widgets = new ArrayList<>();
    /**
     * Recipe of selected_item, or null when no holder matches it; craft and the craft buttons
     * refuse to act while it is null.
     */
    private Recipe recipe;

    /**
     * Fixes the panel at 230 by 219 pixels, the size of the texture region drawn behind the
     * widgets and used for centring.
     */
    protected BuildersGUI(Inventory inventory)
    {
        super(Component.m_237113_(""));
        this.inventory = inventory;
        this.imageWidth = 230;
        this.imageHeight = 219;
    }

    /**
     * Hands the page cursor to the caller to move, then refills all 110 buttons so the grid shows
     * the new page.
     */
    public void setSelectedPage(Consumer<Loop> action)
    {
        action.accept(selected_page);
        updateItems();
    }

    /**
     * Drops every widget and resets selection and paging, so each layout pass starts from page
     * state rebuilt from the current recipe list. Integer division means 250 recipes give new
     * Loop(2).
     */
    protected void clearAll()
    {
        m_169413_();
        f_169369_.clear();
        m_6702_().clear();
        item_buttons.clear();
        ingredients_widgets.clear();
        recipe = null;
        selected_item_widget = null;
        selected_item = Items.f_41852_;
        selected_page = new Loop(blocks().size() / 110);
    }

    /**
     * Builds a new list of the recipe items on each call, in RECIPES order, which is the order the
     * grid shows them.
     */
    private List<ItemLike> blocks()
    {
        return AVACommonUtil.collect(AVABuildingBlocks.RECIPES, ItemRecipeHolder::getItem);
    }

    @Override
    protected void m_7856_()
    {
        clearAll();
        // Centres the panel: a 430 pixel wide window gives leftPos (430 - 230) / 2 = 100.
        this.leftPos = (this.f_96543_ - this.imageWidth) / 2;
        this.topPos = (this.f_96544_ - this.imageHeight) / 2;
        int x = 13;
        int y = 9;
        for (int r = 0; r < 11; r++)
        {
            for (int c = 0; c < 10; c++)
            {
                // The slot at row r, column c sits 18 pixels per step from the offset (13, 9).
                // Clicking it selects its item and makes it the only highlighted button.
                item_buttons.add(this.m_142416_(ItemWidgets.select(this, null, leftPos + x + c * 18, topPos + y + r * 18, (button) ->
                {
                    setSelectedItem(button.getItem());
                    item_buttons.forEach((b) -> b.setSelected(false));
                    button.setSelected(true);
                })));
            }
        }
        this.selected_item_widget = this.m_142416_(ItemWidgets.display(this, null, leftPos + 198, topPos + 11));
        x = 200;
        y = 35;
        // Four ingredient displays stacked 18 pixels apart, matching the four slots
        // setSelectedItem fills.
        for (int i = 0; i < 4; i++)
        {
            this.ingredients_widgets.add(this.m_142416_(ItemWidgets.display(this, null, leftPos + x, topPos + y + i * 18)));
        }
        // Must come after the widgets above are created, since setSelectedItem writes to
        // selected_item_widget and to ingredients_widgets 0 to 3. When no holder matches the item,
        // the displays are left empty.
        setSelectedItem(Items.f_41852_);
        this.m_142416_(new BuildersGUI.PageButton(leftPos + 196, topPos + 176, true));
        this.m_142416_(new BuildersGUI.PageButton(leftPos + 196, topPos + 190, false));
        this.m_142416_(new BuildersGUI.CraftButton(leftPos + 196, topPos + 110, 1));
        this.m_142416_(new BuildersGUI.CraftButton(leftPos + 196, topPos + 121, 10));
        this.m_142416_(new BuildersGUI.CraftButton(leftPos + 196, topPos + 132, 32));
        this.m_142416_(new BuildersGUI.CraftButton(leftPos + 196, topPos + 143, 64));
        // Fills the grid for the first page now that all 110 buttons exist.
        updateItems();
    }

    public void setSelectedItem(ItemLike item)
    {
        this.selected_item = item;
        // Matches by item identity and keeps the first holder, so a later duplicate entry for the
        // same item is never used.
        Optional<ItemRecipeHolder> optional = AVABuildingBlocks.RECIPES.stream().filter((holder) -> holder.getItem() == item.m_5456_()).findFirst();
        this.recipe = optional.map(ItemRecipeHolder::getRecipe).orElse(null);
        // The result display shows the recipe's output count, for example 4 items if
        // getResultCount returns 4, and nothing when there is no recipe.
        this.selected_item_widget.setItem(recipe == null ? null : new ItemStack(item.m_5456_(), recipe.getResultCount()));
        List<Ingredient> ingredients = recipe == null ? null : recipe.getIngredients();
        for (int i = 0; i < 4; i++)
        {
            // Slots past the recipe's ingredient count get ItemStack.f_41583_. A recipe with 2
            // ingredients fills slots 0 and 1 and blanks 2 and 3. Only the first four ingredients
            // are ever shown.
            ingredients_widgets.get(i).setItem(recipe == null || ingredients == null || ingredients.size() <= i ? ItemStack.f_41583_ : new ItemStack(Recipe.pickFromIngredient(ingredients.get(i), Items.f_41852_), recipe.getCount(ingredients.get(i))));
        }
    }

    private void updateItems()
    {
        List<ItemLike> blocks = blocks();
        // With 250 recipes, page 2 starts at index 220: slots 0 to 29 get items 220 to 249, and
        // slots 30 to 109 get Blocks.f_50016_.
        int from = this.selected_page.current() * 110;
        for (int i = 0; i < 110; i++)
        {
            int index = from + i;
            ItemLike block = Blocks.f_50016_;
            if (index < blocks.size())
            {
                block = blocks.get(index);
            }
            item_buttons.get(i).setItem(block.m_5456_());
        }
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
    {
        this.m_280273_(graphics);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        int x = (this.f_96543_ - this.imageWidth) / 2;
        int y = (this.f_96544_ - this.imageHeight) / 2;
        graphics.m_280218_(BUILDERS_GUI, x, y, 0, 0, this.imageWidth, this.imageHeight);
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);

        // The page label counts from 1, so the first page reads 1/size().
        graphics.m_280137_(this.f_96547_, this.selected_page.current() + 1 + "/" + this.selected_page.size(), this.leftPos + 206, this.topPos + 163, 0xFFFF9700);
    }

    private void craft(int count)
    {
        // Nothing is selected or the item has no recipe, so there is nothing to send.
        if (this.selected_item == null || this.recipe == null)
        {
            return;
        }

        // Checked on this side before sending, so a click the inventory cannot pay for sends no
        // packet.
        if (this.recipe.canCraft(this.inventory.f_35978_, this.selected_item.m_5456_(), count))
        {
            AVAPackets.INSTANCE.sendToServer(new BuilderCraftMessage(this.selected_item.m_5456_(), count));
        }
    }

    /**
     * Button that asks for count crafts of the selected item. Its f_93623_ flag is recomputed in
     * its render method, so it follows inventory changes frame by frame.
     */
    class CraftButton extends AbstractButton
    {
        private boolean selected;
        private final int count;

        public CraftButton(int xIn, int yIn, int count)
        {
            super(xIn, yIn, 22, 9, Component.m_237113_(""));
            this.count = count;
        }

        /**
         * Acts only while f_93623_ is set, and marks the button pressed until the release method
         * below clears it.
         */
        public void m_5691_()
        {
            if (this.f_93623_)
            {
                craft(count);
                selected = true;
            }
        }

        public void m_7691_(double mouseX, double mouseY)
        {
            if (this.f_93623_)
            {
                selected = false;
            }
        }

        public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
        {
            this.f_93623_ = recipe != null && selected_item != null && recipe.canCraft(inventory.f_35978_, selected_item.m_5456_(), count);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            // Picks the texture column in row 219 by adding one button width per state. Active
            // with m_198029_() adds 22, active and pressed adds another 22, and inactive adds 44.
            int x = 0;
            if (this.f_93623_ && this.m_198029_())
            {
                x += this.f_93618_;
            }
            if (this.f_93623_ && selected)
            {
                x += this.f_93618_;
            }
            if (!this.f_93623_)
            {
                x += this.f_93618_ * 2;
            }
            graphics.m_280218_(BUILDERS_GUI, this.m_252754_(), this.m_252907_(), x, 219, this.f_93618_, this.f_93619_);
            // The label is "x" plus the count, centred on the button and coloured by whether the
            // craft is possible.
            graphics.m_280653_(f_96547_, Component.m_237113_("x" + count), m_252754_() + f_93618_ / 2, m_252907_(), this.f_93623_ ? 0xD5FF : 0xFF0000);
        }

        public void m_168797_(NarrationElementOutput output)
        {
        }
    }

    /**
     * Pair of buttons that move the page cursor; up is passed inverted to Loop.move.
     */
    class PageButton extends AbstractButton
    {
        private final boolean up;

        public PageButton(int xIn, int yIn, boolean up)
        {
            super(xIn, yIn, 22, 11, Component.m_237113_(""));
            this.up = up;
        }

        public void m_5691_()
        {
            setSelectedPage((page) -> page.move(!up));
        }

        public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
        {
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            // The texture column starts at 132 for the up button and 66 for the other. It moves
            // one width when m_198029_() holds and another while the left mouse button is also
            // down.
            int x = up ? 132 : 66;
            if (this.m_198029_())
            {
                x += this.f_93618_;
            }
            if (this.m_198029_() && AVAClientUtil.leftMouseDown())
            {
                x += this.f_93618_;
            }
            graphics.m_280218_(BUILDERS_GUI, this.m_252754_(), this.m_252907_(), x, 219, this.f_93618_, this.f_93619_);
        }

        public void m_168797_(NarrationElementOutput output)
        {
        }
    }
}
