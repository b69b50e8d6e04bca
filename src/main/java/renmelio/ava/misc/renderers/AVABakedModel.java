/*
 * Wraps another baked model, forwarding most model queries to it, and gives subclasses helpers for
 * building animated quads. Quads are pulled as copies from other registered models by get or
 * merge, then moved, rotated, scaled or recoloured, often only within a tick window and blended by
 * partial ticks. Static helpers pick a keyframe Perspective from an Animation list, compute view
 * bobbing offsets, and apply a rotation/translation/scale to a PoseStack. Subclasses can turn off
 * all quad animation by overriding canAnimateQuads. The static DUMMY_SCREEN_TESTER predicate is
 * shared by every instance and changes how keyframes are blended.
 */
package renmelio.ava.misc.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Transformation;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.model.IQuadTransformer;
import net.minecraftforge.client.model.QuadTransformers;
import net.minecraftforge.common.util.TransformationHelper;

import org.joml.Vector3f;

import renmelio.ava.client.AnimatingGUI;
import renmelio.ava.items.miscs.gun_status.GunStatusClientManager;
import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.config.AVAClientConfig;
import renmelio.ava.misc.renderers.models.ModifiedGunModel;
import renmelio.ava.util.AVAClientUtil;
import renmelio.ava.util.AVACommonUtil;
import renmelio.ava.util.lazy_porting.LazyPorting;

public abstract class AVABakedModel implements BakedModel
{
	/**
	 * Shared array holding {1, 1, 1}, built by fArr.
	 */
	public static final float[] ONE_A = fArr(1);
	/**
	 * The wrapped model that the forwarding overrides below read from.
	 */
	protected BakedModel origin;

	public AVABakedModel(BakedModel origin)
	{
		this.origin = origin;
	}

	@Override
	public boolean m_7541_()
	{
		return origin.m_7541_();
	}

	@Override
	public boolean m_7539_()
	{
		return origin.m_7539_();
	}

	@Override
	public boolean m_7547_()
	{
		// Fixed to false rather than taken from origin.
		return false;
	}

	@Override
	public boolean m_7521_()
	{
		return origin.m_7521_();
	}

	@Override
	public TextureAtlasSprite m_6160_()
	{
		return origin.m_6160_();
	}

	public ItemOverrides m_7343_()
	{
		// Returns null, not origin's overrides.
		return null;
	}

	@Nullable
	protected static BakedModel getOtherModel(ModelResourceLocation loc)
	{
		if (loc == null)
			return null;
		Minecraft minecraft = Minecraft.m_91087_();
		BakedModel model = minecraft.m_91304_().m_119422_(loc);
		// A lookup that yields the model manager's m_119409_() model is reported as null, so
		// callers can tell it apart from a real model.
		return model == minecraft.m_91304_().m_119409_() ? null : model;
	}

	public static float getPartialTicks()
	{
		// Fixed at 1 while an AnimatingGUI is the current screen, so the final frame of an
		// interpolation is used there.
		return Minecraft.m_91087_().f_91080_ instanceof AnimatingGUI ? 1 : Minecraft.m_91087_().m_91296_();
	}

	protected void translateQuad(BakedQuad quad, Vec3 vec)
	{
		// The x, y and z parts go to EAST, UP and SOUTH, the positive directions of each axis, and
		// each is divided by 16 inside the single-direction overload.
		translateQuad(quad, (float) vec.f_82479_, Direction.EAST);
		translateQuad(quad, (float) vec.f_82480_, Direction.UP);
		translateQuad(quad, (float) vec.f_82481_, Direction.SOUTH);
	}

	protected boolean translateQuadFrom(BakedQuad quad, float awayFrom, int currentTicks, int fromTicks, int toTicks, Direction...directions)
	{
		// The window is half-open: with fromTicks 2 and toTicks 5, ticks 2, 3 and 4 animate and
		// tick 5 does not.
		if (currentTicks >= fromTicks && currentTicks < toTicks && canAnimateQuads())
		{
			// The sign of awayFrom is dropped, so the offset always starts on the negative side
			// and moves toward zero as the ticks advance.
			awayFrom = Math.abs(awayFrom);
			float prev = (-awayFrom + awayFrom * AVACommonUtil.percentageF(fromTicks, toTicks, currentTicks));
			float next = (-awayFrom + awayFrom * AVACommonUtil.percentageF(fromTicks, toTicks, currentTicks + 1));
			translateQuad(quad, Mth.m_14179_(getPartialTicks(), prev, next), directions);
			return true;
		}
		return false;
	}

