/*
 * Builds the Lethality core's tooltip: the core name, max level, the conflicting Armor core and
 * the recipient, plus the Serration and Deluge details while Shift is held.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class LethalityCoreTooltipProcedure {
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		// The four summary lines are repeated in both branches, so they must be kept in step.
		// Unlike the Inferno tooltip, this one reads nothing from the stack.
		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237113_("§7Core - Lethality"));
			tooltip.add(Component.m_237113_("§7Max Level: 2"));
			tooltip.add(Component.m_237113_("§7Incompatible - §cArmor"));
			tooltip.add(Component.m_237113_("§7Recipient: Ink-filled Onyx"));
			tooltip.add(Component.m_237113_("\uEF02 §8Details"));
			tooltip.add(Component.m_237113_("\uEF03§fSerration"));
			tooltip.add(Component.m_237113_("\uEF03 §7Every attack (except kick) landed by"));
			tooltip.add(Component.m_237113_("\uEF03 §7the Betrayed now inflicts §cBleeding II (00:06)§7."));
			tooltip.add(Component.m_237113_("\uEF03§fImbue: Deluge"));
			tooltip.add(Component.m_237113_("\uEF03 §7On level 2, also inflict §cDeluge I (00:08)§7."));
		} else {
			tooltip.add(Component.m_237113_("§7Core - Lethality"));
			tooltip.add(Component.m_237113_("§7Max Level: 2"));
			tooltip.add(Component.m_237113_("§7Incompatible - §cArmor"));
			tooltip.add(Component.m_237113_("§7Recipient: Ink-filled Onyx"));
			tooltip.add(Component.m_237113_("\uEF01 §8Hold Shift for details "));
		}
	}
}
