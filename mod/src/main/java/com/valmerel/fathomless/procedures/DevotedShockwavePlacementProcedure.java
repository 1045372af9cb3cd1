/*
 * Spawns a DEVOTED_SHOCKWAVE entity as MOB_SUMMONED at the block holding rx, ry, rz, only when
 * world is a ServerLevel; on any other level it does nothing.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

public class DevotedShockwavePlacementProcedure {
	public static void execute(LevelAccessor world, double rx, double ry, double rz) {
		if (world instanceof ServerLevel _level)
			FathomlessModEntities.DEVOTED_SHOCKWAVE.get().m_262496_(_level, BlockPos.m_274561_(rx, ry, rz), MobSpawnType.MOB_SUMMONED);
	}
}
