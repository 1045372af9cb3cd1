/*
 * Inserts the Needlade's tooltip lines at fixed indices starting at 1. First comes a Relic Weapon
 * header. When Screen.m_96638_() is true, a Details section follows with a 20-second ability and
 * its three effects; otherwise a prompt to hold Shift follows.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class NeedladeTooltipProcedure {

	/**
	 * Indices are fixed rather than counted, so the list must already hold one line, or the insert
	 * at index 1 throws.
	 */
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		if (Screen.m_96638_()) {

			tooltip.add(1, Component.m_237113_("\uEF05 " + "\u00A76" + "Relic Weapon"));
			tooltip.add(2, Component.m_237113_("\uEF02 " + "\u00A78" + "Details"));
			tooltip.add(3, Component.m_237113_("\uEF03" + "\u00A7" + "fOkay This is Ridiculous (20s)"));
			tooltip.add(4, Component.m_237113_("\uEF03 " + "\u00A77" + "When off cooldown, afflict " + "\u00A7" + "cWither II (00:05)\u00A77," + ""));
			tooltip.add(5, Component.m_237113_("\uEF03 " + "\u00A7" + "cPoison II (00:05)\u00A77, \u00A7" + "cNausea II (00:05)\u00A77."));

		} else {
			tooltip.add(1, Component.m_237113_("\uEF05 " + "\u00A76" + "Relic Weapon"));
			tooltip.add(2, Component.m_237113_("\uEF01 " + "\u00A78" + "Hold Shift for details"));
		}
	}

}
