/*
 * Adds the shield's tooltip lines: a short form, or a detailed form about healing after six blocks
 * when Screen.m_96638_ returns true.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SanguineShieldTooltipProcedure {
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		if (Screen.m_96638_()) {
			// Lines are inserted at fixed indices starting at 1, so the list must already hold at
			// least one entry or add throws.
			tooltip.add(1, Component.m_237113_("\uEC39 " + "§4Fathomless Weapon"));
			tooltip.add(2, Component.m_237113_("\uEF02 " + "§8Details"));
			tooltip.add(3, Component.m_237113_("\uEF03" + "§fBloodpuddle"));
			tooltip.add(4, Component.m_237113_("\uEF03 " + "§7After 6 blocks, heal HP equal to:"));
			tooltip.add(5, Component.m_237113_("\uEF03 " + "§71 + 10% of every blocked attack"));
		} else {
			tooltip.add(1, Component.m_237113_("\uEC39 " + "§4Fathomless Weapon"));
			tooltip.add(2, Component.m_237113_("\uEF01 " + "§8Hold Shift for details"));
		}
	}
}
