/*
 * Runs each of the Devoted's move procedures directly against an iron golem placed straight ahead
 * along +z, and checks the timeline of each move at exact ticks. The constructor moves the player
 * to -40 0 -40, summons one Devoted at the origin and calls m_146870_ on every devoted blood orb
 * present then, so orbs play no part in these moves. Each test calls a procedure's execute with
 * the level, the target and the Devoted, then advances with tickTo. tickTo keeps the running tick
 * in now, so assertions read as ticks since the move began.
 */
package com.valmerel.fathomless.devoted;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.AirslashDevoteEntity;
import com.valmerel.fathomless.entity.CrimsonMonolithEntity;
import com.valmerel.fathomless.entity.CrushingBeamEntity;
import com.valmerel.fathomless.entity.DevotedAirslashEntity;
import com.valmerel.fathomless.entity.DevotedBloodOrbEntity;
import com.valmerel.fathomless.entity.DevotedShockwaveEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.entity.VerticalSlashEntity;
import com.valmerel.fathomless.procedures.DevotedHellbeamPlaceProcedure;
import com.valmerel.fathomless.procedures.DevotedProjectileComboProcedure;
import com.valmerel.fathomless.procedures.DevotedProjectileSlashProcedure;
import com.valmerel.fathomless.procedures.DevotedSlamProcedure;
import com.valmerel.fathomless.procedures.DevotedStabSlamProcedure;
import com.valmerel.fathomless.procedures.DevotedSwingSlamProcedure;
import com.valmerel.fathomless.procedures.DevotedSwingsProcedure;
import com.valmerel.fathomless.procedures.DevotedTelekenisisProcedure;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each of the Devoted's moves, as the moveset starts it on his target: here an iron golem straight ahead of him (he
 * stands at 0.5 0 0.5 and takes no steps of his own).
 */
class DevotedMovesTest {
	private final TestHost host = new TestHost();
	/**
	 * Set once in the constructor, and read by flag and by every test.
	 */
	private final TheDevotedEntity devoted;

	DevotedMovesTest() {
		// The player is given -40 0 -40 through m_6021_, the same call the hellbeam test uses to
		// shift the golem, so the player sits well away from the fight at the origin.
		host.player.m_6021_(-40, 0, -40);
		host.run("summon fathomless:the_devoted 0 0 0");
		// get(0) relies on this being the only Devoted summoned so far.
		devoted = host.all(TheDevotedEntity.class).get(0);
		devoted.m_21557_(true);
		host.all(DevotedBloodOrbEntity.class).forEach(Entity::m_146870_);
	}

	/**
	 * Summons the golem at 0 0 distance and returns the first golem in the level. That is the new
	 * one only while it is the sole golem, and no test calls this more than once.
	 */
	private IronGolem golemAhead(double distance) {
		host.run("summon minecraft:iron_golem 0 0 " + distance);
		return host.all(IronGolem.class).get(0);
	}

	private boolean flag(EntityDataAccessor<Boolean> flag) {
		return devoted.m_20088_().m_135370_(flag);
	}

	/**
	 * Ticks run since the move began. It starts at 0 and only tickTo changes it.
	 */
	private int now;

	/** Ticks on to the given tick after the move began (it begins at tick 0). */
	private void tickTo(int tick) {
		// Only the difference is run, so each call must name a later tick than the one before.
		host.tick(tick - now);
		now = tick;
	}

	@Test
	void swingsHitTwiceThenSlamAndLeaveAShockwave() {
		IronGolem golem = golemAhead(4);
		DevotedSwingsProcedure.execute(host.level, golem, devoted);
		assertTrue(flag(TheDevotedEntity.DATA_swings) && flag(TheDevotedEntity.DATA_attacking));
		tickTo(14);
		assertEquals(100, golem.m_21223_());
		tickTo(15);
		assertEquals(90, golem.m_21223_(), "first swing");
		// assertSame demands the very Devoted instance that was passed to execute.
		assertSame(devoted, golem.m_21188_(), "credited to the Devoted");
		tickTo(35);
		assertEquals(80, golem.m_21223_(), "second swing");
		tickTo(58);
		assertEquals(70, golem.m_21223_(), "the slam");
		assertTrue(host.level.getAllEntities().stream().anyMatch(DevotedShockwaveEntity.class::isInstance));
		tickTo(77);
		assertFalse(flag(TheDevotedEntity.DATA_attacking));
		assertTrue(flag(TheDevotedEntity.DATA_swings));
		tickTo(122);
		assertFalse(flag(TheDevotedEntity.DATA_swings));
	}

