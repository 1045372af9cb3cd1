/*
 * Tests the Scarlet Golem's choice of move each time m_6710_ sets its target, the timing of its
 * swings, slam and monolith-line fans, and its death. scarletGolem summons each one and calls
 * m_21557_(true). The player is moved to -40 0 -40 in the constructor, and iron golems serve as
 * targets.
 */
package com.valmerel.fathomless.devoted;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.MonolithLineEntity;
import com.valmerel.fathomless.entity.ScarletGolemEntity;
import com.valmerel.fathomless.procedures.ScarletGolemSlamProcedure;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The Scarlet Golem: its moves on each target change, its death. It stands still (no AI) and fights iron golems. */
class ScarletGolemTest {
	private final TestHost host = new TestHost();

	ScarletGolemTest() {
		host.player.m_6021_(-40, 0, -40);
	}

	private ScarletGolemEntity scarletGolem(String pos) {
		ScarletGolemEntity golem = host.summon("fathomless:scarlet_golem", ScarletGolemEntity.class, pos);
		golem.m_21557_(true);
		return golem;
	}

	private static boolean flag(ScarletGolemEntity golem, EntityDataAccessor<Boolean> flag) {
		return golem.m_20088_().m_135370_(flag);
	}

	@Test
	void aCloseTargetMeetsTwoSwingsAndThenTheSlam() {
		ScarletGolemEntity scarlet = scarletGolem("0 0 0");
		IronGolem target = host.summon("minecraft:iron_golem", IronGolem.class, "0 0 5");
		scarlet.m_6710_(target);
		assertTrue(flag(scarlet, ScarletGolemEntity.DATA_swings) && flag(scarlet, ScarletGolemEntity.DATA_attacking));
		host.tick(20);
		assertEquals(90, target.m_21223_(), "10 at 20");
		target.m_6021_(0.5, 0, 5);
		target.m_20256_(Vec3.f_82478_);
		host.tick(20);
		assertEquals(80, target.m_21223_(), "10 more at 40");
		scarlet.m_6710_(target);
		assertFalse(flag(scarlet, ScarletGolemEntity.DATA_slam), "nothing new while the swings last");
		host.tick(16);
		target.m_6021_(0.5, 0, 5);
		scarlet.m_6710_(target);
		assertTrue(flag(scarlet, ScarletGolemEntity.DATA_slam), "the swings are spent, so the slam");
		host.tick(27);
		assertEquals(50, target.m_21223_(), "30 from the slam");
	}

	@Test
	void aTargetTwelveToSixteenAwayMeetsFansOfMonolithLines() {
		ScarletGolemEntity scarlet = scarletGolem("0 0 0");
		IronGolem target = host.summon("minecraft:iron_golem", IronGolem.class, "0 0 10");
		scarlet.m_6710_(target);
		assertFalse(flag(scarlet, ScarletGolemEntity.DATA_attacking), "10 away: too far to swing, too near for the lines");
		target.m_6021_(0.5, 0, 14);
		scarlet.m_6710_(target);
		assertTrue(flag(scarlet, ScarletGolemEntity.DATA_monolith));
		host.tick(19);
		// Differences from the golem's own m_146908_ keep the check independent of which way it
		// faces.
		List<Float> yaws = host.level.getAllEntities().stream().filter(MonolithLineEntity.class::isInstance).map(e -> e.m_146908_() - scarlet.m_146908_()).sorted().toList();
		assertEquals(List.of(-30f, 30f), yaws);
		host.tick(22);
		yaws = host.level.getAllEntities().stream().filter(MonolithLineEntity.class::isInstance).filter(e -> !e.m_213877_()).map(e -> e.m_146908_() - scarlet.m_146908_()).sorted().toList();
		assertEquals(List.of(-60f, -30f, 0f, 30f, 60f), yaws);
	}

	@Test
	void theSlamThrowsAMobAsFarWhicheverWayTheGolemFaces() {
		ScarletGolemEntity facingSouth = scarletGolem("0 0 0");
		IronGolem south = host.summon("minecraft:iron_golem", IronGolem.class, "0 0 5");
		ScarletGolemEntity facingEast = scarletGolem("-20 0 20");
		IronGolem east = host.summon("minecraft:iron_golem", IronGolem.class, "-15 0 20");
		ScarletGolemSlamProcedure.execute(host.level, south, facingSouth);
		ScarletGolemSlamProcedure.execute(host.level, east, facingEast);
		host.tick(27);
		assertEquals(70, south.m_21223_());
		assertEquals(70, east.m_21223_());
		Vec3 a = south.m_20184_(), b = east.m_20184_();
		assertEquals(Math.hypot(a.f_82479_, a.f_82481_), Math.hypot(b.f_82479_, b.f_82481_), 1e-6, a + " " + b);
	}

	@Test
	void onDeathItStopsItsMoveAndCrumblesFortyTicksLater() {
		ScarletGolemEntity scarlet = scarletGolem("0 0 0");
		scarlet.setAnimation("animation.scarlet_golem.slam");
		host.run("damage @e[type=fathomless:scarlet_golem,limit=1] 1000 minecraft:player_attack by @s");
		assertEquals("empty", scarlet.getSyncedAnimation());
		host.tick(39);
		assertFalse(scarlet.m_213877_());
		assertTrue(host.level.sentParticles.isEmpty());
		host.tick(1);
		assertTrue(scarlet.m_213877_());
		assertEquals(List.of(75, 150), host.level.sentParticles.stream().map(p -> p.count()).toList());
		assertTrue(host.level.sentParticles.stream().allMatch(p -> p.y() == scarlet.m_20186_() + 2));
		assertTrue(host.level.playedSounds.stream().anyMatch(s -> s.sound().equals("fathomless:entity.poof")));
	}
}