	protected boolean translateQuadTo(BakedQuad quad, float amount, int currentTicks, int fromTicks, int toTicks, Direction...directions)
	{
		if (currentTicks >= fromTicks && currentTicks < toTicks && canAnimateQuads())
		{
			// Same shape as translateQuadFrom, but starting from zero and moving toward amount, so
			// the sign of amount sets the direction.
			float prev = amount * AVACommonUtil.percentageF(fromTicks, toTicks, currentTicks);
			float next = amount * AVACommonUtil.percentageF(fromTicks, toTicks, currentTicks + 1);
			translateQuad(quad, Mth.m_14179_(getPartialTicks(), prev, next), directions);
			return true;
		}
		return false;
	}

	protected boolean translateQuad(BakedQuad quad, float amount, int currentTicks, int fromTicks, int toTicks, Direction...directions)
	{
		if (currentTicks >= fromTicks && currentTicks < toTicks && canAnimateQuads())
		{
			// No easing here; the full amount is applied on every tick inside the window.
			translateQuad(quad, amount, directions);
			return true;
		}
		return false;
	}

	protected boolean canAnimateQuads()
	{
		// Subclasses override this to switch off every quad translate, rotate and scale helper
		// that checks it.
		return true;
	}

	protected void translateQuad(BakedQuad quad, float amount, Direction...directions)
	{
		if (!canAnimateQuads())
			return;
		for (Direction direction : directions)
			translateQuad(quad, direction, amount);
	}

	protected void translateQuad(BakedQuad quad, Direction direction, float amount)
	{
		if (!canAnimateQuads())
			return;
		// The vertex data holds four vertices; shift the chosen coordinate of each one
		int[] vertex = quad.m_111303_();
		// Ints per vertex; index steps by this stride so only the same coordinate of each of the
		// four vertices is changed.
		int size = vertex.length / 4;
		int index;
		// The amount is in sixteenths, so amount 8 toward EAST adds 0.5 to each vertex's x. The
		// quad's own vertex array is changed in place.
		amount /= 16;
		switch (direction)
		{
		case UP:
		case DOWN:
			index = 1;
			if (direction == Direction.DOWN)
				amount = -amount;
			break;
		case EAST:
		case WEST:
			index = 0;
			if (direction == Direction.WEST)
				amount = -amount;
			break;
		default:
			// SOUTH and NORTH land here on z; NORTH flips the sign, as WEST does for x and DOWN
			// does for y.
			index = 2;
			if (direction == Direction.NORTH)
				amount = -amount;
		}
		for (; index < vertex.length; index += size)
			vertex[index] = Float.floatToRawIntBits(Float.intBitsToFloat(vertex[index]) + amount);
	}

	protected List<BakedQuad> rotateQuadFrom(List<BakedQuad> quads, float awayFrom, int currentTicks, int fromTicks, int toTicks, Axis direction, Vector3f pivot)
	{
		if (currentTicks >= fromTicks && currentTicks < toTicks && canAnimateQuads())
		{
			awayFrom = Math.abs(awayFrom);
			// Linear in ticks: awayFrom 10, fromTicks 0, toTicks 5, currentTicks 2 gives prev -6
			// and next -4; with partial tick 0.5 the angle is -5 degrees.
			float prev = -awayFrom + (awayFrom / (toTicks - fromTicks)) * (currentTicks - fromTicks);
			float next = -awayFrom + (awayFrom / (toTicks - fromTicks)) * (currentTicks - fromTicks + 1);
			return rotateQuad(quads, direction, prev + (next - prev) * getPartialTicks(), pivot);
		}
		return quads;
	}