	@Test
	void aSwingIsCreditedToTheDevotedThatSwingsWhenTwoAreLoaded() {
		// The first Devoted is moved to 0 0 -30 and a second one is summoned at the origin. Index
		// 1 relies on host.all listing entities in summon order, so the hit must go to the entity
		// passed to execute, not to the first one loaded.
		devoted.m_6021_(0, 0, -30);
		host.run("summon fathomless:the_devoted 0 0 0");
		TheDevotedEntity swinger = host.all(TheDevotedEntity.class).get(1);
		swinger.m_21557_(true);
		IronGolem golem = golemAhead(4);
		DevotedSwingsProcedure.execute(host.level, golem, swinger);
		host.tick(15);
		assertEquals(90, golem.m_21223_());
		assertSame(swinger, golem.m_21188_());
	}

	@Test
	void slamRaisesWideningRingsOfMonolithsThatErupt() {
		IronGolem golem = golemAhead(4);
		DevotedSlamProcedure.execute(host.level, golem, devoted);
		tickTo(27);
		assertEquals(86, golem.m_21223_(), "14 crushed damage");
		tickTo(32);
		List<CrimsonMonolithEntity> monoliths = host.all(CrimsonMonolithEntity.class);
		assertEquals(24, monoliths.size(), "six rings of four");
		// The mean of a symmetric pattern is its centre, so offsets can be measured without
		// knowing where the slam landed.
		double cx = monoliths.stream().mapToDouble(Entity::m_20185_).average().orElseThrow();
		double cz = monoliths.stream().mapToDouble(Entity::m_20189_).average().orElseThrow();
		// distinct collapses each ring's four monoliths to one offset. The exact double comparison
		// needs the positions to fall on whole-block steps.
		List<Double> rings = monoliths.stream().map(m -> Math.abs(m.m_20185_() - cx)).distinct().sorted().toList();
		assertEquals(List.of(1.0, 2.0, 3.0, 4.0, 5.0, 6.0), rings);
		assertTrue(monoliths.stream().allMatch(m -> Math.abs(m.m_20185_() - cx) == Math.abs(m.m_20189_() - cz)), "on the diagonals");
		assertTrue(host.level.getAllEntities().stream().anyMatch(DevotedShockwaveEntity.class::isInstance));
		tickTo(44);
		assertEquals(81, golem.m_21223_(), "the monolith under him erupts");
		tickTo(47);
		assertFalse(flag(TheDevotedEntity.DATA_attacking));
		assertTrue(flag(TheDevotedEntity.DATA_slam));
	}

	@Test
	void swingSlamSendsALineOfMonolithsAlongHisFacing() {
		IronGolem golem = golemAhead(4);
		DevotedSwingSlamProcedure.execute(host.level, golem, devoted);
		tickTo(14);
		assertEquals(90, golem.m_21223_(), "the swing");
		tickTo(37);
		assertEquals(80, golem.m_21223_(), "the slam");
		tickTo(51);
		List<CrimsonMonolithEntity> line = host.all(CrimsonMonolithEntity.class);
		assertEquals(15, line.size());
		// Every monolith must share x 0.5, the Devoted's own x, and lie at a larger z than he
		// does. That puts the 15 of them along +z, where the golem stands.
		assertTrue(line.stream().allMatch(m -> m.m_20185_() == 0.5 && m.m_20189_() > devoted.m_20189_()), "ahead of him, along his facing");
		tickTo(72);
		// The flag this move must clear by tick 72 is DATA_slashes.
		assertFalse(flag(TheDevotedEntity.DATA_slashes));
	}

	@Test
	void stabSlamLeavesAVerticalSlashWhereHeStruck() {
		IronGolem golem = golemAhead(4);
		DevotedStabSlamProcedure.execute(host.level, golem, devoted);
		tickTo(15);
		assertEquals(90, golem.m_21223_(), "the stab");
		tickTo(38);
		assertEquals(80, golem.m_21223_(), "the slam");
		VerticalSlashEntity slash = host.all(VerticalSlashEntity.class).get(0);
		// The slash copies the Devoted's m_146908_ value, and its y is the floor of his y plus
		// 1.5: for a y of 0, that gives 1.
		assertEquals(devoted.m_146908_(), slash.m_146908_());
		assertEquals(Math.floor(devoted.m_20186_() + 1.5), slash.m_20186_());
	}

