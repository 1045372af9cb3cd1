/*
 * Writes four fixed entries to the stack: upgrade "choir", blacklist "overture", recipient
 * "fathomless:muse" and maxLevel 3 as a double. ChoirCoreTooltipProcedure repeats these as text.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class ChoirCoreProcedure {
	public static void execute(ItemStack itemstack) {
		itemstack.m_41784_().m_128359_("upgrade", "choir");
		itemstack.m_41784_().m_128359_("blacklist", "overture");
		itemstack.m_41784_().m_128359_("recipient", "fathomless:muse");
		itemstack.m_41784_().m_128347_("maxLevel", 3);
	}
}
