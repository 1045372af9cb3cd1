/*
 * Writes four entries into the stack's tag: the strings upgrade, blacklist and recipient, and a
 * numeric maxLevel of 3, overwriting any earlier values under those keys.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class DissonanceCoreProcedure {
	public static void execute(ItemStack itemstack) {
		itemstack.m_41784_().m_128359_("upgrade", "dissonance");
		itemstack.m_41784_().m_128359_("blacklist", "tempo");
		itemstack.m_41784_().m_128359_("recipient", "fathomless:muse");
		itemstack.m_41784_().m_128347_("maxLevel", 3);
	}
}
