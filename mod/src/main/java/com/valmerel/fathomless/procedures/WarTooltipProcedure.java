/*
 * Appends the War upgrade's tooltip lines to the given list. Four summary lines come first (side,
 * max level, incompatible upgrade and recipient). If Screen.m_96638_() is false, a hint line
 * follows; if it is true, the full details follow.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class WarTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		// With a null list there is nowhere to write, so nothing happens.
		if (tooltip == null)
			return;
		double tooltips = 0;
		// Both branches repeat the same four summary lines, so only the trailing lines differ
		// between the two modes.
		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237113_("\u00A77Side - War"));
			tooltip.add(Component.m_237113_("\u00A77Max Level: 3"));
			tooltip.add(Component.m_237113_("\u00A77Incompatible - \u00A7cElegance"));
			tooltip.add(Component.m_237113_("\u00A77Recipient: Aspect Seeker"));
			tooltip.add(Component.m_237113_("\uEF02 \u00A78Details"));
			// The gilded restriction lines appear only when the stack's gilded value is above
			// zero, so 0 or any negative value hides them.
			if (itemstack.m_41784_().m_128459_("gilded") > 0) {
				tooltip.add(Component.m_237113_("\uEF03\u00A75Gilded"));
				tooltip.add(Component.m_237113_("\uEF03 \u00A77Can only be used on other gilded items."));
				tooltip.add(Component.m_237113_("\uEF03 \u00A77Only useable when near an active Monolith."));
			}
			// The Ensnare description is added in detail mode every time, after any gilded lines.
			tooltip.add(Component.m_237113_("\uEF03\u00A7fEnsnare"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77Inflict \u00A7cSlowness II (00:03)\u00A77 on top of"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77Internal Hellflame. Each level increases"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77Slowness level by 1."));
		} else {
			tooltip.add(Component.m_237113_("\u00A77Side - War"));
			tooltip.add(Component.m_237113_("\u00A77Max Level: 3"));
			tooltip.add(Component.m_237113_("\u00A77Incompatible - \u00A7cElegance"));
			tooltip.add(Component.m_237113_("\u00A77Recipient: Aspect Seeker"));
			tooltip.add(Component.m_237113_("\uEF01 \u00A78Hold Shift for details "));
		}
	}
}
