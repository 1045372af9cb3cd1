package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Shared by the four Smitten (Sievert) armour pieces. The lines describe what
 * SmittenArmorTickProcedure, RadiatedMobEffect and EntityBlockProcedure do with a full set; the
 * figures are display text only. Inserts from index 1, so the list needs at least one entry.
 */
public class SievertArmorTooltipProcedure {
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		if (Screen.m_96638_()) {
			tooltip.add(1, Component.m_237113_("\uEC39 §4Fathomless Armor"));
			tooltip.add(2, Component.m_237113_("\uEF02 §8Details"));
			tooltip.add(3, Component.m_237113_("\uEF03§fRadiance §8(Full-Set Ability)"));
			tooltip.add(4, Component.m_237113_("\uEF03 §7While wearing the full set, gain 1 Radiance"));
			tooltip.add(5, Component.m_237113_("\uEF03 §7every tick, up to 1000. Exhaust stops the gain."));
			tooltip.add(6, Component.m_237113_("\uEF03§fRadiated"));
			tooltip.add(7, Component.m_237113_("\uEF03 §7At 500 Radiance or more, gain §9Radiated§7,"));
			tooltip.add(8, Component.m_237113_("\uEF03 §7granting +2 armor and +5 armor toughness."));
		} else {
			tooltip.add(1, Component.m_237113_("\uEC39 §4Fathomless Armor"));
			tooltip.add(2, Component.m_237113_("\uEF01 §8Hold Shift for details"));
		}
	}
}
