/*
 * Returns true only for a living entity whose m_21205_ stack holds the item registered as
 * FathomlessModItems.PARADISE. A null entity returns false before any stack is read.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ParadiseConditionProcedure {

	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity instanceof LivingEntity _ent ? _ent.m_21205_() : ItemStack.f_41583_).m_41720_() == FathomlessModItems.PARADISE.get()) {
			return true;
		}
		return false;
	}

}
