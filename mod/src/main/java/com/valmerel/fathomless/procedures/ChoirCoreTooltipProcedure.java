/*
 * Appends the Choir core's tooltip to the end of the list, unlike the index-based tooltip
 * procedures, so it also works on an empty list. The header states the same level cap,
 * incompatibility and recipient that ChoirCoreProcedure writes to the stack. When m_96638_() is
 * true, a details section follows, with a gilded block controlled by the stack's own "gilded"
 * value.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class ChoirCoreTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		// Only tooltip is null-checked; itemstack is read only in the detailed branch.
		if (tooltip == null)
			return;
		if (Screen.m_96638_()) {
			tooltip.add(Component.m_237113_(("" + "\u00A77" + "Core - Choir")));
			// This text must be kept in step with maxLevel in ChoirCoreProcedure, because nothing
			// here reads the stored value.
			tooltip.add(Component.m_237113_(("" + "\u00A77" + "Max Level: 3")));
			tooltip.add(Component.m_237113_(("" + "\u00A77" + "Incompatible - " + "\u00A7c" + "Overture")));
			// "The Muse" stands for the "fathomless:muse" recipient that ChoirCoreProcedure
			// stores; the text is fixed.
			tooltip.add(Component.m_237113_(("" + "\u00A77" + "Recipient: The Muse")));
			tooltip.add(Component.m_237113_(("\uEF02 \u00A78Details")));
			// Any positive "gilded" value, such as 1 or 0.5, shows the three gilded lines; 0 or a
			// negative value hides them.
			if (itemstack.m_41784_().m_128459_("gilded") > 0) {
				tooltip.add(Component.m_237113_(("\uEF03" + "\u00A75" + "Gilded")));
				tooltip.add(Component.m_237113_(("\uEF03" + " " + "\u00A77" + "Can only be used on other gilded items.")));
				tooltip.add(Component.m_237113_(("\uEF03" + " " + "\u00A77" + "Only useable when near an active Monolith.")));
			}
			// Harmonize and Flat Bore always follow, so any gilded lines sit between the Details
			// header and these sections.
			tooltip.add(Component.m_237113_(("\uEF03" + "\u00A7f" + "Harmonize")));
			tooltip.add(Component.m_237113_(("\uEF03" + " " + "\u00A77" + "Triggering an \"Impale\" Reaction causes")));
			tooltip.add(Component.m_237113_(("\uEF03" + " " + "\u00A77" + "a second, delayed impale that deals 40%")));
			tooltip.add(Component.m_237113_(("\uEF03" + " " + "\u00A77" + "of the original attack's damage, and")));
			tooltip.add(Component.m_237113_(("\uEF03" + " " + "\u00A77" + "pushes the target where you are")));
			tooltip.add(Component.m_237113_(("\uEF03" + " " + "\u00A77" + "currently looking. Each level increases")));
			tooltip.add(Component.m_237113_(("\uEF03" + " " + "\u00A77" + "delayed damage by 10%.")));
			// The Flat Bore numbers are fixed text; nothing in this method computes them.
			tooltip.add(Component.m_237113_(("\uEF03" + "\u00A7f" + "Flat Bore")));
			tooltip.add(Component.m_237113_(("\uEF03" + " " + "\u00A77" + "Forfeit your \"Impale\" and \"Resonance\"")));
			tooltip.add(Component.m_237113_(("\uEF03" + " " + "\u00A77" + "damage bonuses. If you are using")));
			tooltip.add(Component.m_237113_(("\uEF03" + " " + "\u00A77" + "Dissonance, instead lower the damage")));
			tooltip.add(Component.m_237113_(("\uEF03" + " " + "\u00A77" + "given by each stack by 2.")));
		} else {
			// The short form repeats the four header lines without the empty-string prefix, which
			// leaves the text unchanged.
			tooltip.add(Component.m_237113_(("\u00A77" + "Core - Choir")));
			tooltip.add(Component.m_237113_(("\u00A77" + "Max Level: 3")));
			tooltip.add(Component.m_237113_(("\u00A77" + "Incompatible - " + "\u00A7c" + "Overture")));
			tooltip.add(Component.m_237113_(("\u00A77" + "Recipient: The Muse")));
			tooltip.add(Component.m_237113_(("\uEF01 \u00A78Hold Shift for details ")));
		}
	}
}
