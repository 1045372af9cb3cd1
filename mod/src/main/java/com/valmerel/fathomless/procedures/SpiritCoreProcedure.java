/*
 * Writes the Spirit core's tag values on the stack: upgrade 'spirit', blacklist 'ruin', recipient
 * fathomless:disk_of_alternation and numeric maxLevel 3.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class SpiritCoreProcedure {
	public static void execute(ItemStack itemstack) {
		itemstack.m_41784_().m_128359_("upgrade", "spirit");
		itemstack.m_41784_().m_128359_("blacklist", "ruin");
		itemstack.m_41784_().m_128359_("recipient", "fathomless:disk_of_alternation");
		itemstack.m_41784_().m_128347_("maxLevel", 3);
	}
}
