/*
 * Inserts tooltip lines right after index 0, using a long list when Screen.m_96638_ is true and
 * three lines otherwise. The tooltip must already hold at least one line, or add(1, ...) throws.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class PossessedLetterTooltipProcedure {
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		if (Screen.m_96638_()) {
			tooltip.add(1, Component.m_237113_("\uec39 \u00a74Fathomless Permabuff"));
			tooltip.add(2, Component.m_237113_("\u00a78Dropped by the \"Ashes, Ashes\" Advancement"));
			// Inserting again at 2 pushes the advancement line down, and each later insert lands
			// above it. It ends up last, at index 8.
			tooltip.add(2, Component.m_237113_("\uef02 \u00a78Details"));
			tooltip.add(3, Component.m_237113_("\uef03\uef05\u00a7fWeapon Bonus \u00a78(Emissary)"));
			tooltip.add(4, Component.m_237113_("\uef03 \u00a72+50% Effect Duration"));
			tooltip.add(5, Component.m_237113_("\uef03 \u00a72+3 Airslash Damage"));
			tooltip.add(6, Component.m_237113_("\uef03\u00a7fDevotion"));
			tooltip.add(7, Component.m_237113_("\uef03 \u00a77While under 50% HP, take 25% less damage "));
		} else {
			tooltip.add(1, Component.m_237113_("\uec39 \u00a74Fathomless Permabuff"));
			tooltip.add(2, Component.m_237113_("\u00a78Dropped by the \"Ashes, Ashes\" Advancement"));
			tooltip.add(3, Component.m_237113_("\uef01 \u00a78Hold Shift for details"));
		}
	}
}
