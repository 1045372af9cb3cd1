/*
 * Returns true only when the given stack carries none of the fathomless:trade1, trade2 or trade3
 * item tags, so any stack with one of these tags yields false.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;

public class TradeItemInputConditionProcedure {
	public static boolean execute(ItemStack itemstack) {
return
!itemstack.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade1")))
&& !itemstack.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade2")))
&& !itemstack.m_204117_(ItemTags.create(new ResourceLocation("fathomless:trade3")))
;
	}
}
