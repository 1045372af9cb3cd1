/*
 * Appends the Elegance side upgrade's tooltip: the same four summary lines, then either the Red
 * Linen details or a hold-Shift prompt, chosen by the Screen check. The details also get Gilded
 * lines when the stack's "gilded" value is positive.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class EleganceTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		// Only the list is null-checked; the stack is read only in the detailed branch.
		if (tooltip == null)
			return;
		double tooltips = 0;

		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237113_("§7Side - Elegance"));

			tooltip.add(Component.m_237113_("§7Max Level: 1"));

			tooltip.add(Component.m_237113_("§7Incompatible - §cWar"));

			tooltip.add(Component.m_237113_("§7Recipient: Aspect Seeker"));

			tooltip.add(Component.m_237113_("\uef02 §8Details"));

			{
				// Any "gilded" value above 0 adds the three Gilded lines before the Red Linen
				// text.
				if (itemstack.m_41784_().m_128459_("gilded") > 0) {
					tooltip.add(Component.m_237113_("\uef03§5Gilded"));

					tooltip.add(Component.m_237113_("\uef03 §7Can only be used on other gilded items."));

					tooltip.add(Component.m_237113_("\uef03 §7Only useable when near an active Monolith."));
				}
			}

			tooltip.add(Component.m_237113_("\uef03§fRed Linen"));

			tooltip.add(Component.m_237113_("\uef03 §7Afflict §cDebilitated (00:08)§7 on every slash."));

			tooltip.add(Component.m_237113_("\uef03 §7While your target is under the effect of"));

			tooltip.add(Component.m_237113_("\uef03 §7§cDebilitation§7, they will take rapid damage."));
		} else {
			// These four lines copy the detailed branch's opening, so edits must go to both.
			tooltip.add(Component.m_237113_("§7Side - Elegance"));

			tooltip.add(Component.m_237113_("§7Max Level: 1"));

			tooltip.add(Component.m_237113_("§7Incompatible - §cWar"));

			tooltip.add(Component.m_237113_("§7Recipient: Aspect Seeker"));

			tooltip.add(Component.m_237113_("\uef01 §8Hold Shift for details "));
		}
	}
}
