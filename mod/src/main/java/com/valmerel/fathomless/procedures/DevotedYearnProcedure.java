/*
 * On each call there is a 1 in 10 chance, on a server level only, of spawning one RAGING_STAR
 * particle 2 blocks above the entity with a spread of 0.2 on each axis.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class DevotedYearnProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The bounds 1 and 10 are both included, so matching exactly 2 gives the 1-in-10 chance.
		if (Mth.m_216271_(RandomSource.m_216327_(), 1, 10) == 2) {
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.RAGING_STAR.get()), entity.m_20185_(), (entity.m_20186_() + 2), entity.m_20189_(), 1, 0.2, 0.2, 0.2, 0);
		}
	}
}
