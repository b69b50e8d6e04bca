/*
 * Offers the four masteries from GunMasteryManager as clickable 37 by 37 buttons in a two by two
 * grid, each with its title and description beside it. Clicking one sends that mastery's name to
 * the server in a LockMasteryMessage and closes the screen straight away. Rendering draws the
 * centred background, then the widgets, then the heading.
 */
package renmelio.ava.blocks.mastery_table.builders_table;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import renmelio.ava.client.ItemWidgets;
import renmelio.ava.items.miscs.gun_mastery.GunMastery;
import renmelio.ava.items.miscs.gun_mastery.GunMasteryManager;
import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.LockMasteryMessage;

public class MasteryLockGUI extends Screen
{
	private static final ResourceLocation MASTERIES_GUI = new ResourceLocation("ava:textures/gui/mastery_lock.png");
	private final ItemStack item;
	private final int imageWidth;
	private final int imageHeight;
	protected int leftPos;
	protected int topPos;
	
	protected MasteryLockGUI(ItemStack item)
	{
		super(Component.m_237113_(""));
		this.item = item;
		this.imageWidth = 230;
		this.imageHeight = 219;
	}
	
	@Override
	protected void m_7856_()
	{
		// The panel is centred the same way as in the main mastery screen, for example height 419
		// gives topPos 100.
		this.leftPos = (this.f_96543_ - imageWidth) / 2;
		this.topPos = (this.f_96544_ - imageHeight) / 2;
		
		this.m_142416_(ItemWidgets.display(this, item, leftPos + 13, topPos + 10));
		
		// The grid columns sit at x offsets 10 and 117, and the rows at y offsets 32 and 122, from
		// the panel origin.
		this.m_142416_(createSelectionButton(GunMasteryManager.MEDIC, 10, 32));
		this.m_142416_(createSelectionButton(GunMasteryManager.SCOUT, 117, 32));
		this.m_142416_(createSelectionButton(GunMasteryManager.SNIPER, 10, 122));
		this.m_142416_(createSelectionButton(GunMasteryManager.WORRIER, 117, 122));
	}
	
	private Button createSelectionButton(GunMastery mastery, int x, int y)
	{
		// Each button captures its own mastery for the click handler. Its message and narration
		// are empty.
		return new Button(leftPos + x, topPos + y, 37, 37, Component.m_237113_(""), (button) -> lockMastery(mastery), (msg) -> Component.m_237113_(""))
		{
			@Override
			public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
			{
				if (m_198029_())
				{
					// A translucent white fill marks the hovered button. The shader colour is then
					// reset so the text that follows draws at full opacity.
					RenderSystem.setShaderColor(1, 1, 1, 0.45F);
					graphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, AVAConstants.AVA_HUD_COLOUR_WHITE.getRGB());
					RenderSystem.setShaderColor(1, 1, 1, 1);
				}
				// The title and the description, wrapped at 64 pixels, are drawn 3 pixels to the
				// right of the button, outside its own bounds.
				graphics.m_280430_(MasteryLockGUI.this.f_96547_, mastery.getTitle(-1), m_252754_() + f_93618_ + 3, m_252907_() + 1, 0xFFFF9700);
				graphics.m_280554_(MasteryLockGUI.this.f_96547_, mastery.getDescription(), m_252754_() + f_93618_ + 3, m_252907_() + 9, 64, 0xFFFFFFFF);
			}
		};
	}
	
	private void lockMastery(GunMastery mastery)
	{
		// The screen closes without waiting for any reply from the server.
		AVAPackets.INSTANCE.sendToServer(new LockMasteryMessage(mastery.getName()));
		this.m_7379_();
	}
	
	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
	{
		m_280273_(graphics);
		RenderSystem.setShaderColor(1, 1, 1, 1);
		
		// These recompute the same origin as leftPos and topPos from m_7856_.
		int x = (this.f_96543_ - imageWidth) / 2;
		int y = (this.f_96544_ - imageHeight) / 2;
		graphics.m_280218_(MASTERIES_GUI, x, y, 0, 0, imageWidth, imageHeight);
		super.m_88315_(graphics, mouseX, mouseY, partialTicks);
		graphics.m_280430_(this.f_96547_, Component.m_237115_("ava.gui.pick_mastery"), leftPos + 34, topPos + 14, 0xFFFF9700);
	}
}
