/*
 * Summons Faceless entities at set distances from the host's player and follows them tick by tick.
 * It checks the synced animation name, the player's health and effects, the lines that host.tick
 * returns as shown, and the recorded sounds and particles. One test covers the obliterate attack
 * within 16 blocks and the faceless leaving afterwards; the other covers a dodged hit on an idle
 * one and the reward for a kill.
 */
package com.valmerel.fathomless.undaunted;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.FacelessEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MobSpawnType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FacelessTest {
	private final TestHost host = new TestHost();

	/** Queued moves outlive a test; they play out here (the longest lasts 802 ticks), so none reaches into the next test. */
	@AfterEach
	void playOut() {
		host.server.tick(850);
	}

	private FacelessEntity faceless(double x, double z) {
		// Spawned at the block position, then moved to the exact coordinates.
		FacelessEntity faceless = FathomlessModEntities.FACELESS.get().m_262496_(host.level, BlockPos.m_274561_(x, 0, z), MobSpawnType.MOB_SUMMONED);
		faceless.m_6021_(x, 0, z);
		return faceless;
	}

	private long sounds(String name) {
		return host.level.playedSounds.stream().filter(sound -> sound.sound().equals(name)).count();
	}

	@Test
	void aFacelessWithinSixteenObliteratesThePlayerOnceAndLeaves() {
		FacelessEntity faceless = faceless(0, 8);
		// The advancement shows on the very first tick with the player 8 away, inside 16.
		List<String> shown = host.tick(1);
		assertEquals("animation.faceless.obliterate", faceless.getSyncedAnimation());
		assertTrue(shown.contains("[advancement] fathomless:face_me"), shown.toString());
		// The boom lands on tick 18: after 17 ticks health is still 20, and the 18th tick takes 5.
		host.tick(16);
		assertEquals(20, host.player.m_21223_(), 0.01);
		shown = host.tick(1);
		assertEquals(15, host.player.m_21223_(), 0.01, "one boom hits the player once, for 5");
		assertTrue(host.player.m_21023_(MobEffects.f_216964_) && host.player.m_21023_(MobEffects.f_19610_));
		assertTrue(shown.contains("[title] \uEF35"), shown.toString());
		// Two boom sounds and 32 boom particles, yet only one hit on the player.
		assertEquals(2, sounds("minecraft:entity.warden.sonic_boom"));
		assertEquals(32, host.level.sentParticles.stream().filter(p -> p.type().equals("minecraft:sonic_boom")).count());
		host.tick(43);
		assertFalse(faceless.m_213877_());
		host.tick(1);
		// Removed after 1 + 16 + 1 + 43 + 1 = 62 ticks.
		assertTrue(faceless.m_213877_(), "it leaves 62 ticks after it began");
		assertEquals(1, sounds("fathomless:generic.demon_death"));
		assertEquals(15, host.player.m_21223_(), 0.01, "no second obliterate");
	}

	@Test
	void hitsAreDodgedUnlessItIsAttackingAndAKillIsRewarded() {
		// At 40 blocks it is idle, outside 16, so the player's hit is dodged: health stays at 60
		// and a dodge animation numbered 1 to 8 plays.
		FacelessEntity idle = faceless(0, 40);
		host.player.m_5706_(idle);
		host.tick(1);
		assertEquals(60, idle.m_21223_(), 0.01);
		assertTrue(idle.getSyncedAnimation().matches("animation\\.faceless\\.dodge[1-8]"), idle.getSyncedAnimation());
		assertEquals(1, sounds("minecraft:entity.player.attack.weak"));

		FacelessEntity attacking = faceless(0, 8);
		host.tick(1);
		// This one, 8 away, is already attacking after one tick, so a 100-point player hit lands
		// and kills it.
		attacking.m_6469_(host.player.m_269291_().playerAttack(host.player), 100);
		assertFalse(attacking.m_6084_());
		List<String> shown = host.shown();
		assertTrue(shown.contains("[advancement] fathomless:we_will_meet_again"), shown.toString());
		assertTrue(host.level.sentParticles.stream().anyMatch(p -> p.type().equals("fathomless:darkness_black") && p.y() == 1));
	}
}
