/*
 * Drives a Revenant at the origin, reading its state string from DATA_state and its synced
 * animation. The constructor summons it with the player at -40 0 -40. Tests then set a target, or
 * kill it, and tick.
 */
package com.valmerel.fathomless.devoted;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.CrushingBeamEntity;
import com.valmerel.fathomless.entity.RevenantEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The Revenant: its attacks come from its own tick (RevenantBehaviourProcedure) while it has a target. */
class RevenantTest {
	private final TestHost host = new TestHost();
	private final RevenantEntity revenant;

	RevenantTest() {
		host.player.m_6021_(-40, 0, -40);
		host.run("summon fathomless:revenant 0 0 0");
		revenant = host.all(RevenantEntity.class).get(0);
		revenant.m_21557_(true);
	}

	private String state() {
		return revenant.m_20088_().m_135370_(RevenantEntity.DATA_state);
	}

	@Test
	void withoutATargetItOnlyStands() {
		host.tick(20);
		assertEquals("none", state());
		assertEquals(0, revenant.m_20088_().m_135370_(RevenantEntity.DATA_slashes));
	}

	@Test
	void aCloseTargetMeetsAWhirlThatStrikesOnceAndThenAStomp() {
		host.run("summon minecraft:iron_golem 0 0 4");
		IronGolem golem = host.all(IronGolem.class).get(0);
		revenant.m_6710_(golem);
		host.tick(1);
		assertEquals("windup", state());
		assertEquals("whirl", revenant.getSyncedAnimation());
		host.tick(27);
		assertEquals("swing", state());
		host.tick(1);
		assertEquals(92, golem.m_21223_(), "8 × CULT_DAMAGE");
		host.tick(3);
		assertEquals("occupied", state());
		// Still 92 three ticks after the hit, so a swing strikes only once.
		assertEquals(92, golem.m_21223_(), "one hit per swing");
		host.tick(26);
		assertEquals("none", state());
		host.tick(1);
		assertEquals("stomp", revenant.getSyncedAnimation(), "the whirl cools down; the stomp is ready");
		host.tick(24);
		assertEquals(1, host.all(CrushingBeamEntity.class).size(), "crushing beams run out along its look");
		host.tick(4);
		assertEquals(82, golem.m_21223_(), "the stomp lands: 10 × CULT_DAMAGE");
		assertTrue(host.level.playedSounds.stream().map(Level.PlayedSound::sound).toList().contains("minecraft:entity.generic.explode"));
		host.tick(10);
		assertEquals(4, host.all(CrushingBeamEntity.class).size());
	}

	@Test
	void onDeathItStopsAndVanishesFortyTicksLaterInDarkness() {
		revenant.setAnimation("whirl");
		// The kill must reset the animation to empty at once, and the body must be removed on tick
		// 40, not 39.
		host.run("damage @e[type=fathomless:revenant,limit=1] 1000 minecraft:player_attack by @s");
		assertEquals("empty", revenant.getSyncedAnimation());
		host.tick(39);
		assertFalse(revenant.m_213877_());
		host.tick(1);
		assertTrue(revenant.m_213877_());
		List<String> sounds = host.level.playedSounds.stream().map(Level.PlayedSound::sound).toList();
		assertTrue(sounds.containsAll(List.of("fathomless:entity.revenant.death", "fathomless:generic.demon_death", "fathomless:entity.poof")), sounds.toString());
		// Exactly three particle sends, with counts 65, 65 and 150 in that order.
		assertEquals(List.of(65, 65, 150), host.level.sentParticles.stream().map(p -> p.count()).toList());
	}
}
