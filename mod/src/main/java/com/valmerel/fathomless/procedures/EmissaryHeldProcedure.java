/*
 * Reports whether a living entity holds THE_EMISSARY in either of its two held stacks; null and
 * non-living entities return false.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EmissaryHeldProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;

		// Non-living entities compare the fallback ItemStack.f_41583_ on both sides of the or.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == FathomlessModItems.THE_EMISSARY.get()
				|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == FathomlessModItems.THE_EMISSARY.get()) {
			return true;
		}
		return false;
	}
}
