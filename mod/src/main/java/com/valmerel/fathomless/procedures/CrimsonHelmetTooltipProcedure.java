/*
 * Inserts armor tooltip lines from index 1 on, pushing any later entries down. It adds thirteen
 * lines describing the Warfront and Overflowing Vitality set abilities when Screen.m_96638_() is
 * true, otherwise a two-line Shift prompt.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CrimsonHelmetTooltipProcedure {
	/**
	 * Indexed inserts need at least one existing entry, or add(1, ...) throws
	 * IndexOutOfBoundsException; a null list returns at once.
	 */
	public static void execute(List<Component> tooltip) {
		if (tooltip == null) {
			return;
		}
		if (Screen.m_96638_()) { // If shifting

			tooltip.add(1, Component.m_237113_("\uEC39 §4Fathomless Armor"));
			tooltip.add(2, Component.m_237113_("\uEF02 §8Details"));
            // Each ability header is followed by its wrapped description lines, each its own list
            // entry, so adding or removing a line means renumbering every later index.
            tooltip.add(3, Component.m_237113_("\uEF03§fWarfront §8(Full-Set Ability with Herald/Crimson)"));
            tooltip.add(4, Component.m_237113_("\uEF03 §7Getting hit within 8 seconds of each hit"));
            tooltip.add(5, Component.m_237113_("\uEF03 §7increases your armor and armor toughness"));
            tooltip.add(6, Component.m_237113_("\uEF03 §7by 15% each time. Caps out at 90% armor"));
            tooltip.add(7, Component.m_237113_("\uEF03 §7increase."));
            tooltip.add(8, Component.m_237113_("\uEF03§fOverflowing Vitality §8(Full-Set Ability with Herald)"));
            tooltip.add(9, Component.m_237113_("\uEF03 §7Upon killing any hostile entity, heal back"));
            tooltip.add(10, Component.m_237113_("\uEF03 §710% of the entity's HP as Absorption health."));
            tooltip.add(11, Component.m_237113_("\uEF03 §7Additionally, getting hit while above 3 Warfront"));
            tooltip.add(12, Component.m_237113_("\uEF03 §7stacks will afflict the attacker with "));
            tooltip.add(13, Component.m_237113_("\uEF03 §cEyes on Me (00:08)§7, increasing damage taken."));

        } else {

			// The collapsed form repeats the expanded form's first line, so the header reads the
			// same whether or not Shift is held.
			tooltip.add(1, Component.m_237113_("\uEC39 §4Fathomless Armor"));
			tooltip.add(2, Component.m_237113_("\uEF01 §8Hold Shift for details"));

		}
	}
}
