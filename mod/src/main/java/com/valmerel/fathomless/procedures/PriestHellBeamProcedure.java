/*
 * Summons a line of 20 HELL_BEAM entities from a priest, one per queued server task, with waits 0
 * to 19. PriestEntity's synced DATA_distance is the counter all tasks share. It is reset to 2
 * here; each task traces to that reach, spawns a beam, then adds one, giving reaches 2 through 21.
 * Each task reads the priest's position and facing when it runs.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.PriestEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;

public class PriestHellBeamProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double wait = 0;
		// A second call before earlier tasks finish resets this same counter, and both runs then
		// advance it together.
		if (entity instanceof PriestEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(PriestEntity.DATA_distance, 2);
		wait = 0;
		for (int index0 = 0; index0 < 20; index0++) {
			FathomlessMod.queueServerWork((int) wait, () -> {
				// The beam's x and z come from the traced block, but its middle coordinate is the
				// priest's own m_20186_. The counter still advances when the world is not a
				// ServerLevel.
				if (world instanceof ServerLevel _level)
					FathomlessModEntities.HELL_BEAM.get()
							.m_262496_(_level,
									BlockPos.m_274561_(
											(entity.m_9236_()
													.m_45547_(
															new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(
																	(entity.m_20252_(1f).m_82490_(
																			(entity instanceof PriestEntity _datEntI
																					? (int) _datEntI.m_20088_()
																							.m_135370_(PriestEntity.DATA_distance)
																					: 0)))),
																	ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
													.m_82425_().m_123341_()),
											(entity.m_20186_()), (entity.m_9236_()
													.m_45547_(
															new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(
																	(entity.m_20252_(1f).m_82490_(
																			(entity instanceof PriestEntity _datEntI
																					? (int) _datEntI.m_20088_()
																							.m_135370_(PriestEntity.DATA_distance)
																					: 0)))),
																	ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
													.m_82425_().m_123343_())),
									MobSpawnType.MOB_SUMMONED);
				if (entity instanceof PriestEntity _datEntSetI)
					_datEntSetI.m_20088_().m_135381_(PriestEntity.DATA_distance,
							(((entity instanceof PriestEntity _datEntI ? (int) _datEntI.m_20088_().m_135370_(PriestEntity.DATA_distance)
									: 0) + 1)));
			});
			wait = wait + 1;
		}
	}
}
