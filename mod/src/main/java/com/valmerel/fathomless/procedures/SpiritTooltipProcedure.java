/*
 * Appends the Spirit core tooltip to the list: a fixed four-line header, then either the detail
 * block when Screen.m_96638_() is true or a hold-Shift prompt. The detail block inserts the three
 * Gilded lines when the stack's 'gilded' value is above zero, before the Bishop's Gambit text.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class SpiritTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		if (Screen.m_96638_() == true) {
			tooltip.add(Component.m_237113_("\u00A77Core - Spirit"));
			// These lines are literal text and are not read from the maxLevel and blacklist tags
			// that SpiritCoreProcedure writes (3 and 'ruin'), so both places need matching edits.
			tooltip.add(Component.m_237113_("\u00A77Max Level: 3"));
			tooltip.add(Component.m_237113_("\u00A77Incompatible - \u00A7cRuin"));
			tooltip.add(Component.m_237113_("\u00A77Recipient: Disk of Alternation"));
			tooltip.add(Component.m_237113_("\uEF02 \u00A78Details"));
			if (itemstack.m_41784_().m_128459_("gilded") > 0) {
				tooltip.add(Component.m_237113_("\uEF03\u00A75Gilded"));
				tooltip.add(Component.m_237113_("\uEF03 \u00A77Can only be used on other gilded items."));
				tooltip.add(Component.m_237113_("\uEF03 \u00A77Only useable when near an active Monolith."));
			}
			tooltip.add(Component.m_237113_("\uEF03\u00A7fBishop's Gambit"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77Arbiters summon 2 fireballs on hit. These"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77fireballs linger above the area for a random"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77delay, before launching at the target. Each"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77level increases fireball quantity by 1."));
		} else {
			// This is the same header as above, without the detail lines.
			tooltip.add(Component.m_237113_("\u00A77Core - Spirit"));
			tooltip.add(Component.m_237113_("\u00A77Max Level: 3"));
			tooltip.add(Component.m_237113_("\u00A77Incompatible - \u00A7cRuin"));
			tooltip.add(Component.m_237113_("\u00A77Recipient: Disk of Alternation"));
			tooltip.add(Component.m_237113_("\uEF01 \u00A78Hold Shift for details "));
		}
	}
}
