package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Marks the moment Divine Influence takes hold with a burst of divinity particles around the
 * bearer. Only a ServerLevel spawns them.
 */
public class DivineInfluenceApplyProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.m_9236_() instanceof ServerLevel _level)
			_level.m_8767_(FathomlessModParticleTypes.DIVINITY.get(), entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 8, 0.5, 0.5, 0.5, 0);
	}
}
