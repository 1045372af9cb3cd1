/*
 * Writes 0 to the stack's "blocks" tag, overwriting any earlier count.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class RuinousShieldAssignProcedure {
	public static void execute(ItemStack itemstack) {
        itemstack.m_41784_().m_128347_("blocks", 0);
    }
}
