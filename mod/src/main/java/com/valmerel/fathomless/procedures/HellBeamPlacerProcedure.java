/*
 * Places a series of HELL_BEAM entities at random horizontal offsets around (ex, ey, ez), spaced
 * out in time. Each spawn is queued through FathomlessMod.queueServerWork at a running delay that
 * grows by timebeforespawn after each one. A random zone picks which diagonal quadrant the offsets
 * fall in. The offset sizes are drawn only when the job runs, and each spawned beam then gets a
 * random value passed to m_146922_.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

public class HellBeamPlacerProcedure {
	public static void execute(LevelAccessor world, double ex, double ey, double ez, double timebeforespawn, double maxdistance, double mindistance, double bindsperattack) {
		double time = 0;
		double zone = 0;
		time = 0;
		// bindsperattack is truncated to an int, so 3.7 schedules three beams, and zero or a
		// negative value schedules none.
		for (int index0 = 0; index0 < (int) (bindsperattack); index0++) {
			// Zones 1 to 4 differ only in the signs applied to the x and z offsets: 1 is (+,+), 2
			// is (-,-), 3 is (+,-) and 4 is (-,+).
			zone = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
			if (zone == 1) {
				// (int) time is evaluated at scheduling, so each job keeps its own delay;
				// timebeforespawn 5 with three beams gives delays 0, 5 and 10.
				FathomlessMod.queueServerWork((int) time, () -> {
					if (world instanceof ServerLevel _level) {
						// The two offsets are drawn separately from truncated mindistance and
						// maxdistance, and ey is left as it is; for example, ex 100 with bounds 2
						// and 6 in zone 1 puts x between 102 and 106.
						Entity entityToSpawn = ((EntityType) FathomlessModEntities.HELL_BEAM.get()).m_262496_(_level,
								BlockPos.m_274561_(ex + Mth.m_216271_(RandomSource.m_216327_(), (int) mindistance, (int) maxdistance), ey,
										ez + Mth.m_216271_(RandomSource.m_216327_(), (int) mindistance, (int) maxdistance)),
								MobSpawnType.MOB_SUMMONED);
						// The spawn call can return null, and in that case the rotation step is
						// skipped.
						if (entityToSpawn != null) {
							// The value is the world's random float scaled by 360F, which gives
							// each beam an independent random angle.
							entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
						}
					}
				});
			} else if (zone == 2) {
				FathomlessMod.queueServerWork((int) time, () -> {
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = ((EntityType) FathomlessModEntities.HELL_BEAM.get()).m_262496_(_level,
								BlockPos.m_274561_(ex - Mth.m_216271_(RandomSource.m_216327_(), (int) mindistance, (int) maxdistance), ey,
										ez - Mth.m_216271_(RandomSource.m_216327_(), (int) mindistance, (int) maxdistance)),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
						}
					}
				});
			} else if (zone == 3) {
				FathomlessMod.queueServerWork((int) time, () -> {
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = ((EntityType) FathomlessModEntities.HELL_BEAM.get()).m_262496_(_level,
								BlockPos.m_274561_(ex + Mth.m_216271_(RandomSource.m_216327_(), (int) mindistance, (int) maxdistance), ey,
										ez - Mth.m_216271_(RandomSource.m_216327_(), (int) mindistance, (int) maxdistance)),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
						}
					}
				});
			} else if (zone == 4) {
				FathomlessMod.queueServerWork((int) time, () -> {
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = ((EntityType) FathomlessModEntities.HELL_BEAM.get()).m_262496_(_level,
								BlockPos.m_274561_(ex - Mth.m_216271_(RandomSource.m_216327_(), (int) mindistance, (int) maxdistance), ey,
										ez + Mth.m_216271_(RandomSource.m_216327_(), (int) mindistance, (int) maxdistance)),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
						}
					}
				});
			}
			// The delay grows only after the current job is queued, which is why the first beam
			// gets delay 0.
			time = time + timebeforespawn;
		}
	}
}