	protected List<BakedQuad> rotateQuadTo(List<BakedQuad> quads, float amount, int currentTicks, int fromTicks, int toTicks, Axis direction, Vector3f pivot)
	{
		if (currentTicks >= fromTicks && currentTicks < toTicks && canAnimateQuads())
		{
			// Moves from zero toward amount: amount 90 over ticks 0 to 3 at tick 1 gives prev 30
			// and next 60.
			float prev = (amount / (toTicks - fromTicks)) * (currentTicks - fromTicks);
			float next = (amount / (toTicks - fromTicks)) * (currentTicks - fromTicks + 1);
			return rotateQuad(quads, direction, prev + (next - prev) * getPartialTicks(), pivot);
		}
		return quads;
	}

	/**
	 * When animation is disabled this returns the input unchanged. The angle is in degrees, since
	 * quatFromXYZ is called with the degrees flag set.
	 */
	protected List<BakedQuad> rotateQuad(List<BakedQuad> quads, Axis direction, float amount, Vector3f offsets)
	{
		if (!canAnimateQuads())
			return quads;
		Vector3f rotation = new Vector3f();
		switch (direction)
		{
		case X:
			rotation.x = 1;
			break;
		case Y:
			rotation.y = 1;
			break;
		case Z:
			rotation.z = 1;
			break;
		default:
			break;
		}
		// The unit axis vector is scaled by the angle, so only one Euler component is non-zero.
		rotation.mul(amount);
		return processQuads(quads, QuadTransformers.applying(new Transformation(null, TransformationHelper.quatFromXYZ(rotation, true), null, null)), offsets);
	}

	protected List<BakedQuad> scaleQuad(List<BakedQuad> quads, float amount, Vector3f pivot, Axis... directions)
	{
		Vector3f scale = new Vector3f(1, 1, 1);
		// Axes that are not listed keep scale 1; listing an axis twice just writes the same amount
		// again.
		for (Axis direction : directions)
			switch (direction)
			{
			case X:
				scale.x = amount;
				break;
			case Y:
				scale.y = amount;
				break;
			case Z:
				scale.z = amount;
				break;
			default:
			}
		return processQuads(quads, QuadTransformers.applying(new Transformation(null, null, scale, null)), pivot);
	}

	protected List<BakedQuad> processQuads(List<BakedQuad> quads, IQuadTransformer transformer, Vector3f pivot)
	{
		// Copied so the caller's pivot vector is not changed by the scaling below.
		pivot = new Vector3f(pivot);
		// The pivot is in sixteenths; pivot (8, 8, 8) becomes a move of (-0.5, -0.5, -0.5) to put
		// it at the origin, and the negation below moves it back by +0.5 after the transform.
		pivot.mul(-0.0625F, -0.0625F, -0.0625F);
		IQuadTransformer toOrigin = QuadTransformers.applying(new Transformation(pivot, null, null, null));
		pivot.mul(-1, -1, -1);
		IQuadTransformer fromOrigin = QuadTransformers.applying(new Transformation(pivot, null, null, null));
		// All three passes change the given quads in place and the same list is returned, so the
		// quads must be copies (as get returns) if the source model is to stay untouched.
		toOrigin.processInPlace(quads);
		transformer.processInPlace(quads);
		fromOrigin.processInPlace(quads);
		return quads;
	}

	protected List<BakedQuad> modifyColours(List<BakedQuad> quads, int hex)
	{
		List<BakedQuad> reColouredQuads = new ArrayList<BakedQuad>();
		for (BakedQuad quad : quads)
		{
			// Cloned so the source quad's colours are left as they were; a new quad is built from
			// the clone.
			int[] vertex = quad.m_111303_().clone();

			// The int is turned into its decimal string and decoded, then red and blue are swapped
			// before blending.
			Color color = Color.decode(String.valueOf(hex));
			color = new Color(color.getBlue(), color.getGreen(), color.getRed());
			for (int i = 0; i < 4; i++)
			{
				// Colour element of each of the four vertices
				int index = 3 + i * 8;
				Color originalColor = new Color(vertex[index]);
				// Each channel becomes the average of the tint and the vertex colour, so tint red
				// 200 on vertex red 100 gives 150.
				vertex[index] = new Color((color.getRed() + originalColor.getRed()) / 2f / 255f, (color.getGreen() + originalColor.getGreen()) / 2f / 255f,
						(color.getBlue() + originalColor.getBlue()) / 2f / 255f, (color.getAlpha() + originalColor.getAlpha()) / 2f / 255f).getRGB();
			}
			BakedQuad newQuad = new BakedQuad(vertex, quad.m_111305_(), quad.m_111306_(), quad.m_173410_(), quad.m_111307_());
			reColouredQuads.add(newQuad);
		}
		return reColouredQuads;
	}

