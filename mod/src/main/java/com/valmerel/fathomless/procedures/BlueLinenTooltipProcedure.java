/*
 * Inserts the weapon's tooltip at fixed indices from 1, after the entry at index 0. When
 * m_96638_() is true it writes eleven detail lines; otherwise it writes two lines ending in a Hold
 * Shift prompt.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BlueLinenTooltipProcedure {
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		if (Screen.m_96638_()) {
			// Inserting at index 1 needs an existing entry; on an empty list List.add throws
			// IndexOutOfBoundsException.
			tooltip.add(1, Component.m_237113_(("\uEC39 \u00A74Fathomless Weapon")));
			tooltip.add(2, Component.m_237113_(("\uEF02 \u00A78Details")));
			// "(20s)" matches the 400 that BlueLinenHitProcedure passes to m_41524_.
			tooltip.add(3, Component.m_237113_(("\uEF03" + "\u00A7f" + "Backloaded (20s)")));
			tooltip.add(4, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "Every attack stores 2 damage in the")));
			tooltip.add(5, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "weapon. When critting a target, unleash")));
			tooltip.add(6, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "all built-up damage as magic damage")));
			tooltip.add(7, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "after 1 a second delay. This damage is")));
			tooltip.add(8, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "GREATLY reduced by armor.")));
			tooltip.add(9, Component.m_237113_(("\uEF03" + "\u00A7f" + "Veilpierce")));
			// 0.5 damage per 2 armor points is the 0.25 per-point factor in BlueLinenHitProcedure.
			tooltip.add(10, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "For every 2 points of armor on the")));
			tooltip.add(11, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "target, deal an 0.5 extra damage.")));
		} else {
			tooltip.add(1, Component.m_237113_(("\uEC39 \u00A74Fathomless Weapon")));
			tooltip.add(2, Component.m_237113_(("\uEF01 \u00A78Hold Shift for details")));
		}
	}
}
