/*
 * Ticks a stack's "parryTicks" value down by one toward zero and forces "resonance" back to 0 when
 * it holds anything but 0, 1, 2 or 3.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class ParryFadeProcedure {
	public static void execute(ItemStack itemstack) {
		// A value already at or below 0 is left unchanged, so repeated calls never push it
		// negative.
		if (itemstack.m_41784_().m_128459_("parryTicks") > 0) {
			itemstack.m_41784_().m_128347_("parryTicks", (itemstack.m_41784_().m_128459_("parryTicks") - 1));
		}
		// Only exact matches survive, so 4, -1 or 2.5 are all reset to 0.
		if (!(itemstack.m_41784_().m_128459_("resonance") == 0) && !(itemstack.m_41784_().m_128459_("resonance") == 1) && !(itemstack.m_41784_().m_128459_("resonance") == 2) && !(itemstack.m_41784_().m_128459_("resonance") == 3)) {
			itemstack.m_41784_().m_128347_("resonance", 0);
		}
	}
}
