/*
 * Posts Forge render, hand and sound events in a Fixture and checks what lands in
 * RenderSystem.DRAWN or in the level's recorded sounds. The arms helper replays the hand render
 * events and rebuilds the expected arm matrices on the same PoseStack, so each handArms step only
 * names the poses for the held item and its animation. gunModelQuads reaches ModifiedGunModel's
 * protected quad helpers through an anonymous subclass.
 */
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
	static ItemStack hold(Fixture world, String name)
	{
		world.player.m_21008_(MAIN_HAND, new ItemStack(Fixture.item(name)));
		return world.player.m_21205_();
	}

	static ModelResourceLocation location(String name)
	{
		return new ModelResourceLocation(new ResourceLocation("ava", name), "inventory");
	}

	static void arms(Perspective... perspectives)
	{
		var stack = new PoseStack();
		var expected = new ArrayList<>();
		RenderSystem.DRAWN.clear();
		// Only the final main-hand event gets the stack, and the expected matrices are built on
		// that stack after all three events are posted.
		List.of(new RenderHandEvent(OFF_HAND, null, null, 0, 0), new AVARenderHandEvent(MAIN_HAND, null, null, 0, 0), new RenderHandEvent(MAIN_HAND, stack, null, 0, 0)).forEach(MinecraftForge.EVENT_BUS::post);
		// Every expected arm shares this base: a shift of -0.46 in y and -0.32 in z, then -85
		// degrees about X and 180 degrees about Y.
		stack.m_85837_(0, -.46F, -.32F);
		stack.m_252781_(Axis.f_252529_.m_252977_(-85));
		stack.m_252781_(Axis.f_252436_.m_252977_(180));
		for (var perspective : perspectives)
		{
			// Each push copies the matrix into a new one, so the recorded matrix is not altered by
			// the pop or by later perspectives.
			stack.m_85836_();
			AVAClientUtil.transferStack(stack, perspective);
			// The flag is true for every arm but the last: with two perspectives the first gets
			// true and the second false. Passing no perspectives expects nothing drawn.
			expected.add(new Arm(expected.size() < perspectives.length - 1, stack.m_85850_().m_252922_()));
			stack.m_85849_();
		}
		assertEquals(expected, RenderSystem.DRAWN);
	}

	@Test
	void renderAreas()
	{
		var world = new Fixture();
		var data = AVAWorldData.getInstance(world.level);
		data.renderingArea.add(new AVAWorldData.Area(new BlockPos(5, 0, 5), new BlockPos(8, 2, 8)));
		// Only i 0 expects cancellation, since the check is on and x 4.9 is below the area's
		// lowest x of 5. i 1 uses x 8.9, and i 2 turns renderArea off.
		for (int i = 0; i < 3; i++)
		{
			data.renderArea = i < 2;
			world.player.m_6034_(i == 1 ? 8.9 : 4.9, 1, 6);
			assertEquals(i == 0, MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(world.player)));
		}
	}

	@Test
	void radioVoices()
	{
		var world = new Fixture();
		var config = AVAClientConfig.ENABLE_PASSIVE_RADIO_VOICE;
		var sounds = List.of(AVASounds.M4A1_SHOT.get(), AVASounds.GRENADE_EU.get());
		try
		{
			for (int on = 0; on < 2; on++)
			{
				// The option is off in the first round and on in the second, so GRENADE_EU is
				// expected only from the second round; the finally block restores true.
				config.set(on > 0);
				sounds.forEach(sound -> world.level.m_6263_(null, 0, 0, 0, sound, null, 1, 1));
			}
		}
		finally
		{
			config.set(true);
		}
		assertEquals(List.of(sounds.get(0), sounds.get(0), sounds.get(1)), world.level.sounds.stream().map(played -> played.sound()).toList());
	}

	@Test
	void handArms()
	{
		var world = new Fixture();
		var gun = hold(world, "m4a1");
		var model = Rifles.RIFLE_MODEL;
		var status = GunStatusClientManager.INSTANCE;
		world.localPlayer.f_36100_ = 1;
		arms(model.leftIdle(), model.rightIdle());
		status.start(gun, "fire");
		arms(model.fire().getA().get(1).target3f, model.fire().getB().get(1).target3f);
		status.start(gun, "reload");
		world.minecraft.m_91398_();
		// One client tick after starting reload, entry 2 of each side's reload frames is expected.
		arms(model.reload().getA().get(2).target3f, model.reload().getB().get(2).target3f);
		hold(world, "mosin_nagant").m_41784_().m_128379_("aim", true);
		arms();
		var knifeHand = FieldKnifeModel.RIGHT_HAND_ORIGINAL;
		hold(world, "field_knife");
		arms(knifeHand);
		world.localPlayer.m_6674_(MAIN_HAND);
		arms(FieldKnifeModel.LEFT_HAND_ANIMATION.get(1).target3f);
		// Six ticks move the knife from entry 1 to entry 7, and four more bring it back to the
		// resting right-hand pose.
		world.tick(6);
		arms(FieldKnifeModel.LEFT_HAND_ANIMATION.get(7).target3f);
		world.tick(4);
		arms(knifeHand);
		hold(world, "c4");
		world.localPlayer.m_6672_(MAIN_HAND);
		for (int i = 0; i < 5; i++)
			world.minecraft.m_91398_();
		arms(C4Item.LEFT_HAND, C4Item.RIGHT_HAND.get(5).target3f);
		hold(world, "m4a1");
		world.localPlayer.m_6858_(true);
		arms(model.leftRun(), model.rightRun());
		world.minecraft.m_91398_();
		world.player.m_150109_().m_6836_(1, new ItemStack(Fixture.item("m4a1")));
		world.player.m_150109_().f_35977_ = 1;
		world.minecraft.m_91398_();
		assertEquals(1, status.getProgressFor(world.player.m_21205_(), "draw", false));
		var stack = new PoseStack();
		ModifiedGunModel.ANIMATING = true;
		MinecraftForge.EVENT_BUS.post(new RenderHandEvent(MAIN_HAND, stack, null, 0, 0));
		ModifiedGunModel.ANIMATING = false;
		// The stub pop throws when only the root pose is left, so this shows the animating render
		// left the stack balanced.
		assertThrows(IllegalStateException.class, stack::m_85849_);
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
				var quads = world.minecraft.m_91304_().m_119422_(location("c4")).m_213637_(null, null, null);
				// Quad data holds eight ints per vertex. Index 3 is vertex 0's colour, with -1
				// having all bits set, and indexes 8, 17 and 26 are vertex 1's x, vertex 2's y and
				// vertex 3's z.
				var original = quads.get(0).m_111303_();
				quads.addAll(0, modifyColours(quads, 0xFF0000));
				var white = get(location("c4"), quad -> quad.m_111303_()[3] == -1);
				var coloured = quads.remove(0).m_111303_();
				var rotated = white.get(0).m_111303_();
				rotateQuad(white, Direction.Axis.Z, 90, v3f(8));
				assertEquals(-.0625F, Float.intBitsToFloat(get(location("m4a1")).get(0).m_111303_()[26]));
				assertEquals(0xFF8080FF, coloured[3]);
				assertEquals(-1, original[3]);
				assertEquals(-1, rotated[3]);
				assertEquals(1F, Float.intBitsToFloat(rotated[0]));
				assertEquals(0, original[0]);
				assertEquals(-22.5F, getPerspectiveInBetween(FieldKnifeModel.LEFT_HAND_ANIMATION, 5, .5F).rotation.y);
				// Scaling by 2 along X about the origin changes x only, so vertex 1's x is
				// expected as 2 while vertex 2's y stays 1.
				var scaled = scaleQuad(get(location("c4")), 2, v3f(0), Direction.Axis.X).get(0).m_111303_();
				assertEquals(2F, Float.intBitsToFloat(scaled[8]));
				assertEquals(1F, Float.intBitsToFloat(scaled[17]));
				on = false;
				// With canAnimateQuads off, rotateQuad returns the very list it was given.
				assertSame(white, rotateQuad(white, Direction.Axis.Z, 90, v3f(8)));
			}
		}.run();
	}
}
