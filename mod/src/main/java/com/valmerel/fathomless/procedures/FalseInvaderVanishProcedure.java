/*
 * Schedules m_146870_ on the entity after a delay of 10 through FathomlessMod.queueServerWork,
 * skipping it when m_5776_ holds.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class FalseInvaderVanishProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		FathomlessMod.queueServerWork(10, () -> {
			if (!entity.m_9236_().m_5776_())
				entity.m_146870_();
		});
	}
}
