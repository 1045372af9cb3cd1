package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

/**
 * Extreme event: the entity is told to look behind it, and the Undaunted shows itself there for a
 * moment (UndauntStalkProcedure, from the apparition's spawn, removes it at 50).
 */
public class EventHauntingProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Behind is against the horizontal part of the entity's look, at the entity's own height.
		double behindX = entity.m_20185_() - entity.m_20154_().f_82479_ * 3;
		double behindZ = entity.m_20189_() - entity.m_20154_().f_82481_ * 3;
		Behind1Procedure.execute(entity);
		if (world instanceof ServerLevel _level)
			FathomlessModEntities.UNDAUNTED_BEHIND.get().m_262496_(_level, BlockPos.m_274561_(behindX, entity.m_20186_(), behindZ), MobSpawnType.MOB_SUMMONED);
	}
}
