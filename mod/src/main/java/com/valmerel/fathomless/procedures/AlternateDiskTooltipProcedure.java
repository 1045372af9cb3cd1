/*
 * Builds the Alternate Disk's tooltip from the stack's stored upgrade values. The long form lists
 * the fixed abilities first, then adds one block per upgrade whose value is above zero, in the
 * order ruin, spirit, plunder, recast. A running counter records how many lines have been
 * inserted, so each block lands right after the previous one, starting at index 1. Each value is
 * read from the stack through m_41784_().m_128459_ every time it is needed.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class AlternateDiskTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		
		// tooltips is a double offset: each add casts tooltips + n to int, then the block's size
		// is added so the next block starts after it. With ruin 1 and plunder 2, the fixed block
		// ends at 9, Arbiters moves the offset to 14, There Be Gold to 18 and Plunder to 20.
		var tooltips = 0.0;
		tooltips = 0;
		// Insertion at index 1 in either branch needs at least one existing entry in the list, or
		// List.add throws IndexOutOfBoundsException.
		if (Screen.m_96638_()) {
			tooltip.add((int) (tooltips + 1.0), Component.m_237113_("\uec39 " + "§4Fathomless Weapon"));
			tooltip.add((int) (tooltips + 2.0), Component.m_237113_("\uef02 " + "§8Details"));
			tooltip.add((int) (tooltips + 3.0), Component.m_237113_("\uef03" + "§fAffixable"));
			tooltip.add((int) (tooltips + 4.0), Component.m_237113_("\uef03 " + "§7Able to be customized via usage of Upgrade"));
			tooltip.add((int) (tooltips + 5.0), Component.m_237113_("\uef03 " + "§7Cores, granting various buffs."));
			tooltip.add((int) (tooltips + 6.0), Component.m_237113_("\uef03" + "§fSoul"));
			tooltip.add((int) (tooltips + 7.0), Component.m_237113_("\uef03 " + "§7Inflicts §cSlowness II (00:03)§7 on every attack."));
			tooltip.add((int) (tooltips + 8.0), Component.m_237113_("\uef03 " + "§7If you critically attack a blocking target, break"));
			tooltip.add((int) (tooltips + 9.0), Component.m_237113_("\uef03 " + "§7their guard and inflict §cMax Slowness (00:01)§7."));
			tooltips += 9;
			// A ruin value above zero changes only the Arbiters header and its last two lines; the
			// separate There Be Gold block below is added under the same test.
			if (itemstack.m_41784_().m_128459_("ruin") > 0) {
				// The shown duration is (200 + plunder × 50) / 20 rounded: plunder 0 gives 10s,
				// and plunder 1 gives 250 / 20 = 12.5, shown as 13s.
				tooltip.add((int) (tooltips + 1.0), Component.m_237113_("\uef03" + "§fArbiters §f(" + Math.round((200 + itemstack.m_41784_().m_128459_("plunder") * 50) / 20) + "§fs)" + " §8(and Ruin)"));
				tooltip.add((int) (tooltips + 2.0), Component.m_237113_("\uef03 " + "§7On right click, summon the Arbiters of a dead"));
				tooltip.add((int) (tooltips + 3.0), Component.m_237113_("\uef03 " + "§7god. After a brief delay, they will slash in a"));
				tooltip.add((int) (tooltips + 4.0), Component.m_237113_("\uef03 " + "§74x4 radius, afflicting §cDeluge II (00:07)§7,"));
				tooltip.add((int) (tooltips + 5.0), Component.m_237113_("\uef03 " + "§7dealing damage and stunning shields."));
				tooltips += 5;
			} else {
				tooltip.add((int) (tooltips + 1.0), Component.m_237113_("\uef03" + "§fArbiters §f(" + Math.round((200 + itemstack.m_41784_().m_128459_("plunder") * 50) / 20) + "§fs)"));
				tooltip.add((int) (tooltips + 2.0), Component.m_237113_("\uef03 " + "§7On right click, summon the Arbiters of a dead"));
				tooltip.add((int) (tooltips + 3.0), Component.m_237113_("\uef03 " + "§7god. After a brief delay, they will slash in a"));
				tooltip.add((int) (tooltips + 4.0), Component.m_237113_("\uef03 " + "§74x4 radius, afflicting §cDeluge II (00:07)§7 and"));
				tooltip.add((int) (tooltips + 5.0), Component.m_237113_("\uef03 " + "§7dealing 7 damage."));
				tooltips += 5;
			}
			if (itemstack.m_41784_().m_128459_("ruin") > 0) {
				// The count is concatenated as the raw double, so a ruin value of 1 appears as
				// 1.0.
				tooltip.add((int) (tooltips + 1.0), Component.m_237113_("\uef03" + "§fThere Be Gold §8[" + itemstack.m_41784_().m_128459_("ruin") + "§8x]"));
				tooltip.add((int) (tooltips + 2.0), Component.m_237113_("\uef03 " + "§9Arbiters§7 also inflict §cThere Be Gold (00:15)§7."));
				tooltip.add((int) (tooltips + 3.0), Component.m_237113_("\uef03 " + "§7While under TBG, attackers heal back 30% of"));
				tooltip.add((int) (tooltips + 4.0), Component.m_237113_("\uef03 " + "§7the damage they afflict on ailed entities."));
				tooltips += 4;
			}
			if (itemstack.m_41784_().m_128459_("spirit") > 0) {
				tooltip.add((int) (tooltips + 1.0), Component.m_237113_("\uef03" + "§fSpirit §8[" + itemstack.m_41784_().m_128459_("spirit") + "§8x]"));
				tooltip.add((int) (tooltips + 2.0), Component.m_237113_("\uef03 " + "§7When the Arbiters deal damage, summon fireballs"));
				tooltip.add((int) (tooltips + 3.0), Component.m_237113_("\uef03 " + "§7that shoot at the target after a delay. Each level"));
				tooltip.add((int) (tooltips + 4.0), Component.m_237113_("\uef03 " + "§7increases the quantity of fireballs."));
				tooltips += 4;
			}
			if (itemstack.m_41784_().m_128459_("plunder") > 0) {
				// Like the other upgrade counts, this prints the stored double directly, so
				// plunder 2 shows as 2.0.
				tooltip.add((int) (tooltips + 1.0), Component.m_237113_("\uef03" + "§fPlunder §8[" + itemstack.m_41784_().m_128459_("plunder") + "§8x]"));
				tooltip.add((int) (tooltips + 2.0), Component.m_237113_("\uef03 " + "§7Increases max target cap by 1 each level."));
				tooltips += 2;
			}
			if (itemstack.m_41784_().m_128459_("recast") > 0) {
				tooltip.add((int) (tooltips + 1.0), Component.m_237113_("\uef03" + "§fRecast"));
				tooltip.add((int) (tooltips + 2.0), Component.m_237113_("\uef03 " + "§7After the first strike subsides, a second"));
				tooltip.add((int) (tooltips + 3.0), Component.m_237113_("\uef03 " + "§7one is recast on the same target."));
				tooltips += 3;
			}
		} else {
			// The short form also uses the counter, which starts at 0, so these two lines go at
			// indices 1 and 2.
			tooltip.add((int) (tooltips + 1.0), Component.m_237113_("\uec39 " + "§4Fathomless Weapon"));
			tooltip.add((int) (tooltips + 2.0), Component.m_237113_("\uef01 " + "§8Hold Shift for details"));
			tooltips += 2;
		}
	}
}
