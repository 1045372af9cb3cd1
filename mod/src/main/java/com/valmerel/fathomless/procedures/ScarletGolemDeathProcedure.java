/*
 * Sets a ScarletGolemEntity to the "empty" animation; null and other entities are ignored.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.ScarletGolemEntity;

import net.minecraft.world.entity.Entity;

public class ScarletGolemDeathProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof ScarletGolemEntity) {
			((ScarletGolemEntity) entity).setAnimation("empty");
		}
	}
}
