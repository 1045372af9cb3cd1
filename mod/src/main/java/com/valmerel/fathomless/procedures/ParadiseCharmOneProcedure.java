/*
 * Reports whether a living entity's m_21205_ stack holds a paradise value of at least 50, the
 * lowest of the three charm thresholds (50, 100, 150). For a non-living entity, ItemStack.f_41583_
 * is checked instead.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ParadiseCharmOneProcedure {

	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity instanceof LivingEntity _ent ? _ent.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("paradise") >= 50) {
			return true;
		}
		return false;
	}

}
