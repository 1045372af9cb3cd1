/*
 * Applies a damage tick with particles. A living entity that passes the AETHWAY check takes 2
 * damage of a type looked up in the registry. On a server level, three particle bursts spawn one
 * block above the given point.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class DominionDOTProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;

		// Non-living entities fail this check and take no damage.
		if (entity instanceof LivingEntity _livEnt ? _livEnt.m_21055_(FathomlessModItems.AETHWAY.get()) : false) {
			entity.m_6469_(new DamageSource(
					world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268468_)), 2);
			if (world instanceof ServerLevel _level) {
				// Count is 5 here and 2 for each later burst, each spread 0.25 on every axis with
				// speed 0.05.
				_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DIVINE_FLAME.get()), x, y + 1, z, 5, 0.25, 0.25, 0.25, 0.05);
			}
			if (world instanceof ServerLevel _level) {
				_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.PURE_DIVINITY_INVERSION.get()), x, y + 1, z, 2, 0.25,
						0.25, 0.25, 0.05);
			}
			if (world instanceof ServerLevel _level) {
				_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.PURE_DIVINITY.get()), x, y + 1, z, 2, 0.25, 0.25,
						0.25, 0.05);
			}
		}
	}
}
