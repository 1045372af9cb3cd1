/*
 * Appends the Tempo core tooltip: four header lines, then either the detail block or a hold-Shift
 * prompt. When Screen.m_96638_() is true, the detail block adds the Gilded lines if the stack's
 * 'gilded' value is positive, followed by the Allegro, Off-Key and Accent text.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class TempoCoreTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		if (Screen.m_96638_() == true) {
			tooltip.add(Component.m_237113_("\u00A77Core - Tempo"));
			// This literal text mirrors the maxLevel 2 and 'dissonance' blacklist that
			// TempoCoreProcedure writes; neither side reads the other, so they must be kept
			// matching by hand.
			tooltip.add(Component.m_237113_("\u00A77Max Level: 2"));
			tooltip.add(Component.m_237113_("\u00A77Incompatible - \u00A7cDissonance"));
			tooltip.add(Component.m_237113_("\u00A77Recipient: The Muse"));
			tooltip.add(Component.m_237113_("\uEF02 \u00A78Details"));
			// Zero or a negative value leaves out the three Gilded lines.
			if (itemstack.m_41784_().m_128459_("gilded") > 0) {
				tooltip.add(Component.m_237113_("\uEF03\u00A75Gilded"));
				tooltip.add(Component.m_237113_("\uEF03 \u00A77Can only be used on other gilded items."));
				tooltip.add(Component.m_237113_("\uEF03 \u00A77Only useable when near an active Monolith."));
			}
			tooltip.add(Component.m_237113_("\uEF03\u00A7fAllegro"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77Landing parries will reset parry cooldown."));
			tooltip.add(Component.m_237113_("\uEF03\u00A7fOff-Key"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77Parry cooldown is now 2s."));
			tooltip.add(Component.m_237113_("\uEF03\u00A7fAccent"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77On level 2, parries fully reflect 100%"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77of damage"));
		} else {
			// This header is repeated word for word from the expanded branch, so edits must go to
			// both.
			tooltip.add(Component.m_237113_("\u00A77Core - Tempo"));
			tooltip.add(Component.m_237113_("\u00A77Max Level: 2"));
			tooltip.add(Component.m_237113_("\u00A77Incompatible - \u00A7cDissonance"));
			tooltip.add(Component.m_237113_("\u00A77Recipient: The Muse"));
			tooltip.add(Component.m_237113_("\uEF01 \u00A78Hold Shift for details "));
		}
	}
}
