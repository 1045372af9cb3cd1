/*
 * Appends the plunder core's description lines to the end of an item tooltip. When Screen.m_96638_
 * is true, it adds extra blank lines and three more if the stack's "gilded" value is positive.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class PlunderTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		// A null tooltip list is ignored, leaving the stack untouched.
		if (tooltip == null)
			return;
		// This branch adds 9 lines, or 12 with "gilded"; the other branch adds 5.
		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237113_("§7Side - Plunder"));
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_("§7Incompatible - §cRecast"));
			tooltip.add(Component.m_237113_("§7Recipient: Disk of Alternation"));
			tooltip.add(Component.m_237113_(""));
			// A missing "gilded" entry counts as 0 and adds nothing.
			if (itemstack.m_41784_().m_128459_("gilded") > 0) {
				tooltip.add(Component.m_237113_(""));
				tooltip.add(Component.m_237113_(""));
				tooltip.add(Component.m_237113_(""));
			}
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_(""));
		} else {
			tooltip.add(Component.m_237113_("§7Side - Plunder"));
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_("§7Incompatible - §cRecast"));
			tooltip.add(Component.m_237113_("§7Recipient: Disk of Alternation"));
			tooltip.add(Component.m_237113_(""));
		}
	}
}