	protected void merge(List<BakedQuad> origin, ModelResourceLocation rel, RandomSource random)
	{
		merge(origin, rel, random, null);
	}

	protected void merge(List<BakedQuad> origin, ModelResourceLocation rel, RandomSource random, Function<BakedQuad, Boolean> modify)
	{
		// With empty set in the longer get overloads the result is an immutable empty list, but
		// addAll only reads it, so merging it adds nothing.
		origin.addAll(get(rel, random, modify));
	}

	protected List<BakedQuad> get(ModelResourceLocation rel)
	{
		return get(rel, null, (Function<BakedQuad, Boolean>) null);
	}

	protected List<BakedQuad> get(ModelResourceLocation rel, boolean empty)
	{
		return get(rel, (Function<BakedQuad, Boolean>) null, empty);
	}

	protected List<BakedQuad> get(ModelResourceLocation rel, RandomSource random)
	{
		return get(rel, random, (Function<BakedQuad, Boolean>) null);
	}

	protected List<BakedQuad> get(ModelResourceLocation rel, Consumer<BakedQuad> modify)
	{
		// The Consumer is wrapped as a Function that keeps every quad.
		return get(rel, null, q -> 
		{
			modify.accept(q);
			return true;
		});
	}

	protected List<BakedQuad> get(ModelResourceLocation rel, Function<BakedQuad, Boolean> modify)
	{
		return get(rel, null, modify);
	}

	protected List<BakedQuad> get(ModelResourceLocation rel, RandomSource random, Function<BakedQuad, Boolean> modify)
	{
		return get(rel, random, modify, false);
	}

	protected List<BakedQuad> get(ModelResourceLocation rel, RandomSource random, Consumer<BakedQuad> modify)
	{
		return get(rel, random, q -> 
		{
			modify.accept(q);
			return true;
		}, false);
	}

	protected List<BakedQuad> get(ModelResourceLocation rel, Function<BakedQuad, Boolean> modify, boolean empty)
	{
		return get(rel, null, modify, empty);
	}

	protected List<BakedQuad> get(ModelResourceLocation rel, Consumer<BakedQuad> modify, boolean empty)
	{
		return get(rel, null, q -> 
		{
			modify.accept(q);
			return true;
		}, empty);
	}

	@SuppressWarnings("deprecation")
	protected List<BakedQuad> get(ModelResourceLocation rel, RandomSource random, Function<BakedQuad, Boolean> modify, boolean empty)
	{
		if (empty)
			return Collections.emptyList();
		BakedModel newModel = Minecraft.m_91087_().m_91304_().m_119422_(rel);
		ArrayList<BakedQuad> quads = new ArrayList<BakedQuad>();
		// Quads are read with null for both the first and second arguments, with the given random
		// source, which may be null.
		List<BakedQuad> modelQuads = newModel.m_213637_(null, null, random);
		if (modify == null)
		{
			// Without a modifier every quad is copied, so later in-place transforms do not touch
			// the registered model.
			return AVACommonUtil.collect(modelQuads, this::copyQuad);
		}
		else
			for (BakedQuad quad : modelQuads)
			{
				BakedQuad newQuad = copyQuad(quad);
				// A false result drops just this quad. The Consumer overloads always return true, so
				// they keep all quads.
				if (!modify.apply(newQuad))
					continue;
				quads.add(newQuad);
			}
		return quads;
	}

