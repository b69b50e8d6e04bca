/*
 * Shows a mastery panel for the gun in the player's main hand: its mastery icon, title and
 * description, a row of filled squares for each stat boost, a progress bar with a percentage, any
 * ongoing task, and the mastery's buff and debuff perks. Initialisation centres the 230 by 219
 * panel and adds the item display widget and a reroll button. Each tick replaces the stack and its
 * GunMasteryManager from the main hand, or closes the screen once the held item is not an
 * AVAItemGun. Rendering reads the manager fresh every frame. The button sends a RollBoostMessage
 * to the server.
 */
package renmelio.ava.blocks.mastery_table.builders_table;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import renmelio.ava.client.ItemWidgets;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.IClassification;
import renmelio.ava.items.miscs.gun_mastery.GunMastery;
import renmelio.ava.items.miscs.gun_mastery.GunMasteryManager;
import renmelio.ava.items.miscs.stats.GunStatTypes;
import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.Pair;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.RollBoostMessage;
import renmelio.ava.util.AVAClientUtil;
import renmelio.ava.util.AVACommonUtil;

public class MasteryGUI extends Screen
{
	private static final ResourceLocation MASTERIES_GUI = new ResourceLocation("ava:textures/gui/mastery.png");
	/**
	 * The stack and its manager are replaced together in update, so render always reads mastery
	 * data for the stack being shown.
	 */
	private ItemStack item;
	private GunMasteryManager manager;
	private final int imageWidth;
	private final int imageHeight;
	protected int leftPos;
	protected int topPos;
	
	private ItemWidgets.DisplayItemWidget<MasteryGUI> display;
	
	protected MasteryGUI(ItemStack item)
	{
		super(Component.m_237113_(""));
		this.item = item;
		// The display widget is created later, in m_7856_, so the constructor only sets data
		// fields.
		manager = GunMasteryManager.ofUnsafe(item);
		this.imageWidth = 230;
		this.imageHeight = 219;
	}
	
	@Override
	public void m_86600_()
	{
		// Both the client and the player are checked for null before the main hand is read.
		if (this.f_96541_ != null && this.f_96541_.f_91074_ != null)
		{
			ItemStack stack = this.f_96541_.f_91074_.m_21205_();
			// A gun refreshes the screen. Any other item closes it.
			if (stack.m_41720_() instanceof AVAItemGun)
				update(stack);
			else
				this.m_7379_();
		}
	}
	
	/**
	 * This relies on display, which is assigned in m_7856_, so it must not be called before the
	 * screen has been initialised.
	 */
	public void update(ItemStack item)
	{
		this.item = item;
		this.manager = GunMasteryManager.ofUnsafe(item);
		display.setItem(item);
	}
	
	@Override
	public boolean m_7043_()
	{
		return false;
	}
	
