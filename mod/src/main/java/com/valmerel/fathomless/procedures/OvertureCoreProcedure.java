/*
 * Tags a stack as the Overture upgrade core with four entries: its name, the choir core it is
 * blacklisted with, the fathomless:muse recipient and a maxLevel of 2.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class OvertureCoreProcedure {

	public static void execute(ItemStack itemstack) {
		itemstack.m_41784_().m_128359_("upgrade", "overture");
		itemstack.m_41784_().m_128359_("blacklist", "choir");
		itemstack.m_41784_().m_128359_("recipient", "fathomless:muse");
		itemstack.m_41784_().m_128347_("maxLevel", 2);
	}

}
