/*
 * Appends the Overture core's tooltip to the end of the list, unlike the Muse tooltip, which
 * inserts at counted indices. Both views start with the same four summary lines. When
 * Screen.m_96638_() is true, a Details header follows, then a Gilded section if the stack's gilded
 * value is above zero, then the Fortissimo and Overheat descriptions. Otherwise a Shift prompt
 * follows the summary.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class OvertureCoreTooltipProcedure {

	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237113_("\u00A77" + "Core - Overture"));
			// Max level, incompatibility and recipient are fixed text here. They must be kept in
			// step with the maxLevel, blacklist and recipient values that OvertureCoreProcedure
			// stores.
			tooltip.add(Component.m_237113_("\u00A77" + "Max Level: 2"));
			tooltip.add(Component.m_237113_("\u00A77" + "Incompatible - \u00A7c" + "Choir"));
			tooltip.add(Component.m_237113_("\u00A77" + "Recipient: The Muse"));

			tooltip.add(Component.m_237113_("\uEF02" + " \u00A78" + "Details"));

			// The Gilded lines sit between Details and Fortissimo and are left out when the value
			// is zero.
			if (itemstack.m_41784_().m_128459_("gilded") > 0) {
				tooltip.add(Component.m_237113_("\uEF03" + "\u00A7" + "5Gilded"));
				tooltip.add(Component.m_237113_("\uEF03" + " \u00A77" + "Can only be used on other gilded items."));
				tooltip.add(Component.m_237113_("\uEF03" + " \u00A77" + "Only useable when near an active Monolith."));

			}

			// A base of 8 seconds plus 3 per level matches the Muse tooltip's 5 + 3 * overture:
			// level 1 gives 8 and level 2 gives 11.
			tooltip.add(Component.m_237113_("\uEF03" + "\u00A7" + "fFortissimo"));
			tooltip.add(Component.m_237113_("\uEF03" + " \u00A77" + "Triggering a \"Resonance\" Reaction will"));
			tooltip.add(Component.m_237113_("\uEF03" + " \u00A77" + "ignite the target and inflict Internal"));
			tooltip.add(Component.m_237113_("\uEF03" + " \u00A77" + "Hellflame for 8 seconds. Each"));
			tooltip.add(Component.m_237113_("\uEF03" + " \u00A77" + "level increases the duration by 3s."));

			tooltip.add(Component.m_237113_("\uEF03" + "\u00A7" + "fOverheat"));
			tooltip.add(Component.m_237113_("\uEF03" + " \u00A77" + "Parrying with Level 2 Tempo will inflict"));
			tooltip.add(Component.m_237113_("\uEF03" + " \u00A77" + "the attacker with Fortissimo at a much"));
			tooltip.add(Component.m_237113_("\uEF03" + " \u00A77" + "lesser degree."));

		} else {
			tooltip.add(Component.m_237113_("\u00A77" + "Core - Overture"));
			tooltip.add(Component.m_237113_("\u00A77" + "Max Level: 2"));
			tooltip.add(Component.m_237113_("\u00A77" + "Incompatible - \u00A7c" + "Choir"));
			tooltip.add(Component.m_237113_("\u00A77" + "Recipient: The Muse"));

			tooltip.add(Component.m_237113_("\uEF01" + " \u00A78" + "Hold Shift for details "));
		}
	}

}