	@Override
	protected void m_7856_()
	{
		// The panel is centred on the screen, for example width 430 gives leftPos (430 - 230) / 2
		// = 100.
		this.leftPos = (this.f_96543_ - imageWidth) / 2;
		this.topPos = (this.f_96544_ - imageHeight) / 2;
		// The widget reference is kept so update can swap the displayed stack.
		display = this.m_142416_(ItemWidgets.display(this, item, leftPos + 13, topPos + 10));
		this.m_142416_(new RandomBoostButton());
	}
	
	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
	{
		m_280273_(graphics);
		RenderSystem.setShaderColor(1, 1, 1, 1);
		// The panel is copied from the texture's top-left 230 by 219 area. The icons and button
		// states sit below it, from v = 219.
		graphics.m_280218_(MASTERIES_GUI, leftPos, topPos, 0, 0, imageWidth, imageHeight);
		super.m_88315_(graphics, mouseX, mouseY, partialTicks);
		
		// The icon's texture column comes from the mastery's position in MASTERIES_LIST, so index
		// 2 gives u = 74.
		graphics.m_280218_(MASTERIES_GUI, leftPos + 10, topPos + 32, GunMastery.MASTERIES_LIST.indexOf(manager.mastery) * 37, 219, 37, 37);
		graphics.m_280430_(this.f_96547_, manager.mastery.getTitle(manager.masteryLevel), leftPos + 50, topPos + 32, 0xFFFF9700);
		graphics.m_280554_(this.f_96547_, manager.mastery.getDescription(), leftPos + 50, topPos + 40, 180, 0xFFFFFFFF);
		
		graphics.m_280554_(this.f_96547_, Component.m_237110_("ava.gui.mastery.random_boosts", manager.masteryLevel), leftPos + 135, topPos + 78, 80, 0xFFFFFFFF);
		int y = topPos + 78;
		// Each boost gets a row 8 pixels below the previous one, with its name right-aligned just
		// left of the squares.
		for (GunStatTypes boost : RollBoostMessage.BOOSTS)
		{
			AVAClientUtil.renderRightAlignedText(graphics, this.f_96547_, boost.getTranslatedName(), leftPos + 76, y, 0xFFFF9700, true);
			int x = leftPos + 80;
			// Each boost point draws an 8 by 6 square, stepped 11 pixels apart, so 3 points start
			// at leftPos + 80, 91 and 102.
			for (int i = 0; i < manager.getBoost(boost); i++)
			{
				graphics.m_280509_(x, y + 2, x + 8, y + 8, AVAConstants.AVA_GUN_BOOST_GREEN.getRGB());
				x += 11;
			}
			y += 8;
		}
		
		graphics.m_280488_(this.f_96547_, AVACommonUtil.round(manager.progressPercent() * 100, 1) + "%", leftPos + 195, topPos + 139, 0xFFFDC111);
		// The bar is 200 pixels wide at full progress, so 0.5 ends at leftPos + 115.
		AVAClientUtil.fillGradient(graphics.m_280168_(), leftPos + 15, topPos + 127, (int) (leftPos + 15 + 200 * manager.progressPercent()), topPos + 137, 0, 0xFFFDC111, 0xFFFF9700, Direction.EAST);
		
		int colour = manager.mastery.getColour().m_126665_();
		// y is an offset from topPos. Each line is added before drawing, so the task title lands
		// at 137 and pushes the perk lists down by 8.
		y = 129;
		if (manager.hasOngoingTask())
		{
			graphics.m_280653_(this.f_96547_, Component.m_237113_(manager.task.getDescription((IClassification) item.m_41720_(), manager.taskProgress).getString()), this.f_96543_ / 2, topPos + 128, colour);
			graphics.m_280430_(this.f_96547_, manager.task.getTitle(), leftPos + 14, topPos + (y += 8), colour);
		}
		// The pair's A list holds the shooter buffs and its B list holds the target debuffs. Each
		// is drawn under its own heading.
		final Pair<List<MutableComponent>, List<MutableComponent>> tips = manager.mastery.getPerkStrings(manager.masteryLevel);
		graphics.m_280430_(this.f_96547_, Component.m_237115_("ava.gui.mastery.shooter_buffs"), leftPos + 14, topPos + (y += 14), colour);
		for (MutableComponent tip : tips.getA())
			graphics.m_280430_(this.f_96547_, tip, leftPos + 14, topPos + (y += 8), colour);
		graphics.m_280430_(this.f_96547_, Component.m_237115_("ava.gui.mastery.target_debuffs"), leftPos + 14, topPos + (y += 14), colour);
		for (MutableComponent tip : tips.getB())
			graphics.m_280430_(this.f_96547_, tip, leftPos + 14, topPos + (y += 8), colour);
	}
	
	protected void rerollStats()
	{
		AVAPackets.INSTANCE.sendToServer(new RollBoostMessage());
	}
	
	/**
	 * Rerolling is allowed only while the player's f_36078_ field is above zero. The button's
	 * click handler and its appearance both use this check.
	 */
	protected boolean isValid()
	{
		return this.f_96541_.f_91074_.f_36078_ > 0;
	}
	
	class RandomBoostButton extends Button
	{
		public RandomBoostButton()
		{
			// The click is ignored unless isValid holds. The message is empty, and the narration
			// supplier also returns an empty component.
			super(leftPos + 196, topPos + 112, 21, 8, Component.m_237113_(""), (button) ->
			{
				if (isValid())
					rerollStats();
			}, (msg) -> Component.m_237113_(""));
		}
		
		@Override
		public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
		{
			RenderSystem.setShaderColor(1, 1, 1, 1);
			// The button image is chosen by texture column: 148 when idle, 169 when hovered, 190
			// when hovered with the left mouse button held, and 190 when invalid.
			int x = 148;
			if (isValid())
			{
				if (m_198029_())
				{
					x += f_93618_;
					if (AVAClientUtil.leftMouseDown())
						x += f_93618_;
				}
			}
			else
				x += f_93618_ * 2;
			graphics.m_280218_(MASTERIES_GUI, m_252754_(), m_252907_(), x, 219, f_93618_, f_93619_);
			// Above the button, the current f_36078_ value is shown against 1, in blue when valid
			// and red when not.
			graphics.m_280137_(MasteryGUI.this.f_96547_, MasteryGUI.this.f_96541_.f_91074_.f_36078_ + "/1", m_252754_() + f_93618_ / 2, m_252907_(), isValid() ? AVAConstants.AVA_HUD_COLOUR_BLUE.getRGB() : 0xFFFF704D);
		}
	}
}
