/*
 * Builds the Identity core's tooltip lines, choosing a short form or a detailed form by whether
 * Shift is held while the tooltip is built.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class IdentityTooltipProcedure {
	/**
	 * Appends to the end of tooltip, and a null tooltip adds nothing. The four header lines repeat the
	 * tags UpgradeCoreIdentityItem sets; the details describe the identity branch of
	 * AspectseekerUseRightProcedure.
	 */
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		// With Shift held, the header is followed by the details; otherwise a single hint line
		// follows it.
		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237113_("\u00A77Core - Identity"));
			tooltip.add(Component.m_237113_("\u00A77Max Level: 3"));
			tooltip.add(Component.m_237113_("\u00A77Incompatible - \u00A7cGlory"));
			tooltip.add(Component.m_237113_("\u00A77Recipient: Aspect Seeker"));
			tooltip.add(Component.m_237113_("\uEF02 \u00A78Details"));
			// m_128459_ reads a double from the stack's tag, and a missing gilded key reads as 0,
			// so the Gilded lines appear only for a positive value.
			if ((itemstack.m_41784_().m_128459_("gilded")) > 0) {
				tooltip.add(Component.m_237113_("\uEF03\u00A75Gilded"));
				tooltip.add(Component.m_237113_("\uEF03 \u00A77Can only be used on other gilded items."));
				tooltip.add(Component.m_237113_("\uEF03 \u00A77Only useable when near an active Monolith."));
			}
			tooltip.add(Component.m_237113_("\uEF03\u00A7fIdentity"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77Right click to teleport up to 8 blocks in the"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77direction you are looking, then be slowed"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77briefly. Cooldown and slowness are lowered"));
			tooltip.add(Component.m_237113_("\uEF03 \u00A77with each level."));
		} else {
			// These four header lines match the detailed branch, so a change to the header must be
			// made in both branches.
			tooltip.add(Component.m_237113_("\u00A77Core - Identity"));
			tooltip.add(Component.m_237113_("\u00A77Max Level: 3"));
			tooltip.add(Component.m_237113_("\u00A77Incompatible - \u00A7cGlory"));
			tooltip.add(Component.m_237113_("\u00A77Recipient: Aspect Seeker"));
			tooltip.add(Component.m_237113_("\uEF01 \u00A78Hold Shift for details "));
		}
	}
}
