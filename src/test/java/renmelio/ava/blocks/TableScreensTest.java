package renmelio.ava.blocks;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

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
	Inventory inv = world.player.m_150109_();

	Screen use(String block, Player p)
	{
		Fixture.block(block).m_49966_().m_60664_(p.m_9236_(), p, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.f_82478_, Direction.UP, new BlockPos(0, 0, 0), false));
		return world.minecraft.f_91080_;
	}

	static String draw(Screen s, String... texts)
	{
		RenderSystem.DRAWN.clear();
		s.m_86600_();
		s.m_88315_(new GuiGraphics(), 0, 0, 0);
		for (Object o : RenderSystem.DRAWN)
			if (o instanceof GuiGraphics.Blit b)
				assertNotNull(Fixture.class.getResource("/assets/ava/" + b.texture().m_135815_()));
		String d = RenderSystem.DRAWN.toString();
		for (String t : texts)
			assertTrue(d.contains(t), t);
		return d;
	}

	static boolean click(Screen s, int... xy)
	{
		boolean b = false;
		for (int i = 0; i < xy.length; i += 2)
		{
			draw(s);
			b = s.m_6375_(xy[i], xy[i + 1], 0);
		}
		return b;
	}

	int n(Item i)
	{
		return inv.f_35974_.stream().mapToInt(s -> s.m_41720_() == i ? s.m_41613_() : 0).sum();
	}

	void give(Item i, int c)
	{
		inv.m_36054_(new ItemStack(i, c));
	}

	@Test
	void buildersPagesWrapAndCraftAsFarAsPaid()
	{
		Screen s = use("builders_table", world.localPlayer);
		draw(s, "1/2");
		give(Items.f_41905_, 20);
		give(Items.f_42451_, 10);
		click(s, 321, 201, 139, 35);
		draw(s, "2/2", "4 ava:navy_bricks");
		assertFalse(click(s, 139, 53, 321, 135));
		click(s, 321, 215, 139, 35);
		draw(s, "1/2", "4 ava:white_bricks", "2 minecraft:stone", "1 minecraft:redstone");
		assertFalse(click(s, 321, 168) || click(s, 321, 157));
		assertTrue(click(s, 321, 146));
		AVAPackets.INSTANCE.sendToServer(new BuilderCraftMessage(Fixture.item("white_bricks"), 1));
		assertEquals(List.of(40, 0, 0), List.of(n(Fixture.item("white_bricks")), n(Items.f_41905_), n(Items.f_42451_)));
		assertFalse(click(s, 321, 135));
		give(Items.f_41905_, 64);
		give(Items.f_42451_, 64);
		give(Fixture.item("white_bricks"), 24);
		inv.f_35974_.replaceAll(stack -> stack.m_41619_() ? new ItemStack(Items.f_42417_, 64) : stack);
		AVAPackets.INSTANCE.sendToServer(new BuilderCraftMessage(Fixture.item("white_bricks"), 1));
		assertEquals("4 ava:white_bricks", ((ItemEntity) world.level.getEntities().get(1)).m_32055_().toString());
	}

	@Test
	void colouringBrowsesInBoundsAndPaintsIfPaidMasterOrCreative()
	{
		ItemStack gun = new ItemStack(Fixture.item("m4a1"));
		gun.m_41784_().m_128405_("k", 7);
		inv.m_6836_(0, gun);
		give(Fixture.item("mosin_nagant"), 1);
		Screen s = use("gun_colouring_table", world.player);
		draw(s, "M4A1", "Paint");
		click(s, 171, 115, 213, 115, 213, 115);
		draw(s, "Mosin-Nagant");
		click(s, 171, 115, 185, 70, 287, 70, 287, 70);
		draw(s, "M4A1 Xplorer");
		assertFalse(click(s, 224, 109));
		give(Items.f_42417_, 3);
		give(Items.f_42451_, 2);
		assertTrue(click(s, 224, 109));
		gun = inv.m_8020_(0);
		assertEquals(List.of(Fixture.item("m4a1_xplorer"), 7, 0), List.of(gun.m_41720_(), gun.m_41783_().m_128451_("k"), n(Items.f_42417_) + n(Items.f_42451_)));
		give(Items.f_42417_, 3);
		give(Items.f_42451_, 2);
		var xplorer = (renmelio.ava.items.guns.AVAItemGun) Fixture.item("m4a1_xplorer");
		AVAPackets.INSTANCE.sendToServer(new PaintMessage(xplorer, xplorer));
		assertEquals(5, n(Items.f_42417_) + n(Items.f_42451_));
		assertTrue(click(s, 185, 70, 224, 109));
		assertEquals(Fixture.item("m4a1"), inv.m_8020_(0).m_41720_());
		world.player.creative = true;
		assertTrue(click(s, 287, 70, 224, 109));
		assertEquals(Fixture.item("m4a1_xplorer"), inv.m_8020_(0).m_41720_());
	}

	@Test
	void masteryLocksOnceShowsAndRerollsForALevel()
	{
		assertNull(use("mastery_table", world.localPlayer));
		ItemStack gun = new ItemStack(Fixture.item("m4a1"));
		inv.m_6836_(0, gun);
		Screen s = use("mastery_table", world.localPlayer);
		draw(s, "Pick a mastery", "Medic", "Scout", "Sniper", "Worrier");
		click(s, 243, 58);
		assertNull(world.minecraft.f_91080_);
		click(s, 139, 58);
		s = use("mastery_table", world.localPlayer);
		draw(s, "Scout Lv.1", "speed you up", "(level 1)", "Fire rate", "Hits,", "50 targets with this rifle (0)", "0.0%", "Shooter buffs", "Target debuffs", "slowness for 1", "0/1");
		String green = "colour=" + AVAConstants.AVA_GUN_BOOST_GREEN.getRGB() + "]";
		world.player.f_36078_ = 1;
		click(s, 321, 137);
		world.localPlayer.f_36078_ = 1;
		world.player.f_36078_ = 0;
		click(s, 321, 137);
		assertFalse(draw(s).contains(green));
		world.player.f_36078_ = 1;
		click(s, 321, 137);
		assertEquals(0, world.player.f_36078_);
		assertEquals(2, draw(s).split(green).length);
	}
}
