/*
 * Inserts tooltip lines for a weapon and the affixes stored in its stack data, right after the
 * list's first entry. One branch writes a five-line header and then optional blocks for gilded,
 * ruin (or Cataclysm), soul_edge and inferno; the other writes a two-line header with a Shift
 * hint. A running offset keeps each block after the one before it.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class FsdfdsfProcedure {

	/**
	 * A non-null list must already hold at least one line, because the first insertion is at index
	 * 1 and add throws on an empty list.
	 */
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		// Count of lines inserted so far: each add uses it plus the line's place in its block, and
		// each block then advances it by the lines it added.
		double tooltips = 0;
		tooltips = 0;
		// The full listing is built only when m_96638_ returns true; otherwise the else branch
		// adds just two lines.
		if (Screen.m_96638_()) {
			tooltip.add((int) (tooltips + 1), Component.m_237113_("\\uEC39 "+ChatFormatting.DARK_RED + "Fathomless Weapon"));
			tooltip.add((int) (tooltips + 2), Component.m_237113_("\\uEF02 "+ChatFormatting.DARK_GRAY + "Details"));
			tooltip.add((int) (tooltips + 3), Component.m_237113_("\\uEF03"+ChatFormatting.WHITE + "Affixable"));
			tooltip.add((int) (tooltips + 4), Component.m_237113_("\\uEF03 "+ChatFormatting.GRAY + "Able to be customized via usage of Upgrade"));
			tooltip.add((int) (tooltips + 5), Component.m_237113_("\\uEF03 "+ChatFormatting.GRAY + "Cores, granting various buffs."));
			tooltips = tooltips + 5;
			// Each affix is read by key and tested separately, so any mix of blocks can appear,
			// always in this fixed order.
			if (itemstack.m_41784_().m_128459_("gilded") > 0) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\\uEF03"+ChatFormatting.DARK_PURPLE + "Gilded \\uEF05"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\\uEF03 "+ChatFormatting.GRAY + "Can only be used on other gilded items."));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\\uEF03 "+ChatFormatting.GRAY + "Only useable when near an active Monolith."));
				tooltips = tooltips + 3;
			}
			if (itemstack.m_41784_().m_128459_("ruin") > 0) {
				// The figure in parentheses is 30 plus soul_edge times 10 plus vainglory times 50,
				// each level rounded first, then integer-divided by 20: soul_edge 2 and vainglory
				// 1 give (30+20+50)/20 = 5, while both at 0 give 30/20 = 1, the half dropped.
				tooltip.add((int) (tooltips + 1),
						Component.m_237113_("\\uEF03"+ChatFormatting.WHITE + "Bringer of Ruin " + ChatFormatting.WHITE + "(" + Math.round((30
								+ Math.round(Math.round(itemstack.m_41784_().m_128459_("soul_edge")) * 10
										+ Math.round(itemstack.m_41784_().m_128459_("vainglory"))
												* 50)) / 20)
								+ ChatFormatting.WHITE + "s) "
								+ ChatFormatting.DARK_GRAY + "[" + itemstack.m_41784_().m_128459_("ruin")
								+ ChatFormatting.DARK_GRAY + "x]"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\\uEF03 "+ChatFormatting.GRAY + "Cause AOE slashes that deal a percentage of"));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\\uEF03 "+ChatFormatting.GRAY + "the player's attack damage. Affixed with Vainglory"));
				tooltip.add((int) (tooltips + 4), Component.m_237113_("\\uEF03 "+ChatFormatting.GRAY + "Vainglory which increases damage and cooldown."));
				tooltips = tooltips + 4;
			} else {
				// With ruin at zero or below, the Cataclysm text takes its place, one line shorter
				// and with no duration.
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\\uEF03"+ChatFormatting.WHITE + "Cataclysm"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\\uEF03 "+ChatFormatting.GRAY + "Cause AOE slashes that deal a percentage of"));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\\uEF03 "+ChatFormatting.GRAY + "the player's attack damage."));
				tooltips = tooltips + 3;
			}
			if (itemstack.m_41784_().m_128459_("soul_edge") > 0) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\\uEF03"+ChatFormatting.WHITE + "Bringer of Ruin " + ChatFormatting.DARK_GRAY + "["
						+ itemstack.m_41784_().m_128459_("soul_edge") + ChatFormatting.DARK_GRAY + "x]"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\\uEF03 "+ChatFormatting.GRAY + "Summons aeroslashes which pierce through hordes"));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\\uEF03 "+ChatFormatting.GRAY + "of enemies, dealing damage based on the affix's"));
				tooltip.add((int) (tooltips + 4), Component.m_237113_("\\uEF03 "+ChatFormatting.GRAY + "level. Slightly decreases swing damage per level."));
				tooltips = tooltips + 4;
			}
			// Only levels exactly 1 or 2 add a block; level 2 doubles the stated flame time and
			// adds extra damage, while any other value, such as 3 or a fraction, adds nothing.
			if (itemstack.m_41784_().m_128459_("inferno") == 1) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\\uEF03"+ChatFormatting.WHITE + "Bringer of Ruin " + ChatFormatting.DARK_GRAY + "["
						+ itemstack.m_41784_().m_128459_("inferno") + ChatFormatting.DARK_GRAY + "x]"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\\uEF03 "+ChatFormatting.GRAY + "Afflict flames on each charged swing. Flames"));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\\uEF03 "+ChatFormatting.GRAY + "last 6 seconds."));
				tooltips = tooltips + 3;
			} else if (itemstack.m_41784_().m_128459_("inferno") == 2) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\\uEF03"+ChatFormatting.WHITE + "Bringer of Ruin " + ChatFormatting.DARK_GRAY + "["
						+ itemstack.m_41784_().m_128459_("inferno") + ChatFormatting.DARK_GRAY + "x]"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\\uEF03 "+ChatFormatting.GRAY + "Afflict flames on each charged swing. Flames"));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\\uEF03 "+ChatFormatting.GRAY + "last 12 seconds. Deals 4 extra fire damage."));
				tooltips = tooltips + 3;
			}
		} else {
			tooltip.add((int) (tooltips + 1), Component.m_237113_("\\uEC39 "+ChatFormatting.DARK_RED + "Fathomless Weapon"));
			tooltip.add((int) (tooltips + 2), Component.m_237113_("\\uEF01 "+ChatFormatting.DARK_GRAY + "Hold Shift for details"));
			tooltips = tooltips + 2;
		}
	}
}
