/*
 * Marks a stack as the Lethality core by writing its upgrade kind, its incompatible upgrade, its
 * recipient item and a maximum level of 2.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class LethalityCoreProcedure {
	public static void execute(ItemStack itemstack) {
		itemstack.m_41784_().m_128359_("upgrade", "lethality");
		itemstack.m_41784_().m_128359_("blacklist", "armor");
		itemstack.m_41784_().m_128359_("recipient", "fathomless:ink_filled_onyx");
		itemstack.m_41784_().m_128347_("maxLevel", 2);
	}
}
