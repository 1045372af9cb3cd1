/*
 * Adds the permabuff item's tooltip: a header and a drop note every time, then either the
 * resistance-buff details when Screen.m_96638_ returns true or a prompt to hold Shift.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SanguineTooltipProcedure {
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		if (Screen.m_96638_()) {
			// Inserting at index 1 needs a list with at least one entry, and each later index then
			// equals the list's current size.
			tooltip.add(1, Component.m_237113_("\uEC39 " + "§4Fathomless Permabuff"));
			tooltip.add(2, Component.m_237113_("§7Dropped by Cultists found in structures"));
			tooltip.add(3, Component.m_237113_("\uEF02 " + "§8Details"));
			tooltip.add(4, Component.m_237113_("\uEF03" + "§fMinor Resistance Buff"));
			tooltip.add(5, Component.m_237113_("\uEF03 " + "§7Grants a +10% damage resistance buff."));
		} else {
			tooltip.add(1, Component.m_237113_("\uEC39 " + "§4Fathomless Permabuff"));
			tooltip.add(2, Component.m_237113_("§7Dropped by Cultists found in structures"));
			tooltip.add(3, Component.m_237113_("\uEF01 " + "§8Hold Shift for details"));
		}
	}
}
