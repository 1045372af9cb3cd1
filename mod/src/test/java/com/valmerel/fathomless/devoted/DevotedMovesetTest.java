/*
 * Sets the Devoted's target with m_6710_ under arranged conditions and reads which of the move
 * flags in MOVES switched on. The constructor summons one Devoted at the origin with the player at
 * -40 0 -40. Tests that must run without the Devoted's blood orbs call removeOrbs first. set and
 * flag write and read the flags directly, so a test can force states such as attacking, ranged
 * cooldown or Excalibur already used before the choice is made. Some choices vary between runs, so
 * the far-target test accepts either no move or exactly one ranged move.
 */
package com.valmerel.fathomless.devoted;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.CrushingBeamEntity;
import com.valmerel.fathomless.entity.DevotedBloodOrbEntity;
import com.valmerel.fathomless.entity.HellBeamEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** How the Devoted picks a move each time his target is set (DevotedMovesetProcedure). */
class DevotedMovesetTest {
	/**
	 * DATA_attacking and DATA_ranged_cooldown are left out, so movesStarted reports only moves and
	 * never these two states.
	 */
	private static final List<EntityDataAccessor<Boolean>> MOVES = List.of(TheDevotedEntity.DATA_swings, TheDevotedEntity.DATA_slam, TheDevotedEntity.DATA_slashes, TheDevotedEntity.DATA_dash,
			TheDevotedEntity.DATA_excalibur, TheDevotedEntity.DATA_sacrifice, TheDevotedEntity.DATA_airslash, TheDevotedEntity.DATA_hell_beam, TheDevotedEntity.DATA_airslash_combo,
			TheDevotedEntity.DATA_telekenise);
	private final TestHost host = new TestHost();
	private final TheDevotedEntity devoted;

	DevotedMovesetTest() {
		host.player.m_6021_(-40, 0, -40);
		host.run("summon fathomless:the_devoted 0 0 0");
		devoted = host.all(TheDevotedEntity.class).get(0);
		devoted.m_21557_(true);
	}

	private IronGolem golemAt(double x, double y, double z) {
		host.run("summon minecraft:iron_golem " + x + " " + y + " " + z);
		List<IronGolem> golems = host.all(IronGolem.class);
		// Takes the last golem, relying on host.all returning entities in summon order.
		return golems.get(golems.size() - 1);
	}

	private boolean flag(EntityDataAccessor<Boolean> flag) {
		return devoted.m_20088_().m_135370_(flag);
	}

	private void set(EntityDataAccessor<Boolean> flag, boolean value) {
		devoted.m_20088_().m_135381_(flag, value);
	}

	private List<EntityDataAccessor<Boolean>> movesStarted() {
		// Keeps the order of MOVES, so an expected list must name its flags in that order.
		return MOVES.stream().filter(this::flag).toList();
	}

	private void removeOrbs() {
		host.all(DevotedBloodOrbEntity.class).forEach(Entity::m_146870_);
	}

	@Test
	void noMoveStartsWhileHeIsAttackingOrFlashedButACloseTargetStillSlowsHim() {
		IronGolem golem = golemAt(0, 0, 5);
		set(TheDevotedEntity.DATA_attacking, true);
		devoted.m_6710_(golem);
		assertEquals(List.of(), movesStarted());
		MobEffectInstance slow = devoted.m_21124_(MobEffects.f_19597_);
		assertTrue(slow != null && slow.m_19564_() == 255 && slow.m_19557_() == 10, "held in place while the target is within 5");

		set(TheDevotedEntity.DATA_attacking, false);
		devoted.m_7292_(new MobEffectInstance(FathomlessModMobEffects.FLASH_EFFECT.get(), 100, 0));
		devoted.m_6710_(golem);
		assertEquals(List.of(), movesStarted());

		// Both effects are removed first. Otherwise the effect left from the first check would
		// make the final assertNull fail.
		devoted.m_21195_(MobEffects.f_19597_);
		devoted.m_21195_(FathomlessModMobEffects.FLASH_EFFECT.get());
		golem.m_6021_(0, 0, 7);
		set(TheDevotedEntity.DATA_attacking, true);
		devoted.m_6710_(golem);
		assertNull(devoted.m_21124_(MobEffects.f_19597_), "no hold beyond 5");
	}

