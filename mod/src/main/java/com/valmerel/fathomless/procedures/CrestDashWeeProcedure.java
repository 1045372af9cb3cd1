/*
 * Gives an entity a flat dash and marks it with sound and particles. It resets f_19789_ to 0 and
 * sets a new velocity built from the entity's m_20154_() components. It plays a resonate sound
 * only when a Level's m_5776_() is true, and spawns four bursts of mod particles only on a
 * ServerLevel.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class CrestDashWeeProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity returns before any field, velocity, sound or particle work is done.
		if (entity == null) {
			return;
		}
		entity.f_19789_ = 0;
		// The f_82479_ and f_82481_ components are scaled by 1.5 and the middle slot is fixed at
		// 0, so the dash is flat; for example 0.6 and 0.8 give (0.9, 0, 1.2).
		entity.m_20256_(new Vec3(entity.m_20154_().f_82479_ * 1.5, 0, entity.m_20154_().f_82481_ * 1.5));
		if (world instanceof Level _level) {
			if (_level.m_5776_()) {
				_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.amethyst_block.resonate")), SoundSource.NEUTRAL, 2, 1, false);
			}
		}
		// All bursts are centred one block above y with a spread of 0.5 on each axis and speed 0;
		// the first two types spawn 5 each and the last two spawn 2 each.
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DIVINE_INVERSION.get()), x, (y + 1), z, 5, 0.5, 0.5, 0.5, 0);
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DIVINITY.get()), x, (y + 1), z, 5, 0.5, 0.5, 0.5, 0);
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.BENEVOLENCE.get()), x, (y + 1), z, 2, 0.5, 0.5, 0.5, 0);
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.BENEVOLENCE_INVERSION.get()), x, (y + 1), z, 2, 0.5, 0.5, 0.5, 0);
	}
}
