/*
 * Sends a dense burst of four particle kinds centred 1.5 above the given point. On a level that is
 * not a ServerLevel it does nothing. Each count is drawn from a fresh RandomSource made per call,
 * so every burst varies in size.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;

public class ParticleSPawnProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// The spread of 0.7, 0.9, 0.7 is the same for all four bursts, giving a cloud taller than
		// it is wide.
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123762_, x, (y + 1.5), z, (int) Mth.m_216271_(RandomSource.m_216327_(), 75, 150), 0.7, 0.9, 0.7, 0.05);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123755_, x, (y + 1.5), z, (int) Mth.m_216271_(RandomSource.m_216327_(), 25, 50), 0.7, 0.9, 0.7, 0.05);
		// The two mod particle types use speed 0 where the vanilla ones use 0.05.
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DARKNESS_BLACK.get()), x, (y + 1.5), z, (int) Mth.m_216271_(RandomSource.m_216327_(), 25, 75), 0.7, 0.9, 0.7, 0);
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DARKNESS_GREY.get()), x, (y + 1.5), z, (int) Mth.m_216271_(RandomSource.m_216327_(), 25, 75), 0.7, 0.9, 0.7, 0);
	}
}
