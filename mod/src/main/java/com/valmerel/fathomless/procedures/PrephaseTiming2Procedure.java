/*
 * Returns true only when the chosen stack's "timing" tag is exactly 2, and false for a null
 * entity. The chosen stack is the m_21205_ stack if its item is PREPHASER, otherwise the m_21206_
 * stack, whose item is not checked.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class PrephaseTiming2Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Whole-step countdowns from 5 keep timing integral, so the exact double comparison with 2
		// can match.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == FathomlessModItems.PREPHASER.get()
				? (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
				: (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_)).m_41784_().m_128459_("timing") == 2) {
			return true;
		}
		return false;
	}
}
