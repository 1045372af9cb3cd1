/*
 * Adds the effigy's lines to an item tooltip: a permabuff header, then either a short hint or,
 * while Shift is held, a details block. A null list is ignored.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ImmortalEffigyTooltipProcedure {
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		// Lines are inserted at fixed indices starting at 1, so the list must already hold at
		// least one entry, or List.add throws.
		if (Screen.m_96638_()) {
			tooltip.add(1, Component.m_237113_("\uec39 " + ChatFormatting.DARK_RED + "Fathomless Permabuff"));
			tooltip.add(2, Component.m_237113_("\uef02 " + ChatFormatting.DARK_GRAY + "Details"));
			tooltip.add(3, Component.m_237113_("\uef03" + ChatFormatting.WHITE + "Hallucinations"));
			tooltip.add(4, Component.m_237113_("\uef03 " + ChatFormatting.GRAY + "Re-enables Hallucinations if you"));
			tooltip.add(5, Component.m_237113_("\uef03 " + ChatFormatting.GRAY + "previously used a Divine Grace."));
		} else {
			tooltip.add(1, Component.m_237113_("\uec39 " + ChatFormatting.DARK_RED + "Fathomless Permabuff"));
			tooltip.add(2, Component.m_237113_("\uef01 " + ChatFormatting.DARK_GRAY + "Hold Shift for details"));
		}
	}
}
