/*
 * Client container screen for the gun colouring table that lets the player pick one of the guns in
 * their inventory, browse the skins that share its master and send a request to paint it. Each
 * container tick rebuilds gunsInv from the inventory slots and skins from the selected gun, and
 * loads the shown skin's recipe into five ingredient displays. Two indices drive everything:
 * current_index into gunsInv and current_shown_index into skins. The four select buttons move
 * these indices one step at a time and are enabled only when the neighbouring index exists. The
 * paint button rechecks canPaint every frame, and onPaint sends a PaintMessage from the selected
 * gun to the shown skin.
 */
package renmelio.ava.blocks.colouring_table;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import renmelio.ava.client.ItemWidgets;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.PaintMessage;
import renmelio.ava.util.AVAClientUtil;

@OnlyIn(Dist.CLIENT)
public class GunColouringGUI extends AbstractContainerScreen<GunColouringTableContainer>
{
    private static final ResourceLocation GUN_CRAFTING_GUI = new ResourceLocation("ava:textures/gui/gun_colouring_table.png");
    /**
     * Index into gunsInv of the gun being repainted. It is not clamped when the inventory changes,
     * so readers check it with isIndexAvailable first.
     */
    private int current_index = 0;
    /**
     * Index into skins of the skin on show; it is reset to 0 whenever a different gun is selected.
     */
    private int current_shown_index = 0;
    /**
     * Holds one entry per inventory slot holding an AVAItemGun, so two slots with the same gun
     * give two entries.
     */
    private final List<AVAItemGun> gunsInv = new ArrayList<>();
    private final List<AVAItemGun> skins = new ArrayList<>();
    private final Inventory inventory;
    private final List<ItemWidgets.DisplayItemWidget<GunColouringGUI>> ingredients = new ArrayList<>();

    /**
     * Sets f_97726_ and f_97727_ to 230 by 219, the size the background method blits and centres.
     */
    public GunColouringGUI(GunColouringTableContainer screenContainer, Inventory inv, Component titleIn)
    {
        super(screenContainer, inv, titleIn);
        this.f_97726_ = 230;
        this.f_97727_ = 219;
        this.inventory = inv;
    }

    /**
     * Removes widgets added earlier, so a second run of m_7856_ does not stack duplicate buttons
     * and displays.
     */
    protected void clearAll()
    {
        this.f_169369_.clear();
        this.m_6702_().clear();
        this.ingredients.clear();
    }

    @Override
    protected void m_7856_()
    {
        super.m_7856_();
        clearAll();
        // Positions are offsets from f_97735_ and f_97736_. The first pair, at y 45, steps through
        // skins; the second pair, at y 90, steps through inventory guns.
        this.m_142416_(new SelectButton(this.f_97735_ + 60, this.f_97736_ + 45, true, true));
        this.m_142416_(new SelectButton(this.f_97735_ + 162, this.f_97736_ + 45, false, true));
        this.m_142416_(new SelectButton(this.f_97735_ + 46, this.f_97736_ + 90, true, false));
        this.m_142416_(new SelectButton(this.f_97735_ + 88, this.f_97736_ + 90, false, false));
        this.m_142416_(new PaintButton(this.f_97735_ + 99, this.f_97736_ + 84));
        // Five displays in a row, 18 pixels apart, for the shown skin's ingredients.
        for (int i = 0; i < 5; i++)
        {
            this.ingredients.add(this.m_142416_(ItemWidgets.display(this, null, f_97735_ + 123 + i * 18, f_97736_ + 92)));
        }
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
    {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        this.m_280072_(graphics, mouseX, mouseY);
    }

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY)
    {
        // The skin name is drawn under a 1.75 scale, so text at (67, 9) lands at about (117, 16)
        // before other transforms. The push and pop keep the scale from leaking into later
        // drawing.
        if (getShownGun(current_shown_index) != Items.f_41852_)
        {
            AVAItemGun gun = (AVAItemGun) getShownGun(current_shown_index);
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_85841_(1.75F, 1.75F, 1.75F);
            graphics.m_280137_(f_96547_, Component.m_237115_(gun.m_5524_()).getString(), 67, 9, 0x96);
            graphics.m_280168_().m_85849_();
        }
        // Stops here when current_index points past gunsInv, for example after guns left the
        // inventory, so neither the selected gun nor the skin row is drawn.
        if (gunsInv.size() <= current_index)
        {
            return;
        }
        AVAItemGun selectedGun = gunsInv.get(current_index);
        graphics.m_280203_(new ItemStack(selectedGun), 64, 93);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(0.85F, 0.85F, 0.85F);
        graphics.m_280137_(f_96547_, Component.m_237115_(selectedGun.m_5524_()).getString(), 85, 132, 0x96);
        graphics.m_280168_().m_85849_();

        //Side things
        if (getShownGun(current_shown_index - 1) != Items.f_41852_)
        {
            this.renderItemShown(graphics, getShownGun(current_shown_index - 1), 14, 44, false);
        }
        // The shown skin is drawn large between its two smaller neighbours. getShownGun gives
        // Items.f_41852_ for missing neighbours, so at the ends of the list that side is simply
        // skipped.
        if (getShownGun(current_shown_index) instanceof AVAItemGun)
        {
            this.renderItemShown(graphics, getShownGun(current_shown_index), 74, 12, true);
        }
        if (getShownGun(current_shown_index + 1) != Items.f_41852_)
        {
            this.renderItemShown(graphics, getShownGun(current_shown_index + 1), 166, 44, false);
        }
    }

