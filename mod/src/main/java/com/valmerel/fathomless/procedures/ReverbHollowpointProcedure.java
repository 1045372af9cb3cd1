package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * One reverberation, on the ticks ReverbTickProcedure lets through: 2 magic damage with no
 * attacking entity, and the reverb impale and blast particles one block above the feet.
 */
public class ReverbHollowpointProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268515_)), 2);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(FathomlessModParticleTypes.REVERB_IMPALE.get(), entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 1, 0, 0, 0, 0);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(FathomlessModParticleTypes.REVERB_BLAST.get(), entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 1, 0, 0, 0, 0);
	}
}
