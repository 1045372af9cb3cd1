/*
 * Writes 0 under the "blocks" and "damage" keys of the stack's tag, so both keys exist from the
 * start.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class SanguineShieldAssignProcedure {
	public static void execute(ItemStack itemstack) {
		itemstack.m_41784_().m_128347_("blocks", 0);
		itemstack.m_41784_().m_128347_("damage", 0);
	}
}
