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
		for (int z : new int[] {3, 7, 10, 11, 12, 13})
			world.level.m_46597_(new BlockPos(0, 1, z), (z < 4 ? f_50058_ : z < 8 ? f_50069_ : z < 11 ? f_50077_ : f_50330_).m_49966_());
		LivingEntity a = soldier(5.5, 1), b = soldier(8.5, 1), c = soldier(14.5, 1);
		fire();
		assertEquals(8.279, a.m_21223_(), .01);
		assertEquals(10.213, b.m_21223_(), .01);
		assertNull(c.m_21225_());
		for (int z : new int[] {3, 10})
			assertTrue(world.level.m_8055_(new BlockPos(0, 1, z)).m_60795_());
	}

	@Test
	void headshotFalloffAndRepeatedHit()
	{
		LivingEntity h = soldier(3.5, 0), p = soldier(6.5, 0), t = soldier(900, 0);
		h.m_8061_(EquipmentSlot.HEAD, new ItemStack(renmelio.ava.items.armours.AVAArmours.HELMET.get()));
		bullet(world.player, 4);
		world.tick(1);
		assertEquals(12.264, h.m_21223_(), .01);
		assertTrue(world.level.sounds.containsAll(List.of(new PlayedSound(null, h.m_20182_(), HEADSHOT_HELMET.get()), new PlayedSound(null, p.m_20182_(), HEADSHOT.get()))));
		var b = bullet(world.player, 4);
		b.onImpact(new EntityHitResult(t));
		b.onImpact(new EntityHitResult(t));
		assertEquals(15.875, t.m_21223_(), 1e-3);
	}

	@Test
	void allyDamageAndMobSide()
	{
		world.scoreboard.m_6546_("Player", world.scoreboard.m_83489_("NRF"));
		LivingEntity e = soldier(20.5, 1), m = soldier(26.5, .5), n = world.add(new ServerPlayer(world.level, "n"), .5, 1.9, 23.5);
		fire();
		assertEquals(20, e.m_21223_());
		ALLY_DAMAGE.set(true);
		fire();
		m.m_146922_(180);
		bullet(m, 12);
		world.tick(1);
		assertEquals(8.4, e.m_21223_(), .01);
		assertTrue(n.m_21223_() < 20);
	}

	@Test
	void masteryTaskProgressAndPerks()
	{
		var g = world.player.m_21205_();
		for (int l = 1; l <= 5; l++)
		{
			var m = GunMasteryManager.ofUnsafe(g);
			m.lock(GunMastery.MEDIC);
			m.masteryLevel = l;
			m.save();
			var b = bullet(world.player, 2);
			for (LivingEntity t : List.of(soldier(3.5, 0), world.add(new ServerPlayer(world.level, "p"), .5, 0, 5.5)))
			{
				t.m_21153_(l > 3 ? 1 : 20);
				for (int i = 0; i < 2; i++)
					b.onImpact(new EntityHitResult(t, t.m_146892_()));
				assertTrue(t.m_21023_(net.minecraft.world.effect.MobEffects.f_19613_));
			}
			assertEquals(new int[] {2, 3, 2, 2, 1}[l - 1], GunMasteryManager.ofUnsafe(g).taskProgress);
		}
	}

	@Test
	void clientEffectsAndFlyBy()
	{
		var c = world.clientLevel;
		var d = renmelio.ava.misc.cap.AVAWorldData.getInstance(c);
		c.m_46597_(new BlockPos(0, 1, 5), Fixture.block("site").m_49966_());
		world.add(new SidedSmartAIEntity(NRF_SOLDIER.get(), c, NRF), .5, 1, 2.5);
		world.localPlayer.m_6034_(.5, 0, .5);
		for (int i = 0; i < 20; i++)
			bullet(world.localPlayer, 12);
		c.tick();
		assertTrue(d.bulletHoles.get(0).colour == java.awt.Color.RED && !d.bloods.isEmpty() && !d.bulletTrails.isEmpty());
		assertTrue(d.bulletTrails.keySet().stream().allMatch(trail -> trail.getA().f_82481_ < 2));
		world.add(new ServerPlayer(world.level, "o"), 9, 0, 0);
		for (int i = 0; i < 3; i++)
			fire();
		var fly = world.level.sounds.stream().filter(s -> s.to() != null).toList();
		assertTrue(!fly.isEmpty() && fly.stream().allMatch(s -> s.to() != world.player && s.pos().f_82481_ > 1));
	}

	@Test
	void saveAndSpawnData()
	{
		var b = new BulletEntity(world.level, world.player, gun, 300, 45, .5F, 80);
		var s = new BulletEntity(null, world.level);
		var c = new BulletEntity(null, world.level);
		s.m_20258_(b.m_20240_(new net.minecraft.nbt.CompoundTag()));
		var buf = new net.minecraft.network.FriendlyByteBuf();
		b.writeSpawnData(buf);
		c.readSpawnData(buf);
		for (var x : List.of(b, s, c))
			assertEquals(List.of(45F, gun, .5F, .8F, b.m_20184_()), List.of(x.damage, x.getWeapon(), x.spread, x.penetration, x.m_20184_()));
	}

	LivingEntity soldier(double z, double y)
	{
		return world.add(new SidedSmartAIEntity(NRF_SOLDIER.get(), world.level, NRF), .5, y, z);
	}

	BulletEntity bullet(LivingEntity s, float damage)
	{
		var b = new BulletEntity(s.m_9236_(), s, gun, 100, damage, 0, 40);
		s.m_9236_().m_7967_(b);
		return b;
	}

	void fire()
	{
		gun.m_7203_(world.level, world.player, MAIN_HAND);
		world.tick(1);
	}
}
