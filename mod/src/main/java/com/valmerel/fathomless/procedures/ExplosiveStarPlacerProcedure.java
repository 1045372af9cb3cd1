/*
 * Schedules repeated spawns of EXPLOSIVE_STAR entities around ex, ey, ez, using a delay that grows
 * by interval for each FathomlessMod.queueServerWork call. Each iteration picks one of four
 * diagonal quadrants. The queued task draws its own offsets when it runs, so positions are random
 * at spawn time rather than fixed when scheduled.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

public class ExplosiveStarPlacerProcedure {
	public static void execute(LevelAccessor world, double ex, double ey, double ez, double interval, double max,
			double min, double repeat) {
		double wait = 0;
		double random = 0;
		wait = 0;
		// repeat is truncated to int, so 2.9 gives two spawns, and zero or a negative value gives
		// none.
		for (int index0 = 0; index0 < (int) repeat; index0++) {
			// The four values select the signs of the x and z offsets: 1 is (+,+), 2 is (-,-), 3
			// is (+,-) and 4 is (-,+). The y offset is always added and is drawn from 1 to 3.
			random = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
			if (random == 1) {
				FathomlessMod.queueServerWork((int) wait, () -> {
					if (world instanceof ServerLevel _level) {
						// min and max are cast to int before each draw and bound the offset on
						// each horizontal axis. With min 2 and max 5, a star lands between 2 and 5
						// away on both x and z.
						Entity entityToSpawn = FathomlessModEntities.EXPLOSIVE_STAR.get().m_262496_(_level,
								BlockPos.m_274561_(
										(ex + Mth.m_216271_(RandomSource.m_216327_(), (int) min, (int) max)), (ey + Mth.m_216271_(RandomSource.m_216327_(), 1, 3)),
										(ez + Mth.m_216271_(RandomSource.m_216327_(), (int) min, (int) max))),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							// Only a spawned entity gets m_146922_, using the level random's
							// m_188501_ scaled by 360F.
							entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
						}
					}
				});
			} else if (random == 2) {
				FathomlessMod.queueServerWork((int) wait, () -> {
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = FathomlessModEntities.EXPLOSIVE_STAR.get().m_262496_(_level,
								BlockPos.m_274561_(
										(ex - Mth.m_216271_(RandomSource.m_216327_(), (int) min, (int) max)), (ey + Mth.m_216271_(RandomSource.m_216327_(), 1, 3)),
										(ez - Mth.m_216271_(RandomSource.m_216327_(), (int) min, (int) max))),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
						}
					}
				});
			} else if (random == 3) {
				FathomlessMod.queueServerWork((int) wait, () -> {
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = FathomlessModEntities.EXPLOSIVE_STAR.get().m_262496_(_level,
								BlockPos.m_274561_(
										(ex + Mth.m_216271_(RandomSource.m_216327_(), (int) min, (int) max)), (ey + Mth.m_216271_(RandomSource.m_216327_(), 1, 3)),
										(ez - Mth.m_216271_(RandomSource.m_216327_(), (int) min, (int) max))),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
						}
					}
				});
			} else if (random == 4) {
				FathomlessMod.queueServerWork((int) wait, () -> {
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = FathomlessModEntities.EXPLOSIVE_STAR.get().m_262496_(_level,
								BlockPos.m_274561_(
										(ex - Mth.m_216271_(RandomSource.m_216327_(), (int) min, (int) max)), (ey + Mth.m_216271_(RandomSource.m_216327_(), 1, 3)),
										(ez + Mth.m_216271_(RandomSource.m_216327_(), (int) min, (int) max))),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
						}
					}
				});
			}
			// The delay grows only after queueing, so the first spawn uses 0. An interval of 5
			// with a repeat of 3 gives delays of 0, 5 and 10.
			wait = wait + interval;
		}
	}
}
