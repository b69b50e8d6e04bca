/*
 * Handles three client-side Forge events. It hides living entities that lie outside every render
 * area of the world data, when render areas are enabled. It mutes a fixed set of passive radio
 * voice lines when the config turns them off. It also draws the first-person arms for guns, melee
 * weapons and C4. The hand handler sets up one base frame on the event's pose stack (translate,
 * turn -85° about X, then 180° about Y). It then poses each arm from a tick counter: gun status
 * progress for guns, the "meleeL"/"meleeR" tag values for melee weapons, and the C4 listener timer
 * for C4.
 */
package renmelio.ava.events;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.events.forge.AVARenderHandEvent;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.init.MeleeWeapons;
import renmelio.ava.items.miscs.C4Item;
import renmelio.ava.items.miscs.ClientItemListeners;
import renmelio.ava.items.miscs.MeleeWeapon;
import renmelio.ava.items.miscs.gun_status.GunStatusClientManager;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.config.AVAClientConfig;
import renmelio.ava.misc.renderers.Animation;
import renmelio.ava.misc.renderers.AnimationFactory;
import renmelio.ava.misc.renderers.Animations;
import renmelio.ava.misc.renderers.Perspective;
import renmelio.ava.misc.renderers.meleemodels.field_knife.FieldKnifeModel;
import renmelio.ava.misc.renderers.models.ModifiedGunModel;
import renmelio.ava.util.AVAClientUtil;
import renmelio.ava.util.AVACommonUtil;
import renmelio.ava.util.data.DataTypes;

