/*
 * Builds the tooltip text for the Soul Edge core by appending fixed lines to the given list. When
 * Screen.m_96638_() is true, it appends the header, then the Gilded block if the stack's 'gilded'
 * value is above zero, then the Aeroslash and Vacuity descriptions. Otherwise it appends only the
 * header and a hold-Shift prompt.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class SoulEdgeCoreTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		// A null list returns at once, so nothing is read from the stack in that case.
		if (tooltip == null)
			return;
		if (Screen.m_96638_() == true) {
			tooltip.add(Component.m_237113_("\u00A77Core - Soul Edge"));
			tooltip.add(Component.m_237113_("\u00A77Max Level: 3"));
			tooltip.add(Component.m_237113_("\u00A77Incompatible - \u00A7cVainglory"));
			tooltip.add(Component.m_237113_("\u00A77Recipient: Emissary"));
			tooltip.add(Component.m_237113_("\uEF02 \u00A78Details"));
			// Any positive value adds the three Gilded lines, while zero or a negative value skips
			// them.
			if (itemstack.m_41784_().m_128459_("gilded") > 0) {
				tooltip.add(Component.m_237113_("\uEF03\u00A75Gilded"));
				tooltip.add(Component.m_237113_("\uEF03 \u00A77Can only be used on other gilded items."));
				tooltip.add(Component.m_237113_("\uEF03 \u00A77Only useable when near an active Monolith."));
			}
			tooltip.add(Component.m_237113_("\uEF03\u00A7fAeroslash"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77Launches airslashes in the direction you are"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77looking, applying \u00A79Slowness II (00:08) \u00A77and"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77piercing through 3 entities. Cooldowns are"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77increased slightly and damage is reduced slightly "));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77per level."));
			tooltip.add(Component.m_237113_("\uEF03\u00A7fVacuity"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77If any of the Side upgrades are active,"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77aeroslashes will be imbued with their"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77respective gimicks."));
		} else {
			// The first four lines repeat the expanded header word for word, so an edit to one
			// branch needs the same edit in the other.
			tooltip.add(Component.m_237113_("\u00A77Core - Soul Edge"));
			tooltip.add(Component.m_237113_("\u00A77Max Level: 3"));
			tooltip.add(Component.m_237113_("\u00A77Incompatible - \u00A7cVainglory"));
			tooltip.add(Component.m_237113_("\u00A77Recipient: Emissary"));
			tooltip.add(Component.m_237113_("\uEF01 \u00A78Hold Shift for details "));
		}
	}
}
