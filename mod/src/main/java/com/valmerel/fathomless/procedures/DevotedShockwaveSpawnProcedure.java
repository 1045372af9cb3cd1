/*
 * Spawns a DEVOTED_SHOCKWAVE in front of sourceentity, on server levels only, using the same ray
 * placement as the air slash but with reach 4.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;

public class DevotedShockwaveSpawnProcedure {
	public static void execute(LevelAccessor world, Entity sourceentity) {
		// A null source returns before any ray is cast.
		if (sourceentity == null)
			return;
		// The x and z come from the block hit by a ClipContext ray with reach 4 from the source,
		// so a block in the way moves the shockwave back to it. The y is the source's height plus
		// 0.25. Example: a source at y 70 with a clear path puts the shockwave at the end of the
		// reach at y 70.25, before block rounding.
		if (world instanceof ServerLevel _level)
			FathomlessModEntities.DEVOTED_SHOCKWAVE.get()
					.m_262496_(_level,
							BlockPos.m_274561_(
									(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
											sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123341_(),
									(sourceentity.m_20186_() + 0.25),
									(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
											sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123343_()),
							MobSpawnType.MOB_SUMMONED);
	}
}
