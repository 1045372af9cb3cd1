/*
 * Marks an item stack as the Glory core by writing its upgrade name, its incompatible upgrade, its
 * recipient entity and a max level of 2 into the stack's tag.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class GloryCoreProcedure {
	public static void execute(ItemStack itemstack) {
		itemstack.m_41784_().m_128359_("upgrade", "glory");
		itemstack.m_41784_().m_128359_("blacklist", "identity");
		itemstack.m_41784_().m_128359_("recipient", "fathomless:aspect_seeker");
		// maxLevel is stored as a number tag, not a string, so readers must fetch it as a number.
		itemstack.m_41784_().m_128347_("maxLevel", 2);
	}
}
