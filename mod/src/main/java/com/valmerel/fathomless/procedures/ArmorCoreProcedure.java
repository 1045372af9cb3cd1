/*
 * Marks the stack's tag as an armor upgrade core, recording its kind, one incompatible upgrade,
 * the accepted recipient item and a maximum level of 2.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class ArmorCoreProcedure {
	public static void execute(ItemStack itemstack) {
		itemstack.m_41784_().m_128359_("upgrade", "armor");
		itemstack.m_41784_().m_128359_("blacklist", "lethality");
		itemstack.m_41784_().m_128359_("recipient", "fathomless:ink_filled_onyx");
		itemstack.m_41784_().m_128347_("maxLevel", 2);
	}
}
