/*
 * Builds the tooltip for a permabuff item. Both branches insert the title and trade line at
 * indices 1 and 2. m_96638_() decides whether indices 3 to 5 hold the details or index 3 holds the
 * Hold Shift prompt.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ButchersCompoundTooltipProcedure {
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		if (Screen.m_96638_()) {
			// Indices start at 1, so the list must already hold one entry or add throws
			// IndexOutOfBoundsException.
			tooltip.add(1, Component.m_237113_(("\uEC39 \u00A74Fathomless Permabuff")));
			tooltip.add(2, Component.m_237113_(("\u00A77" + "Traded by Embodiment Archivists")));
			tooltip.add(3, Component.m_237113_(("\uEF02 \u00A78Details")));
			tooltip.add(4, Component.m_237113_(("\uEF03" + "\u00A7f" + "Minor Damage Buff")));
			tooltip.add(5, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "Increases damage dealt by 10%.")));
		} else {
			tooltip.add(1, Component.m_237113_(("\uEC39 \u00A74Fathomless Permabuff")));
			tooltip.add(2, Component.m_237113_(("\u00A77" + "Traded by Embodiment Archivists")));
			tooltip.add(3, Component.m_237113_(("\uEF01 \u00A78Hold Shift for details")));
		}
	}
}
