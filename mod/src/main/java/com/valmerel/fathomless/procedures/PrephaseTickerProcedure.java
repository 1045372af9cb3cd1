package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class PrephaseTickerProcedure {
	public static void execute(ItemStack itemstack) {
		// Counts down "timing" each time "tickcount" reaches 5, then starts tickcount again, so
		// every stage lasts 5 calls. From 5/0: call 5 gives 4, call 10 gives 3, call 25 gives 0.
		if (itemstack.m_41784_().m_128459_("timing") > 0) {
			itemstack.m_41784_().m_128347_("tickcount", (itemstack.m_41784_().m_128459_("tickcount")) + 1);
			if (itemstack.m_41784_().m_128459_("tickcount") >= 5) {
				itemstack.m_41784_().m_128347_("timing", (itemstack.m_41784_().m_128459_("timing")) - 1);
				itemstack.m_41784_().m_128347_("tickcount", 0);
			}
		}
	}
}
