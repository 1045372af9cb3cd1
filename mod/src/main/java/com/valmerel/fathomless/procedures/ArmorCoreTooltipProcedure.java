/*
 * Appends the armor core's tooltip lines: holding Shift adds a details section, otherwise a prompt
 * to hold it is shown. The text is hard-coded and repeats the tag values set in
 * ArmorCoreProcedure, so a change to one needs a matching change to the other.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ArmorCoreTooltipProcedure {
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		// The § codes set colours, and the first four lines are the same in both branches, so the
		// summary does not change with Shift.
		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237113_("§7Core - Armor"));
			tooltip.add(Component.m_237113_("§7Max Level: 2"));
			tooltip.add(Component.m_237113_("§7Incompatible - §cLethality"));
			tooltip.add(Component.m_237113_("§7Recipient: Ink-filled Onyx"));
			tooltip.add(Component.m_237113_("\uEF02 §8Details"));
			tooltip.add(Component.m_237113_("\uEF03§fClass: Reserve"));
			tooltip.add(Component.m_237113_("\uEF03 §7Increases Summon's Armor by 10,"));
			tooltip.add(Component.m_237113_("\uEF03 §7totalling to 20 Armor."));
			tooltip.add(Component.m_237113_("\uEF03§fClass: Guardian"));
			tooltip.add(Component.m_237113_("\uEF03 §7On level 2, increases the Summon's"));
			tooltip.add(Component.m_237113_("\uEF03 §7Armor Toughness by 8."));
		} else {
			tooltip.add(Component.m_237113_("§7Core - Armor"));
			tooltip.add(Component.m_237113_("§7Max Level: 2"));
			tooltip.add(Component.m_237113_("§7Incompatible - §cLethality"));
			tooltip.add(Component.m_237113_("§7Recipient: Ink-filled Onyx"));
			tooltip.add(Component.m_237113_("\uEF01 §8Hold Shift for details "));
		}
	}
}