/**
 * Subscribed for the client dist only. Every handler is static because class-level subscription
 * registers static methods without creating an instance.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class ClientForgeEventBus
{

	/**
	 * Cancels the render when the entity's position is inside none of the areas. The check streams
	 * over a copy of renderingArea, not the shared list itself. If render areas are disabled,
	 * nothing is cancelled.
	 */
	@SubscribeEvent
	public static void onEntityRender(RenderLivingEvent.Pre<?, ?> event)
	{
		Entity entity = event.getEntity();
		AVAWorldData cap = AVAWorldData.getInstance(entity.m_9236_());
		if (cap.hasRenderAreaEnabled())
			if (new ArrayList<>(cap.renderingArea).stream().noneMatch(area -> AVAWeaponUtil.isInArea(entity.m_20182_(), area.getFrom(), area.getTo())))
				event.setCanceled(true);
	}

	/**
	 * Holds the six EU/NRF pairs of radio sounds, twelve entries in all, resolved from their
	 * registry objects. It stays null until the first sound event arrives.
	 */
	private static List<SoundEvent> PASSIVE_RADIO_SOUNDS = null;
	@SubscribeEvent
	public static void onSoundPlay(PlayLevelSoundEvent event)
	{
		// The list is built on first use rather than at class load, so RegistryObject::get runs
		// only once sound registration has filled those objects.
		if (PASSIVE_RADIO_SOUNDS == null)
		{
			PASSIVE_RADIO_SOUNDS = AVACommonUtil.collect(ImmutableList.of
				(
					AVASounds.GRENADE_EU, AVASounds.GRENADE_NRF,
					AVASounds.RELOAD_EU, AVASounds.RELOAD_NRF,
					AVASounds.ENEMY_GRENADE_EU, AVASounds.ENEMY_GRENADE_NRF,
					AVASounds.ALLY_DOWN_EU, AVASounds.ALLY_DOWN_NRF,
					AVASounds.ENEMY_DOWN_EU, AVASounds.ENEMY_DOWN_NRF,
					AVASounds.ON_HIT_EU, AVASounds.ON_HIT_NRF
				), RegistryObject::get);
		}
		// Mute the passive radio voice lines when they are disabled in the config
		if (!AVAClientConfig.ENABLE_PASSIVE_RADIO_VOICE.get() && PASSIVE_RADIO_SOUNDS.stream().anyMatch(sound -> ForgeRegistries.SOUND_EVENTS.getKey(sound).equals(ForgeRegistries.SOUND_EVENTS.getKey(event.getSound().get()))))
			event.setCanceled(true);
	}

	/**
	 * Full-strength recoil offset for the idle/run arms. It is scaled down by how far the fire
	 * animation has progressed.
	 */
	private static final Perspective FIRE_TILT = Perspective.translation(0, -0.08F, -0.02F);
	@SubscribeEvent
	public static void onHandRender(RenderHandEvent event)
	{
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		// Events of the mod's own AVARenderHandEvent type are passed over, so only the plain hand
		// event drives this code.
		if (event instanceof AVARenderHandEvent)
			return;
		// Only the main-hand pass is handled. The main-hand item decides the pose of both arms, so
		// the off-hand pass has nothing left to add.
		if (event.getHand() == InteractionHand.OFF_HAND)
			return;
		if (player != null && player.m_6084_())
		{
			ItemStack itemStack = player.m_21205_();
			PlayerRenderer renderer = (PlayerRenderer) Minecraft.m_91087_().m_91290_().m_114382_(player);
			float partialTicks = event.getPartialTick();
			if (itemStack.m_41720_() instanceof AVAItemGun gun)
			{
				final PoseStack stack = event.getPoseStack();
				boolean animating = ModifiedGunModel.ANIMATING;
				((PlayerModel<?>) renderer.m_7200_()).f_102816_ = HumanoidModel.ArmPose.EMPTY;
				// While ModifiedGunModel is animating, the vanilla hand render is cancelled and
				// ModifiedGunModel draws the items itself. The arms are still posed below through
				// animateHands.
				if (animating)
				{
					event.setCanceled(true);
					ModifiedGunModel.renderItems(event.getMultiBufferSource(), stack, player, event.getPackedLight());
				}
				AVAClientUtil.revertBobbing(stack, partialTicks, () ->
				{
					AVAItemGun.initTags(itemStack);
					AVAItemGun.IScopeType type = gun.getScopeType(itemStack, true);
					// When aiming or entering aim with an animated or textured scope, no arms are
					// drawn. This return comes before the push, so no matching pop is owed.
					if ((AVAWeaponUtil.isWeaponAiming(itemStack) || AVAWeaponUtil.isWeaponInEntreAimProgress(itemStack)) && (type.animated(itemStack) || type.getTexture() != null))
						return;
			        // This push is popped at the end of the lambda. Each gun arm branch below adds
			        // its own push/pop inside this base frame.
			        stack.m_85836_();
					stack.m_85837_(0.0D, -0.46F, -0.32F);
					stack.m_252781_(Axis.f_252529_.m_252977_(-85.0F));
					stack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
					if (animating)
					{
						ModifiedGunModel.animateHands(event, player, partialTicks);
					}
					else
					{
						GunStatusClientManager manager = GunStatusClientManager.INSTANCE;
						// The draw progress is the only one read with true as its third argument.
						// A tick of 0 marks an action as not running.
						int reloadTick = manager.getProgressFor(itemStack, "reload", false);
						int drawTick = manager.getProgressFor(itemStack, "draw", true);
						int fireTick = manager.getProgressFor(itemStack, "fire", false);
						int silencerTick = manager.getProgressFor(itemStack, "silencer_install", false);
						AVAClientUtil.Cache.cacheRenderHandEvent(event, gun);
						// Only one arm pose wins per frame, in this order: draw animation (if
						// drawing and enabled), silencer install, then fire/idle when no reload is
						// running, and otherwise reload.
						if (AVAWeaponUtil.isWeaponDrawing(itemStack) && AVAClientConfig.FP_DRAW_ANIMATION.get())
						{
							Minecraft.m_91087_().m_91290_().m_234586_().f_109302_ = 1.0F;
							Minecraft.m_91087_().m_91290_().m_234586_().f_109304_ = 1.0F;
							AnimationFactory.renderHandAnimations(event, player, AnimationFactory.getDrawAnimations(gun), drawTick, partialTicks);
						}
						else if (silencerTick != 0 && AVAClientConfig.FP_INSTALL_SILENCER_ANIMATION.get())
							AnimationFactory.renderHandAnimations(event, player, AnimationFactory.getInstallSilencerAnimations(gun), silencerTick, partialTicks);
						else if (reloadTick == 0)
						{
							// The static idle/run pose is used when no shot is in progress, or
							// when renderHandAnimations returns false for the fire keyframes.
							if (fireTick == 0 || !AnimationFactory.renderHandAnimations(event, player, AnimationFactory.getFireAnimations(gun), fireTick, partialTicks))
							{
								List<Perspective> leftHands = new ArrayList<>();
								List<Perspective> rightHands = new ArrayList<>();
								if (player.m_20142_())
									AnimationFactory.addRunTransformations(gun, leftHands, rightHands);
								else
									AnimationFactory.addIdleTransformations(gun, leftHands, rightHands);
								// The tilt is scaled by fireTick / fire animation length ×
								// partialTicks, and its scale is reset to 1. For example, fireTick
								// 2 of a 4-tick animation at partialTicks 0.5 gives a factor of
								// 0.25, so the offset becomes (0, -0.02, -0.005) before the
								// model's hand fire tilt scale is applied.
								Perspective tilt = FIRE_TILT.mul(((float) fireTick) / gun.getFireAnimation(itemStack) * partialTicks).withScale(1.0F, 1.0F, 1.0F);
								tilt.translation.mul(gun.getStaticModel(itemStack).getHandFireTileScale());
								// The left arm is drawn only when the gun supplies left-hand
								// transforms and player.m_21206_().m_41619_() is true. Each arm is
								// bobbed first, then gets its perspectives in list order, then the
								// tilt.
								if (!leftHands.isEmpty() && player.m_21206_().m_41619_())
								{
									stack.m_85836_();
									AVAClientUtil.bobMatrixStack(stack, player, gun, player.m_20142_(), AVACommonUtil.isMovingClient(player));
									leftHands.forEach(perspective -> AVAClientUtil.transferStack(stack, perspective));
									if (fireTick != 0)
										AVAClientUtil.transferStack(stack, tilt);
									renderer.m_117813_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
									stack.m_85849_();
								}
								if (!rightHands.isEmpty())
								{
									stack.m_85836_();
									AVAClientUtil.bobMatrixStack(stack, player, gun, player.m_20142_(), AVACommonUtil.isMovingClient(player));
									rightHands.forEach(perspective -> AVAClientUtil.transferStack(stack, perspective));
									if (fireTick != 0)
										AVAClientUtil.transferStack(stack, tilt);
									renderer.m_117770_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
									stack.m_85849_();
								}
							}
						}
						else
						{
							// With reload animation turned off in the config, no arms are drawn at
							// all during a reload.
							if (AVAClientConfig.FP_RELOAD_ANIMATION.get())
								AnimationFactory.renderHandAnimations(event, player, AnimationFactory.getReloadAnimations(gun), reloadTick, partialTicks);
						}
					}
					stack.m_85849_();
				});
			}
			else if (itemStack.m_41720_() instanceof MeleeWeapon)
			{
				CompoundTag compound = itemStack.m_41784_();
				PoseStack stack = event.getPoseStack();
		        stack.m_85836_();
				stack.m_85837_(0.0D, -0.46F, -0.32F);
				stack.m_252781_(Axis.f_252529_.m_252977_(-85.0F));
				stack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
				// These tag values act as per-side attack timers. Any value above zero means that
				// side's swing is running.
				int attackTickL = DataTypes.INT.read(compound, "meleeL");
				int attackTickR = DataTypes.INT.read(compound, "meleeR");
				if (attackTickL > 0 || attackTickR > 0)
				{
					// When both timers are positive, the left swing takes precedence, and its tick
					// drives the keyframes.
					boolean left = attackTickL > 0;
					Animations	leftAnimations = Animations.EMPTY,
								rightAnimations = Animations.EMPTY;
		        	// Only the field knife has swing keyframes. It plays them on the right arm,
		        	// using the left or right set depending on which side is attacking. Other
		        	// melee weapons draw no arm while attacking.
		        	if (itemStack.m_41720_() == MeleeWeapons.FIELD_KNIFE.get())
		        		rightAnimations = left ? FieldKnifeModel.LEFT_HAND_ANIMATION : FieldKnifeModel.RIGHT_HAND_ANIMATION;
					if (!leftAnimations.isEmpty())
					{
						stack.m_85836_();
						AVAClientUtil.transferStack(stack, ModifiedGunModel.getPerspectiveInBetween(leftAnimations, left ? attackTickL : attackTickR, partialTicks));
						renderer.m_117813_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
						stack.m_85849_();
					}
					else if (!rightAnimations.isEmpty())
					{
						stack.m_85836_();
						AVAClientUtil.transferStack(stack, ModifiedGunModel.getPerspectiveInBetween(rightAnimations, left ? attackTickL : attackTickR, partialTicks));
						renderer.m_117770_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
						stack.m_85849_();
					}
				}
				else
				{
					boolean renderRightArm = true;
					if (itemStack.m_41720_() == MeleeWeapons.FIELD_KNIFE.get())
						AVAClientUtil.transferStack(stack, FieldKnifeModel.RIGHT_HAND_ORIGINAL);
					if (renderRightArm)
					{
						stack.m_85836_();
						// Bobbing gets no gun and false for the first flag, and uses the on-ground
						// movement check instead of the general one used for guns.
						AVAClientUtil.bobMatrixStack(stack, player, null, false, AVACommonUtil.isMovingOnGroundClient(player));
						renderer.m_117770_(event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), player);
						stack.m_85849_();
					}
				}
				stack.m_85849_();
			}
			else if (itemStack.m_41720_() instanceof C4Item)
			{
				PoseStack stack = event.getPoseStack();
		        stack.m_85836_();
				stack.m_85837_(0.0D, -0.46F, -0.32F);
				stack.m_252781_(Axis.f_252529_.m_252977_(-85.0F));
				stack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
				stack.m_85836_();
				// The left arm holds a fixed pose. The right arm follows the C4Item.RIGHT_HAND
				// keyframes at the current C4 listener timer, blended by partialTicks.
				AVAClientUtil.transferStack(stack, C4Item.LEFT_HAND);
				renderer.m_117813_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
				stack.m_85849_();
				stack.m_85836_();
				AVAClientUtil.transferStack(stack, ModifiedGunModel.getPerspectiveInBetween(C4Item.RIGHT_HAND, ClientItemListeners.C4Listener.TIMER, partialTicks));
				renderer.m_117770_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
				stack.m_85849_();
				stack.m_85849_();
			}
		}
	}

	private static Animations rightHandReloadingAnimations()
	{
		// Builds a 70-tick right-hand reload keyframe list; new Perspective objects are created on
		// every call. The base pose comes back at ticks 7, 28–40 and 70, and FP_2 is held from
		// tick 3 to 4.
		Perspective RIGHT_HAND_RELOADING_FP = new Perspective(new float[] { 0, 0, 25 }, new float[] { -0.15F, -0.6F, 0.15F }, new float[] { 1, 1, 1 });
		Perspective RIGHT_HAND_RELOADING_FP_2 = new Perspective(new float[] { 0, 0, 25 }, new float[] { -0.45F, -0.35F, 0F }, new float[] { 1, 1, 1 });
		Perspective RIGHT_HAND_RELOADING_FP_3 = new Perspective(new float[] { 0, 0, 25 }, new float[] { -0.2F, -0.575F, -0.075F }, new float[] { 0.85F, 0.85F, 0.85F });
		Perspective RIGHT_HAND_RELOADING_FP_4 = new Perspective(new float[] { -10, -10, 40 }, new float[] { -0.05F, -0.575F, -0.1F }, new float[] { 0.7F, 0.7F, 1F });
		Perspective RIGHT_HAND_RELOADING_FP_5 = new Perspective(new float[] { -10, -10, 40 }, new float[] { -0.05F, -0.575F, 0.025F }, new float[] { 0.7F, 0.7F, 1F });
		return Animations.of()
				.append(Animation.of(0, RIGHT_HAND_RELOADING_FP))
				.append(Animation.of(3, RIGHT_HAND_RELOADING_FP_2))
				.append(Animation.of(4, RIGHT_HAND_RELOADING_FP_2))
				.append(Animation.of(7, RIGHT_HAND_RELOADING_FP))
				.append(Animation.of(28, RIGHT_HAND_RELOADING_FP))
				.append(Animation.of(30, RIGHT_HAND_RELOADING_FP_3))
				.append(Animation.of(38, RIGHT_HAND_RELOADING_FP_3))
				.append(Animation.of(40, RIGHT_HAND_RELOADING_FP))
				.append(Animation.of(53, RIGHT_HAND_RELOADING_FP))
				.append(Animation.of(56, RIGHT_HAND_RELOADING_FP_4))
				.append(Animation.of(63, RIGHT_HAND_RELOADING_FP_5))
				.append(Animation.of(70, RIGHT_HAND_RELOADING_FP))
		;
	}

	private static Animations leftHandReloadingAnimations()
	{
		// Builds a 30-tick left-hand list in which the pull from ORIGINAL through RELOADING to
		// RELOADING_2 plays twice, at ticks 0–14 and 16–30. ORIGINAL is held from tick 14 to 16.
		Perspective LEFT_HAND_ORIGINAL_FP = new Perspective(new float[] { 0, 0, 35 }, new float[] { 0.2F, -1F, -0.2F }, new float[] { 0.45F, 1, 0.45F });
		Perspective LEFT_HAND_RELOADING_FP = new Perspective(new float[] { 0, 0, 35 }, new float[] { 0.15F, -0.65F, -0.25F }, new float[] { 0.45F, 1, 0.45F });
		Perspective LEFT_HAND_RELOADING_2_FP = new Perspective(new float[] { 0, 0, 35 }, new float[] { 0.05F, -0.65F, -0.2F }, new float[] { 0.45F, 1, 0.45F });
		return Animations.of()
				.append(Animation.of(0, LEFT_HAND_ORIGINAL_FP))
				.append(Animation.of(4, LEFT_HAND_RELOADING_FP))
				.append(Animation.of(12, LEFT_HAND_RELOADING_2_FP))
				.append(Animation.of(14, LEFT_HAND_ORIGINAL_FP))
				.append(Animation.of(16, LEFT_HAND_ORIGINAL_FP))
				.append(Animation.of(18, LEFT_HAND_RELOADING_FP))
				.append(Animation.of(26, LEFT_HAND_RELOADING_2_FP))
				.append(Animation.of(30, LEFT_HAND_ORIGINAL_FP))
		;
	}
}
