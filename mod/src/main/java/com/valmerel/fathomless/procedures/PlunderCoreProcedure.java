/*
 * Writes the fixed tag values of a plunder upgrade core onto a stack: its upgrade name, the
 * incompatible upgrade, the recipient item id and a max level of 2.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class PlunderCoreProcedure {
	public static void execute(ItemStack itemstack) {
		// Each value overwrites any existing entry under the same key.
		itemstack.m_41784_().m_128359_("upgrade", "plunder");
		itemstack.m_41784_().m_128359_("blacklist", "recast");
		itemstack.m_41784_().m_128359_("recipient", "fathomless:disk_of_alternation");
		itemstack.m_41784_().m_128347_("maxLevel", 2);
	}
}
