/*
 * Queues a call to the entity's m_146870_ with delay 31, which runs only if its level's m_5776_ is
 * false at that time.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class MonolithLineMaxRangeProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		FathomlessMod.queueServerWork(31, () -> {
			if (!entity.m_9236_().m_5776_())
				entity.m_146870_();
		});
	}
}
