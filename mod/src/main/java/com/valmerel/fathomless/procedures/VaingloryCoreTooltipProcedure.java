/*
 * Appends tooltip lines for the Vainglory core to the given list. Both forms begin with the same
 * four lines: type, max level, incompatibility and recipient. When Screen.m_96638_() is true,
 * detail lines follow; otherwise the last line asks the player to hold Shift.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class VaingloryCoreTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		// A null list returns without touching itemstack. itemstack is read only in the m_96638_
		// branch.
		if (tooltip == null)
			return;
		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237113_("\u00a77Core - Vainglory"));
			tooltip.add(Component.m_237113_("\u00a77Max Level: 3"));
			tooltip.add(Component.m_237113_("\u00a77Incompatible - \u00a7cSoul Edge"));
			tooltip.add(Component.m_237113_("\u00a77Recipient: Emissary"));
			tooltip.add(Component.m_237113_("\uef02 \u00a78Details"));
			// Only the "gilded" entry is read from the stack. The three gilded lines appear when
			// it is above 0, the same test UpgradeCoreButtonProcedure applies. The max level and
			// recipient lines are fixed text.
			if (itemstack.m_41784_().m_128459_("gilded") > 0) {
				tooltip.add(Component.m_237113_("\uef03\u00a75Gilded"));
				tooltip.add(Component.m_237113_("\uef03 \u00a77Can only be used on other gilded items."));
				tooltip.add(Component.m_237113_("\uef03 \u00a77Only useable when near an active Monolith."));
			}
			tooltip.add(Component.m_237113_("\uef03\u00a7fMighty Blade"));
			tooltip.add(Component.m_237113_("\uef03 \u00a77Increases damage percentage by"));
			tooltip.add(Component.m_237113_("\uef03 \u00a7780% for each level. "));
			tooltip.add(Component.m_237113_("\uef03\u00a7fHefty"));
			tooltip.add(Component.m_237113_("\uef03 \u00a7750% knockback bonus, bypassing"));
			tooltip.add(Component.m_237113_("\uef03 \u00a77knockback resistance for each level."));
			tooltip.add(Component.m_237113_("\uef03\u00a7fTaxing Bellow"));
			tooltip.add(Component.m_237113_("\uef03 \u00a77Increases swing cooldown by 30 ticks"));
			tooltip.add(Component.m_237113_("\uef03 \u00a77each level."));
		} else {
			tooltip.add(Component.m_237113_("\u00a77Core - Vainglory"));
			tooltip.add(Component.m_237113_("\u00a77Max Level: 3"));
			tooltip.add(Component.m_237113_("\u00a77Incompatible - \u00a7cSoul Edge"));
			tooltip.add(Component.m_237113_("\u00a77Recipient: Emissary"));
			tooltip.add(Component.m_237113_("\uef01 \u00a78Hold Shift for details "));
		}
	}
}
