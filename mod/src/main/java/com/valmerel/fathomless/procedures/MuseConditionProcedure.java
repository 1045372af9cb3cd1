/*
 * Returns true only for a LivingEntity whose m_21055_ reports the MUSE item; a null or non-living
 * entity gives false.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class MuseConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if (entity instanceof LivingEntity _entity && _entity.m_21055_(FathomlessModItems.MUSE.get())) {
			return true;
		}
		return false;
	}
}