    @SuppressWarnings("deprecation")
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY)
    {
        // Nothing is drawn before f_96541_ is set.
        if (f_96541_ == null)
        {
            return;
        }
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;
        graphics.m_280218_(GUN_CRAFTING_GUI, x, y, 0, 0, f_97726_, f_97727_);
    }

    @SuppressWarnings("deprecation")
    protected void renderItemShown(GuiGraphics graphics, Item item, int x, int y, boolean primary)
    {
        ItemStack itemStack = new ItemStack(item);
        float scale = primary ? 5.75F : 3.45F;
        // The position is divided by the scale the pose applies afterwards, so it lands back near
        // x, y. Truncation costs up to one scale step: 74 / 5.75 gives 12, drawn at 69.
        x = (int) (x / scale);
        y = (int) (y / scale);
        // Copies for the lambda, which can only capture effectively final locals.
        final int finalX = x;
        final int finalY = y;
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        AVAClientUtil.transformItemMatrix(graphics.m_280168_(), (pose) ->
        {
            pose.m_85841_(scale, scale, 1.0F);
        }, (pose) ->
        {
            AVAClientUtil.forceEnable3DModel(() -> graphics.m_280203_(itemStack, finalX, finalY));
        });
    }

    protected Item getShownGun(int index)
    {
        // Returns Items.f_41852_ for negative or too-large indices, so callers can probe
        // current_shown_index - 1 and + 1 without bounds checks. With 3 skins, index 3 gives
        // Items.f_41852_.
        return index < 0 ? Items.f_41852_ : skins.size() > index ? skins.get(index) : Items.f_41852_;
    }

    protected void m_181908_() //containerTick
    {
        // Runs on each container tick, so the lists and ingredient displays follow inventory
        // changes without any event.
        update();
    }

    protected void update()
    {
        this.gunsInv.clear();
        for (int slot = 0; slot < this.inventory.m_6643_(); slot++)
        {
            if (this.inventory.m_8020_(slot).m_41720_() instanceof AVAItemGun)
            {
                this.gunsInv.add((AVAItemGun) this.inventory.m_8020_(slot).m_41720_());
            }
        }
        this.skins.clear();
        // Skins and ingredients are rebuilt only while current_index still points into the fresh
        // gunsInv; otherwise skins stays empty.
        if (isIndexAvailable(current_index, false))
        {
            AVAItemGun gun = this.gunsInv.get(current_index);
            skins.addAll(getSkinsFromGun(gun));
            if (getShownGun(current_shown_index) != Items.f_41852_)
            {
                gun = (AVAItemGun) getShownGun(current_shown_index);
                // Blanks all five displays first, so slots past the new recipe's ingredient count
                // do not keep old items.
                this.ingredients.forEach((b) -> b.setItem(Items.f_41852_));
                // A master gun shows its master paint recipe; any other skin shows its own recipe.
                Recipe recipe = gun.isMaster() ? gun.getMasterPaintRecipe() : gun.getRecipe();
                List<Ingredient> ingredients = recipe.getIngredients();
                for (int i = 0; i < recipe.getIngredients().size(); i++)
                {
                    this.ingredients.get(i).setItem(new ItemStack(Recipe.pickFromIngredient(ingredients.get(i), Items.f_41852_), recipe.getCount(ingredients.get(i))));
                }
            }
        }
    }

    protected List<AVAItemGun> getSkinsFromGun(AVAItemGun gun)
    {
        // Skins are always the master's sub guns, whether the selected gun is the master itself or
        // one of its subs.
        return gun.isMaster() ? gun.getSubGuns() : gun.getMaster().getSubGuns();
    }

    protected void setGunShown(int index)
    {
        if (isIndexAvailable(index, true))
        {
            this.current_shown_index = index;
        }
    }

    protected void setGunSelected(int index)
    {
        if (isIndexAvailable(index, false))
        {
            // The shown index restarts at 0 because the next update builds skins for the new gun.
            this.current_shown_index = 0;
            this.current_index = index;
        }
    }

    protected boolean isIndexAvailable(int index, boolean forSkin)
    {
        // Checks bounds against skins when forSkin is true and against gunsInv otherwise; negative
        // indices always fail.
        return index >= 0 && (forSkin ? this.skins.size() > index : this.gunsInv.size() > index);
    }

    protected boolean canPaint()
    {
        if (isIndexAvailable(current_shown_index, true))
        {
            AVAItemGun selected = skins.get(current_shown_index);
            // Master skins pass without a recipe check, as does any skin when m_7500_() on
            // inventory.f_35978_ is true. Other skins need their recipe to be payable from the
            // inventory.
            return !selected.isMaster() && !this.inventory.f_35978_.m_7500_() ? selected.getRecipe().canCraft(this.inventory.f_35978_, selected) : true;
        }
        else
        {
            return false;
        }
    }

    protected void onPaint()
    {
        if (canPaint())
        {
            // canPaint checks only the skin index, so the gun index is checked here too before
            // both lists are read.
            if (!isIndexAvailable(current_shown_index, true) || !isIndexAvailable(current_index, false))
            {
                return;
            }
            AVAItemGun from = gunsInv.get(current_index);
            AVAItemGun to = skins.get(current_shown_index);
            AVAPackets.INSTANCE.sendToServer(new PaintMessage(from, to));
        }
    }

    @OnlyIn(Dist.CLIENT)
    class SelectButton extends AbstractButton
    {
        private final boolean left;
        private final boolean forSkin;
        private boolean isAvailable;

        public SelectButton(int xIn, int yIn, boolean left, boolean forSkin)
        {
            super(xIn, yIn, 10, 22, Component.m_237113_(""));
            this.left = left;
            this.forSkin = forSkin;
        }

        public void m_5691_()
        {
            GunColouringGUI gui = GunColouringGUI.this;
            // Disabled arrows ignore clicks; setGunShown and setGunSelected check the bounds again
            // anyway.
            if (isAvailable)
            {
                if (forSkin)
                {
                    if (left)
                    {
                        gui.setGunShown(gui.current_shown_index - 1);
                    }
                    else
                    {
                        gui.setGunShown(gui.current_shown_index + 1);
                    }
                }
                else
                {
                    if (left)
                    {
                        gui.setGunSelected(gui.current_index - 1);
                    }
                    else
                    {
                        gui.setGunSelected(gui.current_index + 1);
                    }
                }
            }
        }

        public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
        {
            isAvailable = GunColouringGUI.this.isIndexAvailable(getIndex(), forSkin);
            // The texture column starts at 96 for left arrows and 66 for right ones. It moves one
            // width when the arrow is enabled and one more when m_198029_() also holds.
            int x = left ? 96 : 66;
            if (isAvailable)
            {
                x += this.f_93618_;
                if (this.m_198029_())
                {
                    x += this.f_93618_;
                }
            }
            graphics.m_280218_(GunColouringGUI.GUN_CRAFTING_GUI, this.m_252754_(), this.m_252907_(), x, 219, this.f_93618_, this.f_93619_);
        }

        private int getIndex()
        {
            GunColouringGUI gui = GunColouringGUI.this;
            // The target index is one below or above the index this button controls, and
            // availability is tested against it.
            return (forSkin ? gui.current_shown_index : gui.current_index) + (left ? -1 : 1);
        }

        public void m_168797_(NarrationElementOutput output)
        {
        }
    }

    @OnlyIn(Dist.CLIENT)
    class PaintButton extends AbstractButton
    {
        private boolean selected;

        public PaintButton(int xIn, int yIn)
        {
            super(xIn, yIn, 22, 9, Component.m_237113_(""));
        }

        public void m_5691_()
        {
            if (this.f_93623_)
            {
                onPaint();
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
            this.f_93623_ = canPaint();
            // The texture column adds one width when active with m_198029_(), one more when active
            // and pressed, and two when inactive.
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
            graphics.m_280218_(GUN_CRAFTING_GUI, this.m_252754_(), this.m_252907_(), x, 219, this.f_93618_, this.f_93619_);
            // The label comes from the ava.gui.paint translation key and is coloured by whether
            // painting is possible.
            graphics.m_280653_(f_96547_, Component.m_237115_("ava.gui.paint"), m_252754_() + f_93618_ / 2, m_252907_(), this.f_93623_ ? 0xD5FF : 0xFF0000);
        }

        public void m_168797_(NarrationElementOutput output)
        {
        }
    }
}
