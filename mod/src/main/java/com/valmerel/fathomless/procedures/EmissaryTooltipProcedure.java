/*
 * Builds an item's extra tooltip lines by inserting text components into the given list just after
 * its first entry. A running index, tooltips, starts at 0 and moves forward after each insert, so
 * each new line lands right below the previous one. When Screen.m_96638_() returns true, a longer
 * set of lines is added, with groups chosen by numeric values read through m_41784_().m_128459_.
 * Otherwise only two lines are inserted.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class EmissaryTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		// A null list has nothing to fill, so return before reading the stack.
		if (tooltip == null) {
			return;
		}
		// The list must already hold at least one entry, because the first insert goes at index 1
		// and List.add throws past the end.
		double tooltips = 0;
		if (Screen.m_96638_()) {

			tooltips = tooltips + 1;
			tooltip.add((int) (tooltips), Component.m_237113_(""));
			tooltips = tooltips + 1;
			tooltip.add((int) (tooltips), Component.m_237113_(""));
			tooltips = tooltips + 1;
			tooltip.add((int) (tooltips), Component.m_237113_(""));
			tooltips = tooltips + 1;
			tooltip.add((int) (tooltips), Component.m_237113_(""));
			tooltips = tooltips + 1;
			tooltip.add((int) (tooltips), Component.m_237113_(""));
			if (itemstack.m_41784_().m_128459_("") > 0) {
				tooltips = tooltips + 1;
				tooltip.add((int) (tooltips), Component.m_237113_(""));
				tooltips = tooltips + 1;
				tooltip.add((int) (tooltips), Component.m_237113_(""));
				tooltips = tooltips + 1;
				tooltip.add((int) (tooltips), Component.m_237113_(""));
			}
			// Each branch inserts from tooltips+1 upward and then adds the count inserted, so
			// tooltips again points at the last line added.
			if (itemstack.m_41784_().m_128459_("") > 0) {
				// The number shown is (30 + x*10 + y*50) / 20 in long arithmetic, where x and y
				// are the two rounded tag reads. With x=2 and y=1 that is 100/20 = 5. Integer
				// division drops the remainder, so x=1, y=1 gives 90/20 = 4.
				tooltip.add((int) (tooltips + 1), Component.m_237113_("" + (Math.round((30 + Math.round(Math.round(itemstack.m_41784_().m_128459_("")) * 10L + Math.round(itemstack.m_41784_().m_128459_("")) * 50L)) / 20)) + "" + itemstack.m_41784_().m_128459_("") + ""));
				tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 3), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 4), Component.m_237113_(""));
				tooltips = tooltips + 4;
			} else {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("" + (Math.round((30 + Math.round(Math.round(itemstack.m_41784_().m_128459_("")) * 10L + Math.round(itemstack.m_41784_().m_128459_("")) * 50L)) / 20)) + ""));
				tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 3), Component.m_237113_(""));
				tooltips = tooltips + 3;
			}
			if (itemstack.m_41784_().m_128459_("") > 0) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("" + itemstack.m_41784_().m_128459_("") + ""));
				tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 3), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 4), Component.m_237113_(""));
				tooltips = tooltips + 4;
			}
			// Only tag values exactly 1 or 2 add three lines here; any other value, such as 0 or
			// 1.5, adds none and leaves tooltips unchanged.
			if (itemstack.m_41784_().m_128459_("") == 1) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("" + itemstack.m_41784_().m_128459_("") + ""));
				tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 3), Component.m_237113_(""));
				tooltips = tooltips + 3;
			} else if (itemstack.m_41784_().m_128459_("") == 2) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("" + itemstack.m_41784_().m_128459_("") + ""));
				tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 3), Component.m_237113_(""));
				tooltips = tooltips + 3;
			}
			if (itemstack.m_41784_().m_128459_("") == 1) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("" + itemstack.m_41784_().m_128459_("") + ""));
				tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 3), Component.m_237113_(""));
				tooltips = tooltips + 3;
			} else if (itemstack.m_41784_().m_128459_("") == 2) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("" + itemstack.m_41784_().m_128459_("") + ""));
				tooltip.add((int) (tooltips + 2), Component.m_237113_(""));
				tooltip.add((int) (tooltips + 3), Component.m_237113_(""));
				tooltips = tooltips + 3;
			}
		} else {
			tooltips = tooltips + 1;
			tooltip.add((int) (tooltips), Component.m_237113_(""));
			tooltips = tooltips + 1;
			tooltip.add((int) (tooltips), Component.m_237113_(""));
		}
	}
}
