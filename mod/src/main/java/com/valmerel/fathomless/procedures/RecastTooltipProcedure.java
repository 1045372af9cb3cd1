/*
 * Builds the Recast upgrade tooltip. Four header lines are always shown. After them comes either a
 * hold-Shift hint or, while Screen.m_96638_ is true, the details. The Gilded section appears only
 * when the stack's "gilded" number is above 0.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class RecastTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		if (Screen.m_96638_()) {
			// These four lines are repeated in the else branch and mirror what RecastCoreProcedure
			// writes: maxLevel 1, the Plunder blacklist and the Disk of Alternation recipient. A
			// change belongs in all three places.
			tooltip.add(Component.m_237113_("§7Side - Recast"));
			tooltip.add(Component.m_237113_("§7Max Level: " + (1)));
			tooltip.add(Component.m_237113_("§7Incompatible - §cPlunder"));
			tooltip.add(Component.m_237113_("§7Recipient: Disk of Alternation"));
			tooltip.add(Component.m_237113_("\ueF02 §8Details"));
			if ((itemstack.m_41784_().m_128459_("gilded")) > 0) {
				tooltip.add(Component.m_237113_("\ueF03§5Gilded"));
				tooltip.add(Component.m_237113_("\ueF03 §7Can only be used on other gilded items."));
				tooltip.add(Component.m_237113_("\ueF03 §7Only useable when near an active Monolith."));
			}
			tooltip.add(Component.m_237113_("\ueF03§fOnce More"));
			tooltip.add(Component.m_237113_("\ueF03 §7After the first strike subsides, Arbiter"));
			tooltip.add(Component.m_237113_("\ueF03 §7is recast with a brief delay."));
		} else {
			tooltip.add(Component.m_237113_("§7Side - Recast"));
			tooltip.add(Component.m_237113_("§7Max Level: " + (1)));
			tooltip.add(Component.m_237113_("§7Incompatible - §cPlunder"));
			tooltip.add(Component.m_237113_("§7Recipient: Disk of Alternation"));
			tooltip.add(Component.m_237113_("\ueF01 §8Hold Shift for details "));
		}
	}
}
