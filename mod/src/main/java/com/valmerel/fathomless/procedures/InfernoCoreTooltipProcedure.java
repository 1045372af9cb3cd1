/*
 * Builds the Inferno core's tooltip: a fixed summary always, with the details section added only
 * while Shift is held.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class InfernoCoreTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		// The summary lines are written out in both branches, so any change to them must be made
		// twice.
		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237113_("§7Secondary - Inferno"));
			tooltip.add(Component.m_237113_("§7Max Level: 2"));
			tooltip.add(Component.m_237113_("§7Incompatible - §cFrost"));
			tooltip.add(Component.m_237113_("§7Recipient: Emissary"));
			tooltip.add(Component.m_237113_("\uEF02 §8Details"));
			// A missing "gilded" key reads as 0, so only a positive value adds the Gilded block.
			if (itemstack.m_41784_().m_128459_("gilded") > 0) {
				tooltip.add(Component.m_237113_("\uEF03§5Gilded"));
				tooltip.add(Component.m_237113_("\uEF03 §7Can only be used on other gilded items."));
				tooltip.add(Component.m_237113_("\uEF03 §7Only useable when near an active Monolith."));
			}
			tooltip.add(Component.m_237113_("\uEF03§fCinders"));
			tooltip.add(Component.m_237113_("\uEF03 §7Similar to fire aspect, inflicting flames."));
			tooltip.add(Component.m_237113_("\uEF03 §7At level 2, flame duration is higher and"));
			tooltip.add(Component.m_237113_("\uEF03 §7deal an extra 3 flame damage on top."));
		} else {
			tooltip.add(Component.m_237113_("§7Secondary - Inferno"));
			tooltip.add(Component.m_237113_("§7Max Level: 2"));
			tooltip.add(Component.m_237113_("§7Incompatible - §cFrost"));
			tooltip.add(Component.m_237113_("§7Recipient: Emissary"));
			tooltip.add(Component.m_237113_("\uEF01 §8Hold Shift for details "));
		}
	}
}
