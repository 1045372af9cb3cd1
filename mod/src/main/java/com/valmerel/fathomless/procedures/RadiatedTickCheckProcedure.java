/*
 * Removes RADIATED through m_21195_ unless SmittenSetCheckProcedure returns true and the entity's
 * radiance is at least 500. An entity without the player variables capability is judged by a new
 * PlayerVariables instance's radiance.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.network.FathomlessModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class RadiatedTickCheckProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((SmittenSetCheckProcedure.execute(entity))) {
			if ((entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new FathomlessModVariables.PlayerVariables())).radiance < 500) {
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(FathomlessModMobEffects.RADIATED.get());
			}
		} else {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(FathomlessModMobEffects.RADIATED.get());
		}
	}
}
