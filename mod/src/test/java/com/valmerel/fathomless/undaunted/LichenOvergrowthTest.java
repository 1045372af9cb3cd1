/*
 * Follows one Lichen Overgrowth through a slam and then a punt on the host's player. It checks the
 * synced flags that pick each move, the animation name, health, the direction of motion and the
 * sounds. The move flag is set as soon as m_6710_ is called with the player, so the test calls it
 * again each time it wants the next move picked.
 */
package com.valmerel.fathomless.undaunted;

import com.valmerel.TestHost;
import com.valmerel.fathomless.entity.LichenOvergrowthEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.MobSpawnType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LichenOvergrowthTest {
	private final TestHost host = new TestHost();

	/** Queued moves outlive a test; they play out here (the longest lasts 802 ticks), so none reaches into the next test. */
	@AfterEach
	void playOut() {
		host.server.tick(850);
	}

	private long sounds(String name) {
		return host.level.playedSounds.stream().filter(sound -> sound.sound().equals(name)).count();
	}

	@Test
	void itSlamsAPlayerWithinEightThenPuntsOneWithinSixWhileTheSlamRecovers() {
		// Spawned at its block position, then moved to (0, 0, 5), 5 from the player and inside the
		// slam's 8.
		LichenOvergrowthEntity lichen = FathomlessModEntities.LICHEN_OVERGROWTH.get().m_262496_(host.level, BlockPos.m_274561_(0, 0, 5), MobSpawnType.MOB_SUMMONED);
		lichen.m_6021_(0, 0, 5);
		lichen.m_21557_(true);
		lichen.m_6710_(host.player);
		assertTrue(lichen.m_20088_().m_135370_(LichenOvergrowthEntity.DATA_slam));
		host.tick(1);
		assertEquals("animation.lichen_growth.slam", lichen.getSyncedAnimation());
		// The slam lands within 14 ticks and takes the player from 20 to 10.
		host.tick(13);
		assertEquals(10, host.player.m_21223_(), 0.01);
		assertTrue(host.player.m_20184_().m_7094_() < 0, "knocked away from the lichen");
		assertEquals(1, sounds("fathomless:generic.heavy_whoosh"));
		assertEquals(1, sounds("minecraft:entity.generic.explode"));

		// Back at the origin, 5 away and inside the punt's 6; for 17 more ticks the slam still
		// runs, so no punt is picked until one tick later.
		host.player.m_6021_(0, 0, 0);
		host.tick(17);
		lichen.m_6710_(host.player);
		assertFalse(lichen.m_20088_().m_135370_(LichenOvergrowthEntity.DATA_punt), "no move while the slam lasts");
		host.tick(1);
		lichen.m_6710_(host.player);
		assertTrue(lichen.m_20088_().m_135370_(LichenOvergrowthEntity.DATA_punt));
		// The punt lands 10 ticks later and takes 8 more, from 10 to 2.
		host.tick(10);
		assertEquals(2, host.player.m_21223_(), 0.01);
		assertTrue(host.player.m_20184_().m_7098_() > 0, "kicked up");
		assertEquals(1, sounds("fathomless:entity.lichen_overgrowth.punt"));
	}
}