	protected BakedQuad copyQuad(BakedQuad quad)
	{
		// Only the vertex int array is cloned; the other four quad properties are passed to the
		// new quad as they are.
		return new BakedQuad(quad.m_111303_().clone(), quad.m_111305_(), quad.m_111306_(), quad.m_173410_(), quad.m_111307_());
	}

	public static Perspective getPerspectiveInBetween(List<Animation> animations, int currentTicks)
	{
		// Partial ticks are fixed at 1 while ModifiedGunModel.ANIMATING is set.
		return getPerspectiveInBetween(animations, currentTicks, ModifiedGunModel.ANIMATING ? 1 : getPartialTicks());
	}

	public static Perspective getPerspectiveInBetween(List<Animation> animations, int currentTicks, float partialTicks)
	{
		return getPerspectiveInBetween(animations, currentTicks, partialTicks, false);
	}

	/**
	 * Null until the first addDummyScreen call; shared by all callers of getPerspectiveInBetween.
	 */
	protected static Predicate<Screen> DUMMY_SCREEN_TESTER = null;

	public static void addDummyScreen(Predicate<Screen> dummyScreenTester)
	{
		if (DUMMY_SCREEN_TESTER == null)
			DUMMY_SCREEN_TESTER = dummyScreenTester;
		else
			DUMMY_SCREEN_TESTER = DUMMY_SCREEN_TESTER.or(dummyScreenTester);
	}

	public static Perspective getPerspectiveInBetween(List<Animation> animations, int currentTicks, float partialTicks, boolean log)
	{
		// -1 means no partial tick was given, so the two-argument overload picks one.
		if (partialTicks == -1)
			return getPerspectiveInBetween(animations, currentTicks);
		// Partial ticks close to 1 are snapped to exactly 1.
		if (AVACommonUtil.similar(partialTicks, 1.0) || (DUMMY_SCREEN_TESTER != null && DUMMY_SCREEN_TESTER.test(Minecraft.m_91087_().f_91080_)))
			partialTicks = 1;
		// Keeps indices within [0, size - 1]: with 5 frames, tick 4 uses frame 4 for both ends, so
		// the last frame holds. An empty list still yields index 0, so get throws.
		Function<Integer, Integer> clampIndex = index -> Math.max(Math.min(index, animations.size() - 1), 0);
		// Blending toward the next frame happens only when focused, not ANIMATING, and no dummy
		// screen is open; otherwise the frame at currentTicks is returned unblended.
		if (AVAClientUtil.isFocused() && !ModifiedGunModel.ANIMATING && (DUMMY_SCREEN_TESTER == null || !DUMMY_SCREEN_TESTER.test(Minecraft.m_91087_().f_91080_)))
		{
			if (log)
			{
				System.out.println("---------------------------------------------------------------------------------------");
				System.out.println("Tick: " + currentTicks + " Partial Tick: " + partialTicks);
				System.out.println("Final: " + animations.get(clampIndex.apply(currentTicks)).target3f.getPerspectivePartial(animations.get(clampIndex.apply(currentTicks + 1)).target3f, partialTicks).toString());
			}
			return animations.get(clampIndex.apply(currentTicks)).target3f.getPerspectivePartial(animations.get(clampIndex.apply(currentTicks + 1)).target3f, partialTicks);
		}
		else
			return animations.get(clampIndex.apply(currentTicks)).target3f;
	}

	public static void copy(Perspective from, Vector3f rotation, Vector3f translation, Vector3f scale)
	{
		// Writes into the caller's vectors rather than returning new ones.
		rotation.set(from.getRotation());
		translation.set(from.getTranslation());
		scale.set(from.getScale());
	}

	public static Vector3f getBobDefault(boolean bobAtRest, boolean bobInAir, float speed)
	{
		// new Vector3f(1) fills all three parts, giving scale (1, 1, 1).
		return getBobDefault(bobAtRest, bobInAir, speed, new Vector3f(1));
	}

	public static Vector3f getBobDefault(boolean bobAtRest, boolean remainInAir, float speed, Vector3f scale)
	{
		// With no player, a zero offset is returned without calling getBob.
		if (Minecraft.m_91087_().f_91074_ != null)
			return getBob(GunStatusClientManager.INSTANCE.steady, bobAtRest, remainInAir, speed, scale, getPartialTicks());
		return new Vector3f();
	}