	@Test
	void aStabMissesAPlayerWhoDoesNotBlockAndLeavesHimStrengthened() {
		// The player is the target at 0.5 0 4. At tick 15 it still reads 20, holds an effect of
		// MobEffects.f_19600_, and a whoosh has played, where a golem at that tick takes 10.
		host.player.m_6021_(0.5, 0, 4);
		DevotedStabSlamProcedure.execute(host.level, host.player, devoted);
		tickTo(15);
		assertEquals(20, host.player.m_21223_());
		assertTrue(host.player.m_21023_(MobEffects.f_19600_));
		assertTrue(host.level.playedSounds.stream().anyMatch(s -> s.sound().equals("fathomless:undaunted.whoosh")));
	}

	@Test
	void projectileSlashThrowsAnAirslashAndCutsWhatIsAhead() {
		IronGolem golem = golemAhead(4);
		DevotedProjectileSlashProcedure.execute(host.level, golem, devoted);
		// execute sets the ranged cooldown at once. The golem reads 90 by tick 13 with one
		// AirslashDevoteEntity present, and by tick 82 the cooldown is cleared while DATA_airslash
		// stays set.
		assertTrue(flag(TheDevotedEntity.DATA_ranged_cooldown));
		tickTo(13);
		assertEquals(90, golem.m_21223_());
		assertEquals(1, host.level.getAllEntities().stream().filter(AirslashDevoteEntity.class::isInstance).count());
		tickTo(82);
		assertFalse(flag(TheDevotedEntity.DATA_ranged_cooldown));
		assertTrue(flag(TheDevotedEntity.DATA_airslash));
	}

	@Test
	void projectileComboThrowsThreeAirslashesAtTheTarget() {
		IronGolem golem = golemAhead(10);
		DevotedProjectileComboProcedure.execute(host.level, golem, devoted);
		tickTo(36);
		assertEquals(3, host.level.getAllEntities().stream().filter(DevotedAirslashEntity.class::isInstance).count());
		// With the golem 10 away, three airslashes at 6 each give 100 − 18 = 82 by tick 36, with
		// one projectile sound per airslash.
		assertEquals(82, golem.m_21223_(), "6 damage from each");
		assertEquals(3, host.level.playedSounds.stream().filter(s -> s.sound().equals("fathomless:entity.devoted.projectile")).count());
	}

	@Test
	void hellbeamPlaceDropsACrushingBeamOnTheTarget() {
		IronGolem golem = golemAhead(10);
		DevotedHellbeamPlaceProcedure.execute(host.level, golem, devoted);
		tickTo(6);
		// No beam exists at tick 6. The golem is moved to 3 0 12 before tick 7, and the beam
		// appears at 3.5 12.5, so the spot is taken when the beam is made, not when execute ran.
		assertTrue(host.all(CrushingBeamEntity.class).isEmpty());
		golem.m_6021_(3, 0, 12);
		tickTo(7);
		CrushingBeamEntity beam = host.all(CrushingBeamEntity.class).get(0);
		// x and z are joined into one string so both are compared in one assertion.
		assertEquals("3.5 12.5", beam.m_20185_() + " " + beam.m_20189_(), "where the target stands when it falls");
		tickTo(14);
		assertFalse(flag(TheDevotedEntity.DATA_attacking));
	}

	@Test
	void telekenisisLiftsTheTargetAndThrowsItDown() {
		IronGolem golem = golemAhead(10);
		DevotedTelekenisisProcedure.execute(host.level, golem, devoted);
		// The golem must be above 0 by tick 13, and by tick 32 it must read 92 with an m_20184_ y
		// below -1. Attacking must be off by tick 40.
		tickTo(13);
		assertTrue(golem.m_20186_() > 0, "lifted");
		tickTo(32);
		assertEquals(92, golem.m_21223_(), "8 crushed damage");
		assertTrue(golem.m_20184_().f_82480_ < -1, "thrown down");
		tickTo(40);
		assertFalse(flag(TheDevotedEntity.DATA_attacking));
	}
}
