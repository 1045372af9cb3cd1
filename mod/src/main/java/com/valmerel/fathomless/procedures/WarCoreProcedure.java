/*
 * Writes the War upgrade's data onto the item stack: its name, the blocked elegance upgrade, the
 * recipient id and a max level of 3.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class WarCoreProcedure {
	public static void execute(ItemStack itemstack) {
		itemstack.m_41784_().m_128359_("upgrade", "war");
		itemstack.m_41784_().m_128359_("blacklist", "elegance");
		itemstack.m_41784_().m_128359_("recipient", "fathomless:aspect_seeker");
		itemstack.m_41784_().m_128347_("maxLevel", 3);
	}
}
