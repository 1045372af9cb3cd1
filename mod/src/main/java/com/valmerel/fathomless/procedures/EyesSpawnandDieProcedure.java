/*
 * Only on a server level, emits two particle bursts one block above the point, counts 7 and then
 * 25, with the same 0.2/0.5/0.2 spread and 0.05 speed.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;

public class EyesSpawnandDieProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123755_, x, y + 1, z, 7, 0.2, 0.5, 0.2, 0.05);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123762_, x, y + 1, z, 25, 0.2, 0.5, 0.2, 0.05);
	}
}
