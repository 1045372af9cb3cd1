/*
 * Inserts blank lines into a tooltip directly after its first entry. It adds nine when
 * Screen.m_96638_ is true and four otherwise.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class PlunderedManuscriptTooltipProcedure {
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		if (Screen.m_96638_()) {
			// Insertion at index 1 requires the list to hold at least one entry already, or
			// List.add throws.
			tooltip.add(1, Component.m_237113_(""));
			tooltip.add(2, Component.m_237113_(""));
			tooltip.add(3, Component.m_237113_(""));
			tooltip.add(4, Component.m_237113_(""));
			tooltip.add(5, Component.m_237113_(""));
			tooltip.add(6, Component.m_237113_(""));
			tooltip.add(7, Component.m_237113_(""));
			tooltip.add(8, Component.m_237113_(""));
			tooltip.add(9, Component.m_237113_(""));
		} else {
			// Consecutive indices keep the blanks in order and push every earlier entry after the
			// first further down.
			tooltip.add(1, Component.m_237113_(""));
			tooltip.add(2, Component.m_237113_(""));
			tooltip.add(3, Component.m_237113_(""));
			tooltip.add(4, Component.m_237113_(""));
		}
	}
}
