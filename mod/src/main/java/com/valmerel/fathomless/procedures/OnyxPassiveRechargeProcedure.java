/*
 * Raises the stack's m_41773_ value by one per call until it equals m_41776_, never past it.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class OnyxPassiveRechargeProcedure {

	public static void execute(ItemStack itemstack) {
		if (itemstack.m_41773_() < itemstack.m_41776_()) {
			itemstack.m_41721_(itemstack.m_41773_() + 1);
		}
	}

}
