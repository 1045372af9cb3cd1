/*
 * Writes the Tempo core's tag values on the stack: upgrade 'tempo', blacklist 'dissonance',
 * recipient fathomless:muse and numeric maxLevel 2.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class TempoCoreProcedure {
	public static void execute(ItemStack itemstack) {
		itemstack.m_41784_().m_128359_("upgrade", "tempo");
		itemstack.m_41784_().m_128359_("blacklist", "dissonance");
		itemstack.m_41784_().m_128359_("recipient", "fathomless:muse");
		itemstack.m_41784_().m_128347_("maxLevel", 2);
	}
}
