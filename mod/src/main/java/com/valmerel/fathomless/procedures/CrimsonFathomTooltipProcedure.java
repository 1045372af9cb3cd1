/*
 * Inserts fixed lore lines into an item tooltip from index 1 on: five detail lines when
 * Screen.m_96638_() is true, otherwise a two-line Shift prompt.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CrimsonFathomTooltipProcedure {
	/**
	 * List.add(1, ...) throws IndexOutOfBoundsException unless the list already holds at least one
	 * entry; a null list is ignored.
	 */
	public static void execute(List<Component> tooltip) {
		if (tooltip == null) {
			return;
		}
		if (Screen.m_96638_()) { // If shifting

			tooltip.add(1, Component.m_237113_("\uEC39 §4§kFathomless Item"));
			tooltip.add(2, Component.m_237113_("\uEF02 §8Details"));
			tooltip.add(3, Component.m_237113_("\uEF03§7[Lore]"));
			tooltip.add(4, Component.m_237113_("\uEF03 §7Demented vestige to remember"));
			tooltip.add(5, Component.m_237113_("\uEF03 §7everything, and nothing."));

		} else {

			tooltip.add(1, Component.m_237113_("\uEC39 §4§kFathomless Item"));
			tooltip.add(2, Component.m_237113_("\uEF01 §8Hold Shift for details"));

		}
	}
}
