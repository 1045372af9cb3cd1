/*
 * Spawns a line of 15 CRIMSON_MONOLITH entities, one per server tick, stepping outward along the
 * source's look ray. The source's synced DATA_distance value is the shared counter: it is set to 4
 * here, and each queued task reads it as its ray length and then adds 1. Spawns therefore fall at
 * 4, 5, and so on up to 18 blocks out.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;

public class DevotedMonolithLineProcedure {
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		double wait = 0;
		// The counter is reset before queuing, so each line starts 4 blocks out whatever an
		// earlier line left behind (19 after a full run).
		if (sourceentity instanceof TheDevotedEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(TheDevotedEntity.DATA_distance, 4);
		wait = 0;
		// One monolith per tick, each one block further along the look direction
		for (int index0 = 0; index0 < 15; index0++) {
			// wait is cast and passed by value as each task is queued, giving delays 0 to 14; the
			// look ray is read when each task runs, so a source that turns mid-line bends the
			// line.
			FathomlessMod.queueServerWork((int) (wait), () -> {
				// Each monolith sits in the block the ray reaches, or the hit block if a wall is
				// closer, at the source's own Y rather than the ray's. A source that is not a
				// TheDevotedEntity gets ray length 0, so every monolith lands in the X and Z of
				// its eye block.
				if (world instanceof ServerLevel _level)
					FathomlessModEntities.CRIMSON_MONOLITH.get()
							.m_262496_(_level,
									BlockPos.m_274561_(
											sourceentity.m_9236_()
													.m_45547_(
															new ClipContext(
																	sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(
																			sourceentity.m_20252_(1).m_82490_(
																					(sourceentity instanceof TheDevotedEntity _datEntI
																							? _datEntI.m_20088_()
																									.m_135370_(TheDevotedEntity.DATA_distance)
																							: 0))),
																	ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
													.m_82425_().m_123341_(),
											sourceentity.m_20186_(),
											sourceentity.m_9236_()
													.m_45547_(
															new ClipContext(
																	sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(
																			sourceentity.m_20252_(1).m_82490_(
																					(sourceentity instanceof TheDevotedEntity _datEntI
																							? _datEntI.m_20088_()
																									.m_135370_(TheDevotedEntity.DATA_distance)
																							: 0))),
																	ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
													.m_82425_().m_123343_()),
									MobSpawnType.MOB_SUMMONED);
				// The increment after the spawn feeds the next tick's task, which therefore sees
				// this value plus 1.
				if (sourceentity instanceof TheDevotedEntity _datEntSetI)
					_datEntSetI.m_20088_().m_135381_(TheDevotedEntity.DATA_distance,
							(int) ((sourceentity instanceof TheDevotedEntity _datEntI ? _datEntI.m_20088_().m_135370_(TheDevotedEntity.DATA_distance) : 0)
									+ 1));
			});
			wait = wait + 1;
		}
	}
}
