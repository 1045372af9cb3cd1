/*
 * Writes the recast upgrade data onto the stack's m_41784_ compound: upgrade, blacklist and
 * recipient as strings, and maxLevel 1 through m_128347_.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class RecastCoreProcedure {
	public static void execute(ItemStack itemstack) {
		itemstack.m_41784_().m_128359_("upgrade", "recast");
		itemstack.m_41784_().m_128359_("blacklist", "plunder");
		itemstack.m_41784_().m_128359_("recipient", "fathomless:disk_of_alternation");
		itemstack.m_41784_().m_128347_("maxLevel", (1));
	}
}
