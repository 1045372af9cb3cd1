/*
 * Inserts the relic spear's tooltip at indices from 1. When m_96638_() is true, a Details header
 * and the Implosion and Butterfly sections fill indices 2 to 10; otherwise index 2 holds a Hold
 * Shift prompt.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ChrysalisedSpearTooltipProcedure {
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		if (Screen.m_96638_()) {
			// Inserting at index 1 needs an existing entry at 0; an empty list makes add throw
			// IndexOutOfBoundsException.
			tooltip.add(1, Component.m_237113_(("\uEF05 \u00A76Relic Weapon")));
			tooltip.add(2, Component.m_237113_(("\uEF02 \u00A78Details")));
			tooltip.add(3, Component.m_237113_(("\uEF03" + "\u00A7f" + "Implosion")));
			// The duration, the 10% per level and the 2 blocks are fixed text, not read from any
			// effect or attribute.
			tooltip.add(4, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "Each hit afflicts " + "\u00A7c" + "Budding Growth (00:04)" + "\u00A77" + ".")));
			tooltip.add(5, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "This effect stacks, lowering movement speed")));
			tooltip.add(6, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "by 10% each level. When the effect expires,")));
			tooltip.add(7, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "the target will implode, dealing high damage.")));
			tooltip.add(8, Component.m_237113_(("\uEF03" + "\u00A7f" + "Imbuement: Butterfly")));
			tooltip.add(9, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "When held in any hand, reach is increased by")));
			tooltip.add(10, Component.m_237113_(("\uEF03" + " " + "\u00A77" + "2 blocks for entities and blocks.")));
		} else {
			tooltip.add(1, Component.m_237113_(("\uEF05 \u00A76Relic Weapon")));
			tooltip.add(2, Component.m_237113_(("\uEF01 \u00A78Hold Shift for details")));
		}
	}
}
