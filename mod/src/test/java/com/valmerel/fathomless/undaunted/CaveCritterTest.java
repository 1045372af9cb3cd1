/*
 * Checks the Cave Critter's spawn rule through the game's placement check at chosen heights, with
 * and without a block overhead. A block set at y 40 over (5, 5) shades that column while (6, 6)
 * stays open, so height and light are checked separately.
 */
package com.valmerel.fathomless.undaunted;

import com.valmerel.TestHost;
import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CaveCritterTest {
	private final TestHost host = new TestHost();

	/** Queued moves outlive a test; they play out here (the longest lasts 802 ticks), so none reaches into the next test. */
	@AfterEach
	void playOut() {
		host.server.tick(850);
	}

	private boolean spawnsAt(int x, int y, int z) {
		return SpawnPlacements.m_217074_(FathomlessModEntities.CAVE_CRITTER.get(), host.level, MobSpawnType.MOB_SUMMONED, new BlockPos(x, y, z), RandomSource.m_216327_());
	}

	@Test
	void caveCrittersSpawnOnlyBelowThirtyInTheDark() {
		host.level.m_7731_(new BlockPos(5, 40, 5), Blocks.f_50652_.m_49966_(), 3);
		assertTrue(spawnsAt(5, 29, 5));
		assertFalse(spawnsAt(5, 30, 5), "30 is not below 30");
		assertFalse(spawnsAt(6, 20, 6), "open sky is too bright");
	}
}
