/*
 * Fires BulletEntity shots from a Fixture server player holding an m4a1, or spawns bullets
 * directly. It checks damage, block breaking, headshot sounds, team rules, mastery progress,
 * client effects, and saved and synced state. soldier places NRF AI soldiers on the line x = 0.5.
 * bullet spawns a bullet with the arguments 100, the given damage, 0 and 40 in the shooter's
 * level. fire uses the gun and ticks once. restore turns ALLY_DAMAGE off again because that config
 * value is shared between tests.
 */
package renmelio.ava.entities.scanhits;

import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;
import static renmelio.ava.entities.AVAEntities.*;
import static renmelio.ava.misc.AVASounds.*;
import static renmelio.ava.misc.AVAWeaponUtil.TeamSide.*;
import static renmelio.ava.misc.config.AVAServerConfig.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level.PlayedSound;
import net.minecraft.world.phys.EntityHitResult;
import org.junit.jupiter.api.*;
import renmelio.ava.Fixture;
import renmelio.ava.entities.smart.SidedSmartAIEntity;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.gun_mastery.*;

class BulletEntityTest
{
	final Fixture world = new Fixture();
	final AVAItemGun gun = (AVAItemGun) Fixture.item("m4a1");
	{
		world.player.m_6034_(.5, 0, .5);
		world.player.m_21008_(MAIN_HAND, new ItemStack(gun));
	}

	@AfterEach
	void restore()
	{
		ALLY_DAMAGE.set(false);
	}

	@Test
	void shotThroughBlocksAndTargets()
	{
		// Following the chained conditions, z 3 gets f_50058_, 7 gets f_50069_, 10 gets f_50077_,
		// and 11 to 13 get f_50330_.
		for (int z : new int[] {3, 7, 10, 11, 12, 13})
			world.level.m_46597_(new BlockPos(0, 1, z), (z < 4 ? f_50058_ : z < 8 ? f_50069_ : z < 11 ? f_50077_ : f_50330_).m_49966_());
		LivingEntity near = soldier(5.5, 1), middle = soldier(8.5, 1), far = soldier(14.5, 1);
		// One shot leaves the soldier at 5.5 at 8.279 health and the one at 8.5 at 10.213. The
		// soldier past the blocks at 11 to 13 is untouched, and the blocks at z 3 and 10 end up as
		// air.
		fire();
		assertEquals(8.279, near.m_21223_(), .01);
		assertEquals(10.213, middle.m_21223_(), .01);
		assertNull(far.m_21225_());
		for (int z : new int[] {3, 10})
			assertTrue(world.level.m_8055_(new BlockPos(0, 1, z)).m_60795_());
	}

	@Test
	void headshotFalloffAndRepeatedHit()
	{
		// The soldiers at z 3.5 and 6.5 share the bullet's line. target sits far off at 900 and is
		// hit only through direct onImpact calls.
		LivingEntity helmeted = soldier(3.5, 0), bare = soldier(6.5, 0), target = soldier(900, 0);
		helmeted.m_8061_(EquipmentSlot.HEAD, new ItemStack(renmelio.ava.items.armours.AVAArmours.HELMET.get()));
		bullet(world.player, 4);
		world.tick(1);
		// The helmeted soldier is left at 12.264. The two hits are told apart by HEADSHOT_HELMET
		// and HEADSHOT played at each soldier's position.
		assertEquals(12.264, helmeted.m_21223_(), .01);
		assertTrue(world.level.sounds.containsAll(List.of(new PlayedSound(null, helmeted.m_20182_(), HEADSHOT_HELMET.get()), new PlayedSound(null, bare.m_20182_(), HEADSHOT.get()))));
		var bullet = bullet(world.player, 4);
		// Two impacts of one damage-4 bullet on the same target leave it at 15.875, so 4.125 is
		// taken in total.
		bullet.onImpact(new EntityHitResult(target));
		bullet.onImpact(new EntityHitResult(target));
		assertEquals(15.875, target.m_21223_(), 1e-3);
	}

	@Test
	void allyDamageAndMobSide()
	{
		// The player is on NRF, the same side as the soldiers, so the first shot leaves the ally
		// at 20.5 at full 20 while ALLY_DAMAGE is off.
		world.scoreboard.m_6546_("Player", world.scoreboard.m_83489_("NRF"));
		LivingEntity ally = soldier(20.5, 1), mob = soldier(26.5, .5), bystander = world.add(new ServerPlayer(world.level, "n"), .5, 1.9, 23.5);
		fire();
		assertEquals(20, ally.m_21223_());
		ALLY_DAMAGE.set(true);
		fire();
		// After the player's second shot and the damage-12 bullet from the mob, turned by
		// m_146922_(180), the ally is at 8.4. The bystander player at z 23.5 is hurt as well.
		mob.m_146922_(180);
		bullet(mob, 12);
		world.tick(1);
		assertEquals(8.4, ally.m_21223_(), .01);
		assertTrue(bystander.m_21223_() < 20);
	}