	@Test
	void aTargetBetween3And6AwayAlwaysDrawsOneMeleeMove() {
		removeOrbs();
		devoted.m_6710_(golemAt(0, 0, 5));
		List<EntityDataAccessor<Boolean>> started = movesStarted();
		assertEquals(1, started.size(), started.toString());
		assertTrue(List.of(TheDevotedEntity.DATA_swings, TheDevotedEntity.DATA_slam, TheDevotedEntity.DATA_slashes).contains(started.get(0)));
		assertTrue(flag(TheDevotedEntity.DATA_attacking));
		assertFalse(flag(TheDevotedEntity.DATA_ranged_cooldown));
	}

	@Test
	void aFarTargetDrawsAtMostOneRangedMoveAndNoneWhileTheyCoolDown() {
		removeOrbs();
		IronGolem golem = golemAt(0, 0, 20);
		set(TheDevotedEntity.DATA_ranged_cooldown, true);
		devoted.m_6710_(golem);
		assertEquals(List.of(), movesStarted());

		set(TheDevotedEntity.DATA_ranged_cooldown, false);
		devoted.m_6710_(golem);
		List<EntityDataAccessor<Boolean>> started = movesStarted();
		assertTrue(started.isEmpty() || started.size() == 1 && List.of(TheDevotedEntity.DATA_airslash, TheDevotedEntity.DATA_hell_beam, TheDevotedEntity.DATA_airslash_combo,
				TheDevotedEntity.DATA_telekenise).contains(started.get(0)) && flag(TheDevotedEntity.DATA_ranged_cooldown), started.toString());
	}

	@Test
	void atHalfHealthHeBackstepsAndThenCastsExcalibur() {
		removeOrbs();
		devoted.m_21153_(100);
		devoted.m_6710_(golemAt(0, 0, 10));
		assertEquals(List.of(TheDevotedEntity.DATA_dash), movesStarted());
		host.tick(3);
		assertTrue(host.level.playedSounds.stream().anyMatch(s -> s.sound().equals("fathomless:entity.devoted.dash")));
		assertTrue(devoted.m_20189_() < 0, "he leaps back, away from the target: " + devoted.m_20189_());
		host.tick(15);
		assertTrue(flag(TheDevotedEntity.DATA_excalibur));
		host.tick(17);
		List<CrushingBeamEntity> crushing = host.all(CrushingBeamEntity.class);
		assertEquals(1, crushing.size(), "a crushing beam on him");
		// Offsets are rendered as strings and sorted, so the cross compares the same whatever
		// order the beams spawned in.
		List<String> cross = host.all(HellBeamEntity.class).stream().map(b -> (b.m_20185_() - crushing.get(0).m_20185_()) + " " + (b.m_20189_() - crushing.get(0).m_20189_())).sorted().toList();
		assertEquals(List.of("-4.0 0.0", "0.0 -4.0", "0.0 4.0", "4.0 0.0"), cross, "a cross of hell beams 4 blocks around him");
		host.tick(45);
		assertEquals(125, devoted.m_21223_(), "Excalibur puts him back at half health");
	}

	@Test
	void atAQuarterHealthHeFeedsOnHisBloodOrbs() {
		set(TheDevotedEntity.DATA_excalibur, true);
		devoted.m_21153_(50);
		host.player.m_6021_(0, 0, 10);
		devoted.m_6710_(host.player);
		assertEquals(List.of(TheDevotedEntity.DATA_sacrifice), movesStarted().stream().filter(f -> f != TheDevotedEntity.DATA_excalibur).toList());
		host.tick(13);
		assertEquals(4, host.all(HellBeamEntity.class).size(), "a hell beam on each orb");
		// host.tick returns what was shown during those ticks. At tick 27 the value must be 50 + 4
		// × 20 = 130.
		List<String> shown = host.tick(14);
		assertEquals(130, devoted.m_21223_(), "20 health from each of the four orbs");
		assertTrue(devoted.m_21023_(MobEffects.f_19605_));
		assertTrue(shown.contains("[action bar] Destroy the Blood Orbs, or the Devoted will keep feeding on them."), shown.toString());
		assertEquals(4, host.level.playedSounds.stream().map(Level.PlayedSound::sound).filter("minecraft:entity.generic.explode"::equals).count());
		host.tick(17);
		assertTrue(host.all(DevotedBloodOrbEntity.class).stream().allMatch(Entity::m_213877_), "the orbs are spent");
	}

	@Test
	void withoutBloodOrbsNearbyThereIsNoSacrifice() {
		// The sacrifice test again, but with the orbs removed first, so the sacrifice depends on
		// orbs being nearby.
		removeOrbs();
		set(TheDevotedEntity.DATA_excalibur, true);
		devoted.m_21153_(50);
		devoted.m_6710_(golemAt(0, 0, 10));
		assertFalse(flag(TheDevotedEntity.DATA_sacrifice));
	}
}
