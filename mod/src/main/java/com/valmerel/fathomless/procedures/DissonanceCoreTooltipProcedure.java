/*
 * Appends the Dissonance core's tooltip lines to a non-null list: the same four summary lines,
 * then either a details block or a hold-Shift prompt, chosen by the Screen check. The details add
 * three Gilded lines only when the stack's "gilded" value is positive, then the Assonance and
 * Misfortunate Perfectionist text. The § codes set each line's colour.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class DissonanceCoreTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		// Only the list is null-checked; itemstack is read only in the detailed branch.
		if (tooltip == null)
			return;

		// Both branches repeat the four summary lines, so an edit to one must be copied to the
		// other.
		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237113_("§7Core - Dissonance"));

			tooltip.add(Component.m_237113_("§7Max Level: 3"));

			tooltip.add(Component.m_237113_("§7Incompatible - §cTempo"));

			tooltip.add(Component.m_237113_("§7Recipient: The Muse"));

			tooltip.add(Component.m_237113_("\uef02 §8Details"));

			{
				// Any "gilded" value of 0 or less leaves the three Gilded lines out.
				if (itemstack.m_41784_().m_128459_("gilded") > 0) {
					tooltip.add(Component.m_237113_("\uef03§5Gilded"));

					tooltip.add(Component.m_237113_("\uef03 §7Can only be used on other gilded items."));

					tooltip.add(Component.m_237113_("\uef03 §7Only useable when near an active Monolith."));
				}
			}

			tooltip.add(Component.m_237113_("\uef03§fAssonance"));

			tooltip.add(Component.m_237113_("\uef03 §7Critting while above 0 Resonance Stacks"));

			tooltip.add(Component.m_237113_("\uef03 §7causes a \"Dissonance\" Reaction, dispersing"));

			tooltip.add(Component.m_237113_("\uef03 §7all stacks of Resonance, dealing 3 damage"));

			tooltip.add(Component.m_237113_("\uef03 §7each. Each level increases stack damage"));

			tooltip.add(Component.m_237113_("\uef03 §7by 1."));

			tooltip.add(Component.m_237113_("\uef03§fMisfortunate Perfectionist"));

			tooltip.add(Component.m_237113_("\uef03 §7You can no longer cause \"Resonance\""));

			tooltip.add(Component.m_237113_("\uef03 §7Reactions."));
		} else {
			tooltip.add(Component.m_237113_("§7Core - Dissonance"));

			tooltip.add(Component.m_237113_("§7Max Level: 3"));

			tooltip.add(Component.m_237113_("§7Incompatible - §cTempo"));

			tooltip.add(Component.m_237113_("§7Recipient: The Muse"));

			tooltip.add(Component.m_237113_("\uef01 §8Hold Shift for details "));
		}
	}
}
