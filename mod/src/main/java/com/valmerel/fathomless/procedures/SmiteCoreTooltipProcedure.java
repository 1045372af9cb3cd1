/*
 * Appends the smite core's tooltip lines to a list the caller supplies. It always adds a four-line
 * summary, then either the full level-by-level details while Shift is held or a one-line prompt to
 * hold it.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SmiteCoreTooltipProcedure {
	public static void execute(List<Component> tooltip) {
		// A null list adds nothing.
		if (tooltip == null)
			return;
		// The max level, incompatible upgrade and recipient here are fixed text that mirror the
		// tag values SmiteCoreProcedure writes, so changing one means changing both.
		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237113_("§7Core - Smite"));
			tooltip.add(Component.m_237113_("§7Max Level: 3"));
			tooltip.add(Component.m_237113_("§7Incompatible - §cUnstoppable"));
			tooltip.add(Component.m_237113_("§7Recipient: Ink-filled Onyx"));
			tooltip.add(Component.m_237113_("\uef02 §8Details"));
			tooltip.add(Component.m_237113_("\uef03§fTank"));
			tooltip.add(Component.m_237113_("\uef03 §7Increases Summon's attack damage by 2"));
			tooltip.add(Component.m_237113_("\uef03 §7per level."));
			tooltip.add(Component.m_237113_("\uef03§fSpell: Phase"));
			tooltip.add(Component.m_237113_("\uef03 §7On level 2, grants the Phase ability."));
			tooltip.add(Component.m_237113_("\uef03 §7Phase causes the Betrayed to disappear,"));
			tooltip.add(Component.m_237113_("\uef03 §7reappearing 1-0.5 second(s) later."));
			tooltip.add(Component.m_237113_("\uef03§fImbue: Expulsion"));
			tooltip.add(Component.m_237113_("\uef03 §7On level 3, imbues the Summon's vanquish"));
			tooltip.add(Component.m_237113_("\uef03 §7with Expulsion, causing it to deal §9+40%§7"));
			tooltip.add(Component.m_237113_("\uef03 §7damage and inflicting §cSoul Siphon (00:01)§7."));
		} else {
			tooltip.add(Component.m_237113_("§7Core - Smite"));
			tooltip.add(Component.m_237113_("§7Max Level: 3"));
			tooltip.add(Component.m_237113_("§7Incompatible - §cUnstoppable"));
			tooltip.add(Component.m_237113_("§7Recipient: Ink-filled Onyx"));
			tooltip.add(Component.m_237113_("\uef01 §8Hold Shift for details "));
		}
	}
}
