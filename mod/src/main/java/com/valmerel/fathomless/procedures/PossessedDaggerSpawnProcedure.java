/*
 * Plays a dagger entity's spawn effect. A PossessedDaggerEntity gets the "spawn" animation, and
 * any entity gets a zero Vec3 passed to m_20256_. One FLAMEBLADED_POKE particle and two sounds are
 * placed 0.35 below its position, and the zero-Vec3 call is queued once more with delay 1. A null
 * entity returns before any of this.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.PossessedDaggerEntity;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class PossessedDaggerSpawnProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof PossessedDaggerEntity animatable)
			animatable.setAnimation("spawn");
		entity.m_20256_(new Vec3(0, 0, 0));
		// The ServerLevel guard covers only this particle line; the braced sound blocks below run
		// for any world.
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.FLAMEBLADED_POKE.get()), entity.m_20185_(), entity.m_20186_() - 0.35, entity.m_20189_(), 1, 0, 0, 0, 0);
		{
			// When m_5776_ is false, m_5594_ gets a null first argument and a BlockPos from the
			// shifted coordinates; otherwise m_7785_ gets the raw coordinates. A world that is not
			// a Level plays nothing.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 0.35, entity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:dagger.death")), SoundSource.HOSTILE, (float) 1, (float) 1);
				} else {
					_level.m_7785_(entity.m_20185_(), entity.m_20186_() - 0.35, entity.m_20189_(),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:dagger.death")), SoundSource.HOSTILE, (float) 1, (float) 1, false);
				}
			}
		}
		{
			// Same branching as the block above, with the evocation cast sound under NEUTRAL
			// instead of HOSTILE.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 0.35, entity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:illager.evocation_cast")), SoundSource.NEUTRAL, (float) 1, (float) 1);
				} else {
					_level.m_7785_(entity.m_20185_(), entity.m_20186_() - 0.35, entity.m_20189_(),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:illager.evocation_cast")), SoundSource.NEUTRAL, (float) 1, (float) 1, false);
				}
			}
		}
		// The lambda reuses the entity reference captured when execute was called.
		FathomlessMod.queueServerWork(1, () -> {
			entity.m_20256_(new Vec3(0, 0, 0));
		});
	}
}
