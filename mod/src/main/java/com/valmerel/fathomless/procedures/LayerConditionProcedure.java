/*
 * Returns true only for a living entity that has both FLASH_EFFECT and ALTERNATE_DAMAGE active;
 * null, non-living entities or either effect missing give false.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class LayerConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_((FathomlessModMobEffects.FLASH_EFFECT.get())) : false) && (entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_((FathomlessModMobEffects.ALTERNATE_DAMAGE.get())) : false)) {
			return true;
		}
		return false;
	}
}
