/*
 * Adds tooltip lines for the Glory core, showing full details while Screen.m_96638_ is true and a
 * short summary with a shift hint otherwise. The shared opening lines match what
 * GloryCoreProcedure writes to the tag: Glory as the core, Identity as incompatible, Aspect Seeker
 * as recipient, max level 2, so changing one side means checking the other.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GloryTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		double tooltips = 0;
		// A null tooltip list returns before this point, but the item stack is still read in the
		// detailed branch, so it must be non-null when details are shown.
		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237113_("\u00A77Core - Glory"));
			tooltip.add(Component.m_237113_("\u00A77Max Level: 2"));
			tooltip.add(Component.m_237113_("\u00A77Incompatible - \u00A7cIdentity"));
			tooltip.add(Component.m_237113_("\u00A77Recipient: Aspect Seeker"));
			tooltip.add(Component.m_237113_("\uEF02 \u00A78Details"));
			// The gilded lines are added only when the numeric "gilded" tag is above 0; a stack
			// without that tag reads 0 and skips them.
			if ((itemstack.m_41784_().m_128459_("gilded")) > 0) {
				tooltip.add(Component.m_237113_("\uEF03\u00A75Gilded"));
				tooltip.add(Component.m_237113_("\uEF03 \u00A77Can only be used on other gilded items."));
				tooltip.add(Component.m_237113_("\uEF03 \u00A77Only useable when near an active Monolith."));
			}
			// The Apothic Prance description is split over four lines of fixed width, so any
			// rewording has to be rewrapped by hand.
			tooltip.add(Component.m_237113_("\uEF03\u00A7fApothic Prance"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77Quickly dash forward a medium distance with"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77sustained upward velocity. Damage taken during"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77the dash is lessened by 50%. Cooldown is"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77lowered significantly at level 2."));
		} else {
			// The summary repeats the first four detail lines, so they must be kept the same in
			// both branches.
			tooltip.add(Component.m_237113_("\u00A77Core - Glory"));
			tooltip.add(Component.m_237113_("\u00A77Max Level: 2"));
			tooltip.add(Component.m_237113_("\u00A77Incompatible - \u00A7cIdentity"));
			tooltip.add(Component.m_237113_("\u00A77Recipient: Aspect Seeker"));
			tooltip.add(Component.m_237113_("\uEF01 \u00A78Hold Shift for details "));
		}
	}
}
