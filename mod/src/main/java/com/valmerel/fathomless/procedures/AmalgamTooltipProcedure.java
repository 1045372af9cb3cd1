/*
 * Fills in an item's tooltip description, adding a longer detail block only while Shift is held.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AmalgamTooltipProcedure {
	/**
	 * Lines are inserted at fixed positions starting at index 1, so the list must already hold at
	 * least one entry or add throws IndexOutOfBoundsException. Entries already after index 0 are
	 * pushed down.
	 */
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		// With Shift held, ten lines go at indices 1 to 10. Otherwise three lines go at indices 1
		// to 3, the last one prompting for Shift.
		if (Screen.m_96638_()) {
			tooltip.add(1, Component.m_237113_("\uEC39 \u00A74Temporary Buff"));
			tooltip.add(2, Component.m_237113_("\u00A77Found in various structures"));
			tooltip.add(3, Component.m_237113_("\uEF02 \u00A78Details"));
			tooltip.add(4, Component.m_237113_("\uEF03\u00A7fFaltering Protection"));
			tooltip.add(5, Component.m_237113_("\uEF03 \u00A77Temporarily halts hallucinations from"));
			tooltip.add(6, Component.m_237113_("\uEF03 \u00A77appearing. Hallucinations increase the"));
			tooltip.add(7, Component.m_237113_("\uEF03 \u00A77chance of a Chase being initiated."));
			tooltip.add(8, Component.m_237113_("\uEF03\u00A77[Lore]"));
			tooltip.add(9, Component.m_237113_("\uEF03 \u00A77A horrific amalgmation of Glory and"));
			tooltip.add(10, Component.m_237113_("\uEF03 \u00A77Elegance. They will never co-exist."));
		} else {
			tooltip.add(1, Component.m_237113_("\uEC39 \u00A74Temporary Buff"));
			tooltip.add(2, Component.m_237113_("\u00A77Found in various structures"));
			tooltip.add(3, Component.m_237113_("\uEF01 \u00A78Hold Shift for details"));
		}
	}
}
