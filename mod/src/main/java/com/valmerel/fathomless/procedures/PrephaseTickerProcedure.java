package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class PrephaseTickerProcedure {
	public static void execute(ItemStack itemstack) {
		// Counts down "timing" once "tickcount" reaches 5. tickcount is not reset, so after that
		// "timing" drops every call. From 5/0: calls 1-4 keep 5, call 5 gives 4, call 9 gives 0.
		if (itemstack.m_41784_().m_128459_("timing") > 0) {
			itemstack.m_41784_().m_128347_("tickcount", (itemstack.m_41784_().m_128459_("tickcount")) + 1);
			if (itemstack.m_41784_().m_128459_("tickcount") >= 5) {
				itemstack.m_41784_().m_128347_("timing", (itemstack.m_41784_().m_128459_("timing")) - 1);
			}
		}
	}
}
