/*
 * Builds an item's tooltip by inserting lines into the given list right after its first entry.
 * When Screen.m_96638_() is true it adds a longer block that depends on the stack's tag; otherwise
 * it adds a two-line block. A double counter marks where the next block starts, so the blocks
 * stack in order. The number lines show tag values and cooldowns in seconds, using the same
 * formulas as AspectseekerUseRightProcedure.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class AspectSeekerTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		// Insert cursor: line k of a block goes at index cursor+k, so the list must already hold
		// at least one entry or add(1, …) throws IndexOutOfBoundsException.
		double tooltips = 0;
		tooltips = 0;
		if (Screen.m_96638_()) {
			tooltip.add((int) (tooltips + 1), Component.m_237113_(""));
			tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
			tooltip.add((int) (tooltips + 3), Component.m_237113_(""));
			tooltip.add((int) (tooltips + 4), Component.m_237113_(""));
			tooltip.add((int) (tooltips + 5), Component.m_237113_(""));
			tooltips = tooltips + 5;
			// The tag is created if missing and an absent key reads as 0, so these optional blocks
			// are skipped on a fresh stack.
			if (itemstack.m_41784_().m_128459_("") > 0) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 3), Component.m_237113_(""));
				tooltips = tooltips + 3;
			}
			tooltip.add((int) (tooltips + 1), Component.m_237113_(""));
			tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
			tooltip.add((int) (tooltips + 3), Component.m_237113_(""));
			tooltip.add((int) (tooltips + 4), Component.m_237113_(""));
			tooltips = tooltips + 4;
			if (itemstack.m_41784_().m_128459_("") > 0) {
				// Cooldown ticks 230 - v*30, divided by 20 ticks per second and rounded: for v = 1
				// that is 200 / 20 = 10.
				tooltip.add((int) (tooltips + 1),
						Component.m_237113_("" + (Math.round((230.0 - (((double) (itemstack.m_41784_().m_128459_(""))) * 30.0)) / 20.0)) + "" + itemstack.m_41784_().m_128459_("")));
				tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 3), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 4), Component.m_237113_(""));
				tooltips = tooltips + 4;
			} else if (itemstack.m_41784_().m_128459_("") > 0) {
				// Same conversion for 400 - v*140 ticks: v = 1 gives 260 / 20 = 13.
				tooltip.add((int) (tooltips + 1),
						Component.m_237113_("" + (Math.round((400.0 - (((double) (itemstack.m_41784_().m_128459_(""))) * 140.0)) / 20.0)) + "" + itemstack.m_41784_().m_128459_("")));
				tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 3), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 4), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 5), Component.m_237113_(""));
				tooltips = tooltips + 5;
			}
			// Only the exact values 1, 2 or 3 pick one four-line block; any other value, including
			// 0, adds nothing here.
			if (itemstack.m_41784_().m_128459_("") == 1) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("" + (itemstack.m_41784_().m_128459_("")) + ""));
				tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 3), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 4), Component.m_237113_(""));
			} else if (itemstack.m_41784_().m_128459_("") == 2) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("" + (itemstack.m_41784_().m_128459_("")) + ""));
				tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 3), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 4), Component.m_237113_(""));
				tooltips = tooltips + 4;
			} else if (itemstack.m_41784_().m_128459_("") == 3) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("" + (itemstack.m_41784_().m_128459_("")) + ""));
				tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 3), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 4), Component.m_237113_(""));
				tooltips = tooltips + 4;
			}
			if ((itemstack.m_41784_().m_128459_("")) > 0) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("" + (itemstack.m_41784_().m_128459_("")) + ""));
				tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 3), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 4), Component.m_237113_(""));
				tooltips = tooltips + 4;
			}
		} else {
			// Without the condition, only this short two-line block is added.
			tooltip.add((int) (tooltips + 1), Component.m_237113_(""));
			tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
			tooltips = tooltips + 2;
		}
	}
}
