/*
 * Makes a caster raise a widening ring of crimson monoliths over six ticks. It resets the caster's
 * DATA_distance and DATA_secondary_distance to 1, then queues six server tasks with delays 0
 * through 5. Each task casts a ray 4 blocks along the caster's look and spawns four monoliths at
 * the diagonal corners of the hit block, offset by the current DATA_distance. It then adds 1 to
 * both counters. The counters are the only state carried from one task to the next, so the tasks
 * must run in delay order.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;

public class SlamCircleProcedure {
	/**
	 * Every queued lambda captures both parameters and uses them again on later ticks. A null
	 * source returns before any counter is touched or any work is queued.
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		double wait = 0;
		// Starting DATA_distance at 1 puts the first ring one block out on each axis. A caster
		// that is not a TheDevotedEntity keeps no counter, and its distance reads as 0 below.
		if (sourceentity instanceof TheDevotedEntity) {
			if (sourceentity instanceof TheDevotedEntity _datEntSetI)
				_datEntSetI.m_20088_().m_135381_(TheDevotedEntity.DATA_distance, (int) (1));
		}
		// DATA_secondary_distance is reset and advanced alongside DATA_distance, but the spawn
		// offsets here read only DATA_distance.
		if (sourceentity instanceof TheDevotedEntity) {
			if (sourceentity instanceof TheDevotedEntity _datEntSetI)
				_datEntSetI.m_20088_().m_135381_(TheDevotedEntity.DATA_secondary_distance, (int) 1);
		}
		wait = 0;
		// Each tick, spawns four monoliths diagonally around the looked-at block, one step further out than the last
		for (int index0 = 0; index0 < (int) (6); index0++) {
			// The delay is wait cast to int, so iteration i runs i ticks later. The lambda reads
			// the caster's position, look and counter when it runs, not when it is queued, so
			// turning between ticks moves the centre of later rings.
			FathomlessMod.queueServerWork((int) wait, () -> {
				// Corner (-d, +d): the ray runs from the eye at partial tick 1 to 4 blocks ahead,
				// stops on block outlines and ignores fluids. The hit block's X and Z are offset
				// by d, while Y is the caster's own Y rather than the hit block's. Example: hit
				// block (10, 64, 20), caster Y 65 and d 1 give (9, 65, 21).
				if (world instanceof ServerLevel _level)
					FathomlessModEntities.CRIMSON_MONOLITH.get()
							.m_262496_(_level,
									BlockPos.m_274561_(
											(sourceentity
													.m_9236_().m_45547_(
															new ClipContext(sourceentity.m_20299_(1f),
																	sourceentity.m_20299_(1f)
																			.m_82549_(sourceentity.m_20252_(1f)
																					.m_82490_(4 + (0))),
																	ClipContext.Block.OUTLINE,
																	ClipContext.Fluid.NONE, sourceentity)))
													.m_82425_().m_123341_()
													- (double) (sourceentity instanceof TheDevotedEntity _datEntGetI
															? _datEntGetI.m_20088_()
																	.m_135370_(TheDevotedEntity.DATA_distance)
															: 0),
											(sourceentity.m_20186_()),
											(sourceentity
													.m_9236_().m_45547_(
															new ClipContext(sourceentity.m_20299_(1f),
																	sourceentity.m_20299_(1f)
																			.m_82549_(sourceentity.m_20252_(1f)
																					.m_82490_(4 + (0))),
																	ClipContext.Block.OUTLINE,
																	ClipContext.Fluid.NONE, sourceentity)))
													.m_82425_().m_123343_()
													+ (double) (sourceentity instanceof TheDevotedEntity _datEntGetI
															? _datEntGetI.m_20088_()
																	.m_135370_(TheDevotedEntity.DATA_distance)
															: 0)),
									MobSpawnType.MOB_SUMMONED);
				// Corner (+d, -d), which the same example puts at (11, 65, 19). Each spawn repeats
				// the raycast instead of sharing one result.
				if (world instanceof ServerLevel _level)
					FathomlessModEntities.CRIMSON_MONOLITH.get()
							.m_262496_(_level,
									BlockPos.m_274561_(
											(sourceentity
													.m_9236_().m_45547_(
															new ClipContext(sourceentity.m_20299_(1f),
																	sourceentity.m_20299_(1f)
																			.m_82549_(sourceentity.m_20252_(1f)
																					.m_82490_(4 + (0))),
																	ClipContext.Block.OUTLINE,
																	ClipContext.Fluid.NONE, sourceentity)))
													.m_82425_().m_123341_()
													+ (double) (sourceentity instanceof TheDevotedEntity _datEntGetI
															? _datEntGetI.m_20088_()
																	.m_135370_(TheDevotedEntity.DATA_distance)
															: 0),
											(sourceentity.m_20186_()),
											(sourceentity
													.m_9236_().m_45547_(
															new ClipContext(sourceentity.m_20299_(1f),
																	sourceentity.m_20299_(1f)
																			.m_82549_(sourceentity.m_20252_(1f)
																					.m_82490_(4 + (0))),
																	ClipContext.Block.OUTLINE,
																	ClipContext.Fluid.NONE, sourceentity)))
													.m_82425_().m_123343_()
													- (double) (sourceentity instanceof TheDevotedEntity _datEntGetI
															? _datEntGetI.m_20088_()
																	.m_135370_(TheDevotedEntity.DATA_distance)
															: 0)),
									MobSpawnType.MOB_SUMMONED);
				// Corner (+d, +d), which the example puts at (11, 65, 21).
				if (world instanceof ServerLevel _level)
					FathomlessModEntities.CRIMSON_MONOLITH.get()
							.m_262496_(_level,
									BlockPos.m_274561_(
											(sourceentity
													.m_9236_().m_45547_(
															new ClipContext(sourceentity.m_20299_(1f),
																	sourceentity.m_20299_(1f)
																			.m_82549_(sourceentity.m_20252_(1f)
																					.m_82490_(4 + (0))),
																	ClipContext.Block.OUTLINE,
																	ClipContext.Fluid.NONE, sourceentity)))
													.m_82425_().m_123341_()
													+ (double) (sourceentity instanceof TheDevotedEntity _datEntGetI
															? _datEntGetI.m_20088_()
																	.m_135370_(TheDevotedEntity.DATA_distance)
															: 0),
											(sourceentity.m_20186_()),
											(sourceentity
													.m_9236_().m_45547_(
															new ClipContext(sourceentity.m_20299_(1f),
																	sourceentity.m_20299_(1f)
																			.m_82549_(sourceentity.m_20252_(1f)
																					.m_82490_(4 + (0))),
																	ClipContext.Block.OUTLINE,
																	ClipContext.Fluid.NONE, sourceentity)))
													.m_82425_().m_123343_()
													+ (double) (sourceentity instanceof TheDevotedEntity _datEntGetI
															? _datEntGetI.m_20088_()
																	.m_135370_(TheDevotedEntity.DATA_distance)
															: 0)),
									MobSpawnType.MOB_SUMMONED);
				// Corner (-d, -d), which the example puts at (9, 65, 19). If the caster is not a
				// TheDevotedEntity, d is 0 and all four monoliths land on the hit block itself
				// each tick.
				if (world instanceof ServerLevel _level)
					FathomlessModEntities.CRIMSON_MONOLITH.get()
							.m_262496_(_level,
									BlockPos.m_274561_(
											(sourceentity
													.m_9236_().m_45547_(
															new ClipContext(sourceentity.m_20299_(1f),
																	sourceentity.m_20299_(1f)
																			.m_82549_(sourceentity.m_20252_(1f)
																					.m_82490_(4 + (0))),
																	ClipContext.Block.OUTLINE,
																	ClipContext.Fluid.NONE, sourceentity)))
													.m_82425_().m_123341_()
													- (double) (sourceentity instanceof TheDevotedEntity _datEntGetI
															? _datEntGetI.m_20088_()
																	.m_135370_(TheDevotedEntity.DATA_distance)
															: 0),
											(sourceentity.m_20186_()),
											(sourceentity
													.m_9236_().m_45547_(
															new ClipContext(sourceentity.m_20299_(1f),
																	sourceentity.m_20299_(1f)
																			.m_82549_(sourceentity.m_20252_(1f)
																					.m_82490_(4 + (0))),
																	ClipContext.Block.OUTLINE,
																	ClipContext.Fluid.NONE, sourceentity)))
													.m_82425_().m_123343_()
													- (double) (sourceentity instanceof TheDevotedEntity _datEntGetI
															? _datEntGetI.m_20088_()
																	.m_135370_(TheDevotedEntity.DATA_distance)
															: 0)),
									MobSpawnType.MOB_SUMMONED);
				// Raising the counter inside the task, after its four spawns, makes the next task
				// use d + 1, so the six tasks draw rings at d = 1 through 6. Doing this outside
				// the lambda would break the match between the counter and the ring each task
				// draws.
				if (sourceentity instanceof TheDevotedEntity) {
					if (sourceentity instanceof TheDevotedEntity _datEntSetI)
						_datEntSetI.m_20088_().m_135381_(TheDevotedEntity.DATA_distance,
								(int) ((sourceentity instanceof TheDevotedEntity _datEntGetInt
										? _datEntGetInt.m_20088_().m_135370_(TheDevotedEntity.DATA_distance)
										: 0) + (double) 1));
				}
				// The secondary counter is read back and raised by 1 the same way. After all six
				// tasks, both counters stand at 7.
				if (sourceentity instanceof TheDevotedEntity) {
					if (sourceentity instanceof TheDevotedEntity _datEntSetI)
						_datEntSetI.m_20088_().m_135381_(TheDevotedEntity.DATA_secondary_distance,
								(int) ((sourceentity instanceof TheDevotedEntity _datEntGetInt
										? _datEntGetInt.m_20088_().m_135370_(TheDevotedEntity.DATA_secondary_distance)
										: 0) + (double) 1));
				}
			});
			// Each iteration adds one tick of spacing, so the last of the six tasks runs 5 ticks
			// after the first.
			wait += 1;
		}
	}
}
