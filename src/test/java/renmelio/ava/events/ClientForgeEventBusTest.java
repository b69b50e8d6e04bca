package renmelio.ava.events;

import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.*;
import net.minecraft.client.renderer.entity.player.PlayerRenderer.Arm;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import renmelio.ava.Fixture;
import renmelio.ava.events.forge.AVARenderHandEvent;
import renmelio.ava.items.init.Rifles;
import renmelio.ava.items.miscs.C4Item;
import renmelio.ava.items.miscs.gun_status.GunStatusClientManager;
import renmelio.ava.misc.*;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.config.AVAClientConfig;
import renmelio.ava.misc.renderers.*;
import renmelio.ava.misc.renderers.meleemodels.field_knife.FieldKnifeModel;
import renmelio.ava.misc.renderers.models.ModifiedGunModel;
import renmelio.ava.util.AVAClientUtil;

class ClientForgeEventBusTest
{
	static ItemStack hold(Fixture world, String n)
	{
		world.player.m_21008_(MAIN_HAND, new ItemStack(Fixture.item(n)));
		return world.player.m_21205_();
	}

	static ModelResourceLocation loc(String n)
	{
		return new ModelResourceLocation(new ResourceLocation("ava", n), "inventory");
	}

	static void arms(Perspective... p)
	{
		var s = new PoseStack();
		var l = new ArrayList<>();
		RenderSystem.DRAWN.clear();
		List.of(new RenderHandEvent(OFF_HAND, null, null, 0, 0), new AVARenderHandEvent(MAIN_HAND, null, null, 0, 0), new RenderHandEvent(MAIN_HAND, s, null, 0, 0)).forEach(MinecraftForge.EVENT_BUS::post);
		s.m_85837_(0, -.46F, -.32F);
		s.m_252781_(Axis.f_252529_.m_252977_(-85));
		s.m_252781_(Axis.f_252436_.m_252977_(180));
		for (var x : p)
		{
			s.m_85836_();
			AVAClientUtil.transferStack(s, x);
			l.add(new Arm(l.size() < p.length - 1, s.m_85850_().m_252922_()));
			s.m_85849_();
		}
		assertEquals(l, RenderSystem.DRAWN);
	}

	@Test
	void renderAreas()
	{
		var world = new Fixture();
		var d = AVAWorldData.getInstance(world.level);
		d.renderingArea.add(new AVAWorldData.Area(new BlockPos(5, 0, 5), new BlockPos(8, 2, 8)));
		for (int i = 0; i < 3; i++)
		{
			d.renderArea = i < 2;
			world.player.m_6034_(i == 1 ? 8.9 : 4.9, 1, 6);
			assertEquals(i == 0, MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(world.player)));
		}
	}

	@Test
	void radioVoices()
	{
		var world = new Fixture();
		var c = AVAClientConfig.ENABLE_PASSIVE_RADIO_VOICE;
		var l = List.of(AVASounds.M4A1_SHOT.get(), AVASounds.GRENADE_EU.get());
		try
		{
			for (int on = 0; on < 2; on++)
			{
				c.set(on > 0);
				l.forEach(s -> world.level.m_6263_(null, 0, 0, 0, s, null, 1, 1));
			}
		}
		finally
		{
			c.set(true);
		}
		assertEquals(List.of(l.get(0), l.get(0), l.get(1)), world.level.sounds.stream().map(s -> s.sound()).toList());
	}

	@Test
	void handArms()
	{
		var world = new Fixture();
		var s = hold(world, "m4a1");
		var m = Rifles.RIFLE_MODEL;
		var g = GunStatusClientManager.INSTANCE;
		world.localPlayer.f_36100_ = 1;
		arms(m.leftIdle(), m.rightIdle());
		g.start(s, "fire");
		arms(m.fire().getA().get(1).target3f, m.fire().getB().get(1).target3f);
		g.start(s, "reload");
		world.minecraft.m_91398_();
		arms(m.reload().getA().get(2).target3f, m.reload().getB().get(2).target3f);
		hold(world, "mosin_nagant").m_41784_().m_128379_("aim", true);
		arms();
		var k = FieldKnifeModel.RIGHT_HAND_ORIGINAL;
		hold(world, "field_knife");
		arms(k);
		world.localPlayer.m_6674_(MAIN_HAND);
		arms(FieldKnifeModel.LEFT_HAND_ANIMATION.get(1).target3f);
		world.tick(6);
		arms(FieldKnifeModel.LEFT_HAND_ANIMATION.get(7).target3f);
		world.tick(4);
		arms(k);
		hold(world, "c4");
		world.localPlayer.m_6672_(MAIN_HAND);
		for (int i = 0; i < 5; i++)
			world.minecraft.m_91398_();
		arms(C4Item.LEFT_HAND, C4Item.RIGHT_HAND.get(5).target3f);
		hold(world, "m4a1");
		world.localPlayer.m_6858_(true);
		arms(m.leftRun(), m.rightRun());
		world.minecraft.m_91398_();
		world.player.m_150109_().m_6836_(1, new ItemStack(Fixture.item("m4a1")));
		world.player.m_150109_().f_35977_ = 1;
		world.minecraft.m_91398_();
		assertEquals(1, g.getProgressFor(world.player.m_21205_(), "draw", false));
	}

	@Test
	void gunModelQuads()
	{
		var world = new Fixture();
		new ModifiedGunModel(null)
		{
			boolean on = true;
			protected boolean canAnimateQuads()
			{
				return on;
			}
			void run()
			{
				GunStatusClientManager.INSTANCE.start(hold(world, "m4a1"), "fire");
				var a = world.minecraft.m_91304_().m_119422_(loc("c4")).m_213637_(null, null, null);
				var q = a.get(0).m_111303_();
				a.addAll(0, modifyColours(a, 0xFF0000));
				var l = get(loc("c4"), x -> x.m_111303_()[3] == -1);
				var b = a.remove(0).m_111303_();
				var c = l.get(0).m_111303_();
				rotateQuad(l, Direction.Axis.Z, 90, v3f(8));
				assertEquals(List.of(-.0625F, 0xFF8080FF, -1, -1, 1F, 0, -22.5F), List.of(Float.intBitsToFloat(get(loc("m4a1")).get(0).m_111303_()[26]), b[3], q[3], c[3], Float.intBitsToFloat(c[0]), q[0], getPerspectiveInBetween(FieldKnifeModel.LEFT_HAND_ANIMATION, 5, .5F).rotation.y));
				var scaled = scaleQuad(get(loc("c4")), 2, v3f(0), Direction.Axis.X).get(0).m_111303_();
				assertEquals(List.of(2F, 1F), List.of(Float.intBitsToFloat(scaled[8]), Float.intBitsToFloat(scaled[17])));
				on = false;
				assertSame(l, rotateQuad(l, Direction.Axis.Z, 90, v3f(8)));
			}
		}.run();
	}
}
