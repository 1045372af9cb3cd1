/*
 * Reports whether an entity is a LivingEntity currently holding FLASH_EFFECT, giving false for
 * null or non-living entities.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class FlashConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_((FathomlessModMobEffects.FLASH_EFFECT.get())))) {
			return true;
		}
		return false;
	}
}
