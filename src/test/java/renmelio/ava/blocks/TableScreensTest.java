/*
 * Drives three table screens through drawing and clicking in a Fixture world whose client and
 * server players share one inventory. use opens a block's screen by using its default state
 * against the block at the origin. draw ticks and renders the screen, then searches the recorded
 * draw calls for expected text. click draws before every click it makes. count and give read and
 * fill the shared inventory. Each test then checks crafting, painting or mastery results in that
 * inventory or on the player.
 */
package renmelio.ava.blocks;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;

import org.junit.jupiter.api.Test;

import renmelio.ava.Fixture;
import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.packets.*;

class TableScreensTest
{
	Fixture world = new Fixture();
	Inventory inventory = world.player.m_150109_();

	Screen use(String block, Player player)
	{
		// The hit targets the top face of the block at the origin. The return value is whatever
		// f_91080_ holds afterwards, which is null when no screen opened.
		Fixture.block(block).m_49966_().m_60664_(player.m_9236_(), player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.f_82478_, Direction.UP, new BlockPos(0, 0, 0), false));
		return world.minecraft.f_91080_;
	}

	static String draw(Screen screen, String... texts)
	{
		RenderSystem.DRAWN.clear();
		screen.m_86600_();
		screen.m_88315_(new GuiGraphics(), 0, 0, 0);
		// Every blit's texture path must exist as a resource under /assets/ava/, so a missing
		// texture fails the test even when no text is asked for.
		for (Object drawn : RenderSystem.DRAWN)
			if (drawn instanceof GuiGraphics.Blit blit)
				assertNotNull(Fixture.class.getResource("/assets/ava/" + blit.texture().m_135815_()));
		String shown = RenderSystem.DRAWN.toString();
		for (String text : texts)
			assertTrue(shown.contains(text), text);
		return shown;
	}

	static boolean click(Screen screen, int... points)
	{
		boolean clicked = false;
		// points holds x, y pairs, and only the last click's result is returned. For example,
		// click(s, 321, 201, 139, 35) draws and clicks twice and returns the second result.
		for (int i = 0; i < points.length; i += 2)
		{
			draw(screen);
			clicked = screen.m_6375_(points[i], points[i + 1], 0);
		}
		return clicked;
	}

	int count(Item item)
	{
		return inventory.f_35974_.stream().mapToInt(stack -> stack.m_41720_() == item ? stack.m_41613_() : 0).sum();
	}

	void give(Item item, int count)
	{
		inventory.m_36054_(new ItemStack(item, count));
	}

	@Test
	void buildersPagesWrapAndCraftAsFarAsPaid()
	{
		Screen screen = use("builders_table", world.localPlayer);
		draw(screen, "1/2");
		// With 20 of Items.f_41905_ and 10 of Items.f_42451_, and the white bricks recipe shown
		// below as 2 and 1 for 4 bricks, exactly 10 crafts can be paid for.
		give(Items.f_41905_, 20);
		give(Items.f_42451_, 10);
		click(screen, 321, 201, 139, 35);
		draw(screen, "2/2", "4 ava:navy_bricks");
		assertFalse(click(screen, 139, 53, 321, 135));
		click(screen, 321, 215, 139, 35);
		draw(screen, "1/2", "4 ava:white_bricks", "2 minecraft:stone", "1 minecraft:redstone");
		assertFalse(click(screen, 321, 168));
		assertFalse(click(screen, 321, 157));
		// Of the three points tried on the first page, only 321, 146 registers as a click.
		assertTrue(click(screen, 321, 146));
		AVAPackets.INSTANCE.sendToServer(new BuilderCraftMessage(Fixture.item("white_bricks"), 1));
		// After the click and the message, 40 bricks and empty stock show that crafting stopped
		// after the 10 paid crafts of 4 bricks each.
		assertEquals(40, count(Fixture.item("white_bricks")));
		assertEquals(0, count(Items.f_41905_));
		assertEquals(0, count(Items.f_42451_));
		assertFalse(click(screen, 321, 135));
		give(Items.f_41905_, 64);
		give(Items.f_42451_, 64);
		// The 24 extra bricks bring the stack of 40 up to 64, and every empty slot is then filled.
		// The next 4 bricks therefore cannot enter the inventory and land as an ItemEntity, which
		// sits at index 1 after the server player.
		give(Fixture.item("white_bricks"), 24);
		inventory.f_35974_.replaceAll(stack -> stack.m_41619_() ? new ItemStack(Items.f_42417_, 64) : stack);
		AVAPackets.INSTANCE.sendToServer(new BuilderCraftMessage(Fixture.item("white_bricks"), 1));
		assertEquals("4 ava:white_bricks", ((ItemEntity) world.level.getEntities().get(1)).m_32055_().toString());
	}

	@Test
	void colouringBrowsesInBoundsAndPaintsIfPaidMasterOrCreative()
	{
		ItemStack gun = new ItemStack(Fixture.item("m4a1"));
		// Tag k is set to 7 so the test can check that the value carries over to the painted item.
		gun.m_41784_().m_128405_("k", 7);
		inventory.m_6836_(0, gun);
		give(Fixture.item("mosin_nagant"), 1);
		// Unlike the other two tests, this screen is opened by the server player.
		Screen screen = use("gun_colouring_table", world.player);
		draw(screen, "M4A1", "Paint");
		click(screen, 171, 115, 213, 115, 213, 115);
		draw(screen, "Mosin-Nagant");
		click(screen, 171, 115, 185, 70, 287, 70, 287, 70);
		draw(screen, "M4A1 Xplorer");
		// Paint fails until 3 of Items.f_42417_ and 2 of Items.f_42451_ are held. Once they are,
		// slot 0 turns into m4a1_xplorer, keeps k, and all 5 items are used up.
		assertFalse(click(screen, 224, 109));
		give(Items.f_42417_, 3);
		give(Items.f_42451_, 2);
		assertTrue(click(screen, 224, 109));
		gun = inventory.m_8020_(0);
		assertEquals(Fixture.item("m4a1_xplorer"), gun.m_41720_());
		assertEquals(7, gun.m_41783_().m_128451_("k"));
		assertEquals(0, count(Items.f_42417_) + count(Items.f_42451_));
		give(Items.f_42417_, 3);
		give(Items.f_42451_, 2);
		var xplorer = (renmelio.ava.items.guns.AVAItemGun) Fixture.item("m4a1_xplorer");
		// A PaintMessage from xplorer to the same item leaves all 5 payment items in place.
		AVAPackets.INSTANCE.sendToServer(new PaintMessage(xplorer, xplorer));
		assertEquals(5, count(Items.f_42417_) + count(Items.f_42451_));
		assertTrue(click(screen, 185, 70, 224, 109));
		assertEquals(Fixture.item("m4a1"), inventory.m_8020_(0).m_41720_());
		// With creative set, painting back to xplorer succeeds; the payment count is not checked
		// here.
		world.player.creative = true;
		assertTrue(click(screen, 287, 70, 224, 109));
		assertEquals(Fixture.item("m4a1_xplorer"), inventory.m_8020_(0).m_41720_());
	}

	@Test
	void masteryLocksOnceShowsAndRerollsForALevel()
	{
		// Without a gun in slot 0, the mastery table opens no screen.
		assertNull(use("mastery_table", world.localPlayer));
		ItemStack gun = new ItemStack(Fixture.item("m4a1"));
		inventory.m_6836_(0, gun);
		Screen screen = use("mastery_table", world.localPlayer);
		draw(screen, "Pick a mastery", "Medic", "Scout", "Sniper", "Worrier");
		// The click at 243, 58 closes the screen. After the further click at 139, 58, reopening
		// shows Scout at level 1 with its task, progress and effects.
		click(screen, 243, 58);
		assertNull(world.minecraft.f_91080_);
		click(screen, 139, 58);
		screen = use("mastery_table", world.localPlayer);
		draw(screen, "Scout Lv.1", "speed you up", "(level 1)", "Fire rate", "Hits,", "50 targets with this rifle (0)", "0.0%", "Shooter buffs", "Target debuffs", "slowness for 1", "0/1");
		// green is the colour attribute as it appears in the recorded draw text, and is used to
		// count boost-coloured draws.
		String green = "colour=" + AVAConstants.AVA_GUN_BOOST_GREEN.getRGB() + "]";
		// The reroll is tried with f_36078_ at 1 on only the server player, then on only the local
		// player, and neither draws green. With both at 1 it goes through, takes the server's
		// value to 0, and green appears exactly once.
		world.player.f_36078_ = 1;
		click(screen, 321, 137);
		world.localPlayer.f_36078_ = 1;
		world.player.f_36078_ = 0;
		click(screen, 321, 137);
		assertFalse(draw(screen).contains(green));
		world.player.f_36078_ = 1;
		click(screen, 321, 137);
		assertEquals(0, world.player.f_36078_);
		assertEquals(2, draw(screen).split(green).length);
	}
}
