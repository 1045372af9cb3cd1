/*
 * Returns true only when y is below 30 and world.m_46803_ at that position is 2 or less; y 29 with
 * 0 passes, and y 30 never does.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

public class CaveCritterCaveSpawnProcedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z) {
		if (y < 30 && world.m_46803_(BlockPos.m_274561_(x, y, z)) <= 2) {
			return true;
		}
		return false;
	}
}
