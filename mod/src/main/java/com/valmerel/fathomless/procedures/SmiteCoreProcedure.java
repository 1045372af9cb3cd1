/*
 * Stamps the stack's tag with the smite upgrade id, its conflicting upgrade, its recipient item id
 * and a max level of 3 stored as a double.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class SmiteCoreProcedure {
	public static void execute(ItemStack itemstack) {
		itemstack.m_41784_().m_128359_("upgrade", new String("smite"));
		itemstack.m_41784_().m_128359_("blacklist", new String("unstoppable"));
		itemstack.m_41784_().m_128359_("recipient", new String("fathomless:ink_filled_onyx"));
		itemstack.m_41784_().m_128347_("maxLevel", 3);
	}
}
