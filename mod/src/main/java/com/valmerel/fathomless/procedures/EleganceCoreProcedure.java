/*
 * Writes the Elegance upgrade's tag entries onto the stack: upgrade, blacklisted war, recipient
 * and a maximum level of 1.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class EleganceCoreProcedure {
	public static void execute(ItemStack itemstack) {
		itemstack.m_41784_().m_128359_("upgrade", "elegance");
		itemstack.m_41784_().m_128359_("blacklist", "war");
		itemstack.m_41784_().m_128359_("recipient", "fathomless:aspect_seeker");
		itemstack.m_41784_().m_128347_("maxLevel", 1);
	}
}