	@Test
	void masteryTaskProgressAndPerks()
	{
		var stack = world.player.m_21205_();
		// At each level, MEDIC is locked again and the level set and saved before shooting. The
		// expected taskProgress for levels 1 to 5 is 2, 3, 2, 2, 1.
		for (int level = 1; level <= 5; level++)
		{
			var mastery = GunMasteryManager.ofUnsafe(stack);
			mastery.lock(GunMastery.MEDIC);
			mastery.masteryLevel = level;
			mastery.save();
			var bullet = bullet(world.player, 2);
			for (LivingEntity target : List.of(soldier(3.5, 0), world.add(new ServerPlayer(world.level, "p"), .5, 0, 5.5)))
			{
				// Levels 4 and 5 start both targets, an AI soldier and a player, at 1 health
				// instead of 20. At every level, each target takes the same bullet twice and must
				// end with MobEffects.f_19613_.
				target.m_21153_(level > 3 ? 1 : 20);
				for (int i = 0; i < 2; i++)
					bullet.onImpact(new EntityHitResult(target, target.m_146892_()));
				assertTrue(target.m_21023_(net.minecraft.world.effect.MobEffects.f_19613_));
			}
			assertEquals(new int[] {2, 3, 2, 2, 1}[level - 1], GunMasteryManager.ofUnsafe(stack).taskProgress);
		}
	}

	@Test
	void clientEffectsAndFlyBy()
	{
		var client = world.clientLevel;
		var data = renmelio.ava.misc.cap.AVAWorldData.getInstance(client);
		client.m_46597_(new BlockPos(0, 1, 5), Fixture.block("site").m_49966_());
		world.add(new SidedSmartAIEntity(NRF_SOLDIER.get(), client, NRF), .5, 1, 2.5);
		world.localPlayer.m_6034_(.5, 0, .5);
		// Twenty damage-12 bullets from the local player on the client level are followed by one
		// client tick. The first bullet hole must then be red, some blood recorded, and every
		// trail's getA() must have f_82481_ below 2.
		for (int i = 0; i < 20; i++)
			bullet(world.localPlayer, 12);
		client.tick();
		assertSame(java.awt.Color.RED, data.bulletHoles.get(0).colour);
		assertFalse(data.bloods.isEmpty());
		assertFalse(data.bulletTrails.isEmpty());
		assertTrue(data.bulletTrails.keySet().stream().allMatch(trail -> trail.getA().f_82481_ < 2));
		// With a server player o at (9, 0, 0), three shots must play sounds addressed to a player.
		// None goes to the shooter, and each pos() has f_82481_ above 1.
		world.add(new ServerPlayer(world.level, "o"), 9, 0, 0);
		for (int i = 0; i < 3; i++)
			fire();
		var flyBy = world.level.sounds.stream().filter(sound -> sound.to() != null).toList();
		assertFalse(flyBy.isEmpty());
		for (var sound : flyBy)
		{
			assertNotSame(world.player, sound.to());
			assertTrue(sound.pos().f_82481_ > 1);
		}
	}

	@Test
	void saveAndSpawnData()
	{
		// The constructor arguments 45, .5F and 80 come back as damage 45, spread 0.5 and
		// penetration 0.8. This holds for the built bullet, its NBT copy and its spawn-buffer copy
		// alike, with equal m_20184_ as well.
		var bullet = new BulletEntity(world.level, world.player, gun, 300, 45, .5F, 80);
		var loaded = new BulletEntity(null, world.level);
		var spawned = new BulletEntity(null, world.level);
		loaded.m_20258_(bullet.m_20240_(new net.minecraft.nbt.CompoundTag()));
		var buffer = new net.minecraft.network.FriendlyByteBuf();
		bullet.writeSpawnData(buffer);
		spawned.readSpawnData(buffer);
		for (var entity : List.of(bullet, loaded, spawned))
			assertEquals(List.of(45F, gun, .5F, .8F, bullet.m_20184_()), List.of(entity.damage, entity.getWeapon(), entity.spread, entity.penetration, entity.m_20184_()));
	}

	LivingEntity soldier(double z, double y)
	{
		// Every soldier is NRF and stands at x 0.5, on the player's line.
		return world.add(new SidedSmartAIEntity(NRF_SOLDIER.get(), world.level, NRF), .5, y, z);
	}

	BulletEntity bullet(LivingEntity shooter, float damage)
	{
		// The 0 sits in the position that saveAndSpawnData shows to be the spread.
		var bullet = new BulletEntity(shooter.m_9236_(), shooter, gun, 100, damage, 0, 40);
		shooter.m_9236_().m_7967_(bullet);
		return bullet;
	}

	void fire()
	{
		gun.m_7203_(world.level, world.player, MAIN_HAND);
		world.tick(1);
	}
}
