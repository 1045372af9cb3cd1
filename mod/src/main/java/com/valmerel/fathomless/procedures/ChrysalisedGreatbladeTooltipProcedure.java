/*
 * Inserts the relic weapon's tooltip at indices from 1. When m_96638_() is true, a Details header
 * and the Crystallize and Hold Fast sections fill indices 2 to 10; otherwise index 2 holds a Hold
 * Shift prompt.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ChrysalisedGreatbladeTooltipProcedure {
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		if (Screen.m_96638_()) {
			// Inserting at index 1 needs an existing entry at 0; an empty list makes add throw
			// IndexOutOfBoundsException.
			tooltip.add(1, Component.m_237113_(("\uEF05 \u00A76Relic Weapon")));
			tooltip.add(2, Component.m_237113_(("\uEF02 \u00A78Details")));
			tooltip.add(3, Component.m_237113_(("\uEF03" + "\u00A7f" + "Crystallize (6s)")));
			tooltip.add(4, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "Right click to briefly gain a speed boost")));
			tooltip.add(5, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "and swing after a short delay. Entities")));
			tooltip.add(6, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "hit by the slash take medium damage and")));
			// The effect name, level and duration are fixed text; nothing here reads the effect.
			tooltip.add(7, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "get afflicted with " + "\u00A7c" + "Budding Growth IV (00:04)" + "\u00A77" + ".")));
			tooltip.add(8, Component.m_237113_(("\uEF03" + "\u00A7f" + "Imbuement: Hold Fast")));
			tooltip.add(9, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "While held in any hand, take 25% less")));
			tooltip.add(10, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "damage.")));
		} else {
			tooltip.add(1, Component.m_237113_(("\uEF05 \u00A76Relic Weapon")));
			tooltip.add(2, Component.m_237113_(("\uEF01 \u00A78Hold Shift for details")));
		}
	}
}
