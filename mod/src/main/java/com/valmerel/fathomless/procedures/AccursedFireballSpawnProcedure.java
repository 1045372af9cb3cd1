/*
 * Plays a cast effect on an entity and schedules a delayed strike against it. Particles and a
 * sound fire at once, 0.35 above the entity's position. A task queued through
 * FathomlessMod.queueServerWork with a delay of 300 then hits the same entity for 25 if it passes
 * the m_6084_ check at that time. The task captures the entity reference, so the later particles
 * and damage follow the entity to wherever it is when the task runs.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class AccursedFireballSpawnProcedure {

	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Particles are only sent on a ServerLevel: one FLAMEBLADED_POKE with zero offsets, then
		// 10 HELLISH_FLAME with 0.1 offsets and 0.15 as the last argument.
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.FLAMEBLADED_POKE.get()),
					(entity.m_20185_()), (entity.m_20186_() + 0.35), (entity.m_20189_()), 1, 0.0, 0, 0, 0);
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.HELLISH_FLAME.get()),
					(entity.m_20185_()), (entity.m_20186_() + 0.35), (entity.m_20189_()), 10, 0.1, 0.1, 0.1, 0.15);
		if (world instanceof Level _level) {
			// Both branches play the same fathomless:illager.evocation_cast sound at the same
			// point; m_5776_ decides which level method is used.
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 0.35, entity.m_20189_()),
						(ForgeRegistries.SOUND_EVENTS
								.getValue(new ResourceLocation("fathomless:illager.evocation_cast"))),
						SoundSource.NEUTRAL, 1, 1);
			} else {
				_level.m_7785_((entity.m_20185_()), (entity.m_20186_() + 0.35), (entity.m_20189_()),
						(ForgeRegistries.SOUND_EVENTS
								.getValue(new ResourceLocation("fathomless:illager.evocation_cast"))),
						SoundSource.NEUTRAL, 1, 1, false);
			}
		}
		FathomlessMod.queueServerWork(300, () -> {
			// The whole strike, particle included, is skipped when m_6084_ returns false at run
			// time.
			if (entity.m_6084_()) {
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.FLAMEBLADED_POKE.get()),
							(entity.m_20185_()), (entity.m_20186_() + 0.35), (entity.m_20189_()), 1, 0, 0, 0, 0);
				// The damage source is built from the level's registry entry for
				// DamageTypes.f_268433_ each time the task runs, with amount 25.
				entity.m_6469_(
						new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)),
						25);
			}
		});
	}
}