	public static Vector3f getBobRun(Vector3f scale)
	{
		// Run bobbing uses speed 3 and walk bobbing uses speed 1; both keep bobbing in the air.
		return getBob(GunStatusClientManager.INSTANCE.run, false, true, 3, scale, getPartialTicks());
	}

	public static Vector3f getBobWalk(Vector3f scale)
	{
		return getBob(GunStatusClientManager.INSTANCE.walk, false, true, 1, scale, getPartialTicks());
	}

	public static Vector3f getBob(int tick, boolean bobAtRest, boolean remainInAir, float speed, Vector3f scale, float partialTicks)
	{
		if (AVAClientConfig.FP_BOBBING.get())
		{
			LocalPlayer player = Minecraft.m_91087_().f_91074_;
			if (player != null && (remainInAir || AVAWeaponUtil.isOnGroundNotStrict(player)))
			{
				// The largest of the current and two previous movement values is used.
				float movement = Math.max(Math.max(AVAConstants.LAST_MOVMENT_2, AVAConstants.LAST_MOVMENT), AVAConstants.CURRENT_MOVEMENT);
				if (movement > 0 || bobAtRest)
				{
					// Log-scaled speed: movement 0 and speed 1 give about 0.106, while movement
					// 0.1 gives about 0.382. With bobAtRest, a still player still bobs at the slow
					// rate.
					double factor = (0.75D * Math.log10(0.075f + movement)) * speed + 0.95f;
					if (remainInAir && !AVAWeaponUtil.isOnGroundNotStrict(player))
						return bobInternal(factor, (tick + 1)).mul(scale);
					return AVACommonUtil.lerpVector3f(bobInternal(factor, tick), bobInternal(factor, tick + 1), partialTicks).mul(scale);
				}
			}
		}
		return new Vector3f();
	}

	private static Vector3f bobInternal(double speedFactor, int time)
	{
		// x swings within plus or minus 0.4 and y within plus or minus 0.25 before scaling, with y
		// at twice the frequency of x.
		float translationX = (float) Math.sin(time * 0.5F * speedFactor) * 0.4F;
		float translationY = (float) Math.sin(time * 1.0F * speedFactor) * 0.25F;
		return new Vector3f(translationX, translationY, 0);
	}

	protected Transformation getTransformationMatrix(@Nullable Vector3f rotation, @Nullable Vector3f translation, @Nullable Vector3f scale)
	{
		if (translation != null)
		{
			// The caller's translation and scale vectors are changed here. Translation is in
			// sixteenths, so (16, 0, 80) becomes (1, 0, 5) before the -5 and 5 bounds are applied.
			translation.mul(0.0625f);
			LazyPorting.clampVector3f(translation, -5, 5);
		}
		if (scale != null)
			LazyPorting.clampVector3f(scale, -4, 4);
		// The rotation is read in degrees, because the degrees flag is true.
		return new Transformation(translation, TransformationHelper.quatFromXYZ(rotation, true), scale, null);
	}

	protected BakedModel push(Vector3f rotation, Vector3f translation, Vector3f scale, PoseStack mat)
	{
		Transformation transformationMatrix = getTransformationMatrix(rotation, translation, scale);
		// An identity transform leaves the pose stack untouched.
		if (!transformationMatrix.isIdentity())
		{
			// Applies translation, then m_253244_, then scale, then m_252848_, in that order.
			Vector3f trans = transformationMatrix.m_252829_();
			mat.m_252880_(trans.x(), trans.y(), trans.z());
			mat.m_252781_(transformationMatrix.m_253244_());
			Vector3f scaleValue = transformationMatrix.m_252900_();
			mat.m_85841_(scaleValue.x(), scaleValue.y(), scaleValue.z());
			mat.m_252781_(transformationMatrix.m_252848_());
		}
		// Returns this model so calls can be chained.
		return this;
	}

	public static Vector3f v3f(float f)
	{
		return new Vector3f(f, f, f);
	}

	public static float[] fArr(float f)
	{
		return new float[] { f, f, f };
	}
}
