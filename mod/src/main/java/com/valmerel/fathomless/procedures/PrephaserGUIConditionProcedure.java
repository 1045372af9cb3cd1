/*
 * Returns true only for a LivingEntity whose m_21055_ check with the PREPHASER item passes; null
 * and non-living entities give false.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class PrephaserGUIConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if (entity instanceof LivingEntity _living && _living.m_21055_(FathomlessModItems.PREPHASER.get())) {
			return true;
		}
		return false;
	}
}
