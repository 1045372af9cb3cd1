/*
 * Runs one of five event procedures at random, passing the world and entity to each and the x, y,
 * z position only to EventThunderProcedure.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class EventWeirdOccuranceProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double random = 0;
		// The draw runs from 1 to 5 to match the five branches, and a result outside them would
		// run nothing.
		random = Mth.m_216271_(RandomSource.m_216327_(), 1, 5);
		if (random == 1) {
			EventFallingProcedure.execute(world, entity);
		} else if (random == 2) {
			EventThunderProcedure.execute(world, x, y, z, entity);
		} else if (random == 3) {
			EventDoorOpenProcedure.execute(world, entity);
		} else if (random == 4) {
			EventUnknownStepsProcedure.execute(world, entity);
		} else if (random == 5) {
			EventBreakProcedure.execute(world, entity);
		}
	}
}
