package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Inserts the Divine Grace permabuff lines right after the tooltip's first line, at fixed indices,
 * with either the Embracing Grace details or a hold-Shift prompt chosen by the Screen check.
 */
public class DivineGraceTooltipProcedure {
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;

		if (Screen.m_96638_()) {
			// Inserting at index 1 needs at least one line already in the list, or List.add throws
			// IndexOutOfBoundsException.
			tooltip.add(1, Component.m_237113_("\uec39 §4Fathomless Permabuff"));

			tooltip.add(2, Component.m_237113_("\uef02 §8Details"));

			tooltip.add(3, Component.m_237113_("\uef03§fEmbracing Grace"));

			tooltip.add(4, Component.m_237113_("\uef03 §7Disables hallucinations from bumrushing"));

			tooltip.add(5, Component.m_237113_("\uef03 §7you entirely. Can be re-enabled with an"));

			tooltip.add(6, Component.m_237113_("\uef03 §7Immortal Effigy."));
		} else {
			tooltip.add(1, Component.m_237113_("\uec39 §4Fathomless Permabuff"));

			tooltip.add(2, Component.m_237113_("\uef01 §8Hold Shift for details"));
		}
	}
}
