/*
 * Appends a skeleton tooltip: when Screen.m_96638_() is true, two lines holding only the prefix
 * characters used by the core tooltips' detail lines; otherwise the same hold-Shift prompt. A null
 * list adds nothing.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class TooltipPresetProcedure {
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		if (Screen.m_96638_() == true) {
			tooltip.add(Component.m_237113_("\uEF02 "));
			tooltip.add(Component.m_237113_("\uEF03"));
		} else {
			tooltip.add(Component.m_237113_("\uEF01 \u00A78Hold Shift for details "));
		}
	}
}
