/*
 * Picks one of three invasion-style event procedures at random for the given entity and world.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class EventExtremeProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double invadertype = 0;
		// Draws from 1 to 4 inclusive, and both 2 and 3 start a haunting, so a haunting has a
		// one-half chance and each invader a one-quarter chance.
		invadertype = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
		if (invadertype == 1) {
			EventFalseInvaderProcedure.execute(world, entity);
		} else if (invadertype == 2) {
			EventHauntingProcedure.execute(world, entity);
		} else if (invadertype == 3) {
			EventHauntingProcedure.execute(world, entity);
		} else if (invadertype == 4) {
			EventRushInvaderProcedure.execute(world, entity);
		}
	}
}
