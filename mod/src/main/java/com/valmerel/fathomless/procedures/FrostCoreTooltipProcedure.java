/*
 * Adds tooltip lines for the Frost secondary upgrade, showing full details while Screen.m_96638_
 * is true and a short summary with a hint line otherwise. Both branches begin with the same four
 * lines, so edits to the type, max level, incompatibility or recipient text must be made in both.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class FrostCoreTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		// The branch is picked from Screen.m_96638_ alone; the item stack is only read inside the
		// detailed branch.
		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237113_("\u00A77Secondary - Frost"));
			tooltip.add(Component.m_237113_("\u00A77Max Level: 2"));
			tooltip.add(Component.m_237113_("\u00A77Incompatible - \u00A7cInferno"));
			tooltip.add(Component.m_237113_("\u00A77Recipient: Emissary"));
			tooltip.add(Component.m_237113_("\uEF02 \u00A78Details"));
			// The gilded block appears only when the stack's numeric "gilded" tag is above 0, so a
			// missing tag, which reads as 0, leaves it out.
			if ((itemstack.m_41784_().m_128459_("gilded")) > 0) {
				tooltip.add(Component.m_237113_("\uEF03\u00A75Gilded"));
				tooltip.add(Component.m_237113_("\uEF03 \u00A77Can only be used on other gilded items."));
				tooltip.add(Component.m_237113_("\uEF03 \u00A77Only useable when near an active Monolith."));
			}
			// The Frigid lines come after the gilded block, so on gilded stacks they follow those
			// three extra lines.
			tooltip.add(Component.m_237113_("\uEF03\u00A7fFrigid"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77Inflicts \u00A79Chilled (00:06)\u00A77 at level 1. At"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77level 2, upgraded to \u00A79Chilled II (00:08)"));
		} else {
			tooltip.add(Component.m_237113_("\u00A77Secondary - Frost"));
			tooltip.add(Component.m_237113_("\u00A77Max Level: 2"));
			tooltip.add(Component.m_237113_("\u00A77Incompatible - \u00A7cInferno"));
			tooltip.add(Component.m_237113_("\u00A77Recipient: Emissary"));
			tooltip.add(Component.m_237113_("\uEF01 \u00A78Hold Shift for details "));
		}
	}
}
