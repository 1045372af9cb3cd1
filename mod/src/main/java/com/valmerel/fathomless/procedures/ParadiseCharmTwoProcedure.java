/*
 * Middle charm tier: true when a living entity's m_21205_ stack has a paradise value of 100 or
 * more. For a non-living entity, ItemStack.f_41583_ is read instead.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ParadiseCharmTwoProcedure {

	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity instanceof LivingEntity _ent ? _ent.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("paradise") >= 100) {
			return true;
		}
		return false;
	}

}
