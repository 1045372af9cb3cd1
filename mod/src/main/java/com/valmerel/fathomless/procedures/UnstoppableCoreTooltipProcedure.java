/*
 * Appends the Unstoppable core's tooltip lines to the given list: the four header lines always,
 * then either the detail lines or a hint to hold Shift.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class UnstoppableCoreTooltipProcedure {
	/**
	 * A null list is ignored. The four header lines appear in both branches and repeat the tags set by
	 * UpgradeCoreUnstoppableItem; the details repeat what InkFilledOnyxTooltipProcedure shows for each
	 * Unstoppable level.
	 */
	public static void execute(List<Component> tooltip) {
		if (tooltip == null)
			return;
		// The header is written out in both branches, so any change to it must be made twice.
		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237113_("§7Core - Unstoppable"));
			tooltip.add(Component.m_237113_("§7Max Level: 3"));
			tooltip.add(Component.m_237113_("§7Incompatible - §cSmite"));
			tooltip.add(Component.m_237113_("§7Recipient: Ink-filled Onyx"));
			// The details start here: an Unstoppable section, then a Taunt section whose lines say
			// what levels 2 and 3 add.
			tooltip.add(Component.m_237113_("\uef02 §8Details"));
			tooltip.add(Component.m_237113_("\uef03§fUnstoppable"));
			tooltip.add(Component.m_237113_("\uef03 §7The Betrayed gains an extra 10 health and"));
			tooltip.add(Component.m_237113_("\uef03 §70.25 knockback resistance per level."));
			tooltip.add(Component.m_237113_("\uef03§fTaunt (15s)"));
			tooltip.add(Component.m_237113_("\uef03 §7On level 2, the Summon can force the target"));
			tooltip.add(Component.m_237113_("\uef03 §7to aggro towards it."));
			tooltip.add(Component.m_237113_("\uef03 §7On level 3, Taunt also inflicts"));
			tooltip.add(Component.m_237113_("\uef03 §cWeakness I (00:30)§7 to the taunted."));
		} else {
			tooltip.add(Component.m_237113_("§7Core - Unstoppable"));
			tooltip.add(Component.m_237113_("§7Max Level: 3"));
			tooltip.add(Component.m_237113_("§7Incompatible - §cSmite"));
			tooltip.add(Component.m_237113_("§7Recipient: Ink-filled Onyx"));
			// The list is only appended to, so lines already in it stay above these.
			tooltip.add(Component.m_237113_("\uef01 §8Hold Shift for details "));
		}
	}
}
