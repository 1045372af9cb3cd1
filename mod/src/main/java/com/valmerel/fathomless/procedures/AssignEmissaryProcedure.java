/*
 * Gives an item stack its starting tag values once: the first call sets "assigned" true and zeroes
 * four numeric keys, and later calls see the flag and change nothing.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class AssignEmissaryProcedure {
   public static void execute(ItemStack itemstack) {
      if (!itemstack.m_41784_().m_128471_("assigned")) {
         itemstack.m_41784_().m_128379_("assigned", true);
         itemstack.m_41784_().m_128347_("vainglory", 0.0);
         itemstack.m_41784_().m_128347_("soul_edge", 0.0);
         itemstack.m_41784_().m_128347_("inferno", 0.0);
         itemstack.m_41784_().m_128347_("frost", 0.0);
      }

   }
}
