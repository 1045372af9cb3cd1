/*
 * Inserts the Muse weapon's tooltip lines directly after the list's first entry. When
 * Screen.m_96638_() is true it shows a header, the fixed Affixable and Orchestration texts, then
 * one block each for four numeric values read from the stack's tag: choir, dissonance, tempo and
 * overture. For choir, dissonance and tempo, a value above zero swaps the base text for the
 * upgraded text. The overture block appears only when its value is set. Otherwise only the header
 * and a prompt to hold Shift are shown. A running offset keeps each block inserted just below the
 * previous one.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class MuseTooltipProcedure {

	/**
	 * The tooltip must already hold at least one line, because the first insert goes to index 1.
	 * With an empty list, List.add(int, E) throws IndexOutOfBoundsException.
	 */
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		// Counts the lines inserted so far. Every add targets tooltips + k, so each block lands
		// after the last one. Each block must then add its own line count, or the next block's
		// lines interleave with it.
		double tooltips = 0;
		tooltips = 0;
		if (Screen.m_96638_()) {
			tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEC39 \u00A74Fathomless Weapon"));

			tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF02 " + "\u00A78" + "Details"));
			tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03" + "\u00A7" + "fAffixable"));
			tooltip.add((int) (tooltips + 4), Component.m_237113_("\uEF03 " + "\u00A77" + "Able to be customized via usage of Upgrade"));
			tooltip.add((int) (tooltips + 5), Component.m_237113_("\uEF03 " + "\u00A77" + "Cores, granting various buffs."));
			tooltip.add((int) (tooltips + 6), Component.m_237113_("\uEF03" + "\u00A7" + "fOrchestration"));
			tooltip.add((int) (tooltips + 7), Component.m_237113_("\uEF03 " + "\u00A77" + "Landing a Parry grants you an Resonance"));
			tooltip.add((int) (tooltips + 8), Component.m_237113_("\uEF03 " + "\u00A77" + "Stack."));
			// Eight lines were inserted at indices 1 to 8, so the next block starts at index 9.
			tooltips += 8;

			// A choir value above zero replaces the Legato text with Choir's Delay.
			if (itemstack.m_41784_().m_128459_("choir") > 0) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03" + "\u00A7" + "fChoir's Delay " + "\u00A78" + "[" + itemstack.m_41784_().m_128459_("choir") + "\u00A78" + "x]"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 " + "\u00A77" + "Attacking a target after parrying causes an"));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03 " + "\u00A77" + "\"Impale\" Reaction. After a 2 second delay,"));
				// The percentage starts at 40 and grows by 10 per choir level. For example, choir
				// 2 gives 40 + 2 * 10 = 60.
				tooltip.add((int) (tooltips + 4), Component.m_237113_("\uEF03 " + "\u00A77" + "cause a second impale that deals " + (double) (40 + (itemstack.m_41784_().m_128459_("choir") * 10)) + "\u00A77" + "% of the"));
				tooltip.add((int) (tooltips + 5), Component.m_237113_("\uEF03 " + "\u00A77" + "original attack's damage, and knocking them"));
				tooltip.add((int) (tooltips + 6), Component.m_237113_("\uEF03 " + "\u00A77" + "where you are currently looking."));
				tooltips += 6;
			} else {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03" + "\u00A7" + "fLegato"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 " + "\u00A77" + "Attacking a target after parrying causes an"));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03 " + "\u00A77" + "\"Impale\" Reaction, dealing 50% more damage"));
				tooltip.add((int) (tooltips + 4), Component.m_237113_("\uEF03 " + "\u00A77" + "and knocking them back further."));
				tooltips += 4;
			}

			if (itemstack.m_41784_().m_128459_("dissonance") > 0) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03" + "\u00A7" + "fDissonance " + "\u00A78" + "[" + itemstack.m_41784_().m_128459_("dissonance") + "\u00A78" + "x]"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 " + "\u00A77" + "Landing a critical strike whilst having more"));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03 " + "\u00A77" + "than 0 Resonance Stacks will trigger a"));
				tooltip.add((int) (tooltips + 4), Component.m_237113_("\uEF03 " + "\u00A77" + "\"Dissonance\" Reaction, using up all stacks"));
				// The extra damage shown is 2 plus the dissonance level, minus 2 when choir is
				// also set. Dissonance 1 alone shows 3; dissonance 1 with choir shows 1.
				tooltip.add((int) (tooltips + 5), Component.m_237113_("\uEF03 " + "\u00A77" + "and dealing " + (2 + itemstack.m_41784_().m_128459_("dissonance") - (itemstack.m_41784_().m_128459_("choir") > 0 ? 2 : 0)) + "\u00A77" + " extra damage each."));
				tooltips += 5;
			} else {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03" + "\u00A7" + "fResonance"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 " + "\u00A77" + "Attacking an enemy whilst having available"));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03 " + "\u00A77" + "Resonance Stacks will trigger a \"Resonance\""));
				tooltip.add((int) (tooltips + 4), Component.m_237113_("\uEF03 " + "\u00A77" + "Reaction, dealing 50% more damage, and"));
				tooltip.add((int) (tooltips + 5), Component.m_237113_("\uEF03 " + "\u00A77" + "consuming 1 Resonance Stack."));
				tooltips += 5;
			}

			if (itemstack.m_41784_().m_128459_("tempo") > 0) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03" + "\u00A7" + "fHigh Tempo (2s) " + "\u00A78" + "[" + itemstack.m_41784_().m_128459_("tempo") + "\u00A78" + "x]"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 " + "\u00A77" + "Right click to parry for half a second, completely"));
				// Only a tempo above 1 raises the reflected share from 50% to 100%. At tempo 1 the
				// header still switches to High Tempo, but the line keeps 50%.
				if (itemstack.m_41784_().m_128459_("tempo") > 1) {
					tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03 " + "\u00A77" + "negating all incoming damage and returning 100%"));
				} else {
					tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03 " + "\u00A77" + "negating all incoming damage and returning 50%"));
				}
				tooltip.add((int) (tooltips + 4), Component.m_237113_("\uEF03 " + "\u00A77" + "of it back at the attacker. Landing the parry"));
				tooltip.add((int) (tooltips + 5), Component.m_237113_("\uEF03 " + "\u00A77" + "will reset the cooldown."));
				tooltips += 5;
			} else {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03" + "\u00A7" + "fMelody (1s)"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 " + "\u00A77" + "Right click to parry for half a second, completely"));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03 " + "\u00A77" + "negating all incoming damage and returning 50%"));
				tooltip.add((int) (tooltips + 4), Component.m_237113_("\uEF03 " + "\u00A77" + "of it back at the attacker."));
				tooltips += 4;
			}

			// Overture has no base block, so at zero nothing is added. The duration is 5 plus 3
			// per level: level 1 reads 8 and level 2 reads 11. This matches the 8 seconds plus 3
			// per level stated in the Overture core's own tooltip.
			if (itemstack.m_41784_().m_128459_("overture") > 0) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03" + "\u00A7" + "fOverture " + "\u00A78" + "[" + itemstack.m_41784_().m_128459_("overture") + "\u00A78" + "x]"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 " + "\u00A77" + "Upon triggering a \"Resonance\" or"));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03 " + "\u00A77" + "\"Dissonance\" Reaction, afflict the target"));
				tooltip.add((int) (tooltips + 4), Component.m_237113_("\uEF03 " + "\u00A77" + "with Internal Hellflame and Fire for " + (5 + (itemstack.m_41784_().m_128459_("overture") * 3))));
				tooltip.add((int) (tooltips + 5), Component.m_237113_("\uEF03 " + "\u00A77" + "seconds."));
				tooltips += 5;
			}
		} else {
			// Collapsed view: the same header at index 1, followed by the Shift prompt at index 2.
			tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEC39 \u00A74Fathomless Weapon"));

			tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF01 " + "\u00A78" + "Hold Shift for details"));
			tooltips += 2;
		}
	}

}
