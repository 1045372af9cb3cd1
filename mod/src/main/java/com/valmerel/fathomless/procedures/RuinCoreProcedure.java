/*
 * Marks a stack as the Ruin core by overwriting four tags: upgrade "ruin", blacklist "spirit",
 * recipient "fathomless:disk_of_alternation" and maxLevel 1.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.item.ItemStack;

public class RuinCoreProcedure {
    public static void execute(ItemStack itemstack) {
        itemstack.m_41784_().m_128359_("upgrade", "ruin");
        itemstack.m_41784_().m_128359_("blacklist", "spirit");
        itemstack.m_41784_().m_128359_("recipient", ("fathomless:disk_of_alternation"));
        itemstack.m_41784_().m_128347_("maxLevel", 1);
    }
}
