/*
 * Spawns the Leeching Mark's particle bursts around an entity in three waves: one right away and
 * two more, each queued through FathomlessMod.queueServerWork with a delay of 10 after the wave
 * before it. Every wave sends two particle types, 5 of the first and 2 of the second, centred one
 * block above the entity's feet.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class LeechingMarkTickProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Particles are sent only from a server level, so a client-side call spawns nothing.
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_235898_, entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 5, 0.3, 0.8, 0.3, 0.05);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_235900_, entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 2, 0.3, 0.8, 0.3, 0.05);
		// The second wave is queued from inside the first queued task, so the delays add up.
		// Positions are read when each task runs, so later bursts follow the entity as it moves.
		FathomlessMod.queueServerWork(10, () -> {
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_235898_, entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 5, 0.3, 0.8, 0.3, 0.05);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_235900_, entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 2, 0.3, 0.8, 0.3, 0.05);
			FathomlessMod.queueServerWork(10, () -> {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_235898_, entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 5, 0.3, 0.8, 0.3, 0.05);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_235900_, entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 2, 0.3, 0.8, 0.3, 0.05);
			});
		});
	}
}
