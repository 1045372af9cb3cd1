/*
 * Inserts the Ink-filled Onyx weapon's tooltip lines directly under the item name. While Shift is
 * held, it shows fixed Affixable and Summon sections and then blocks chosen from the stack's
 * "lethality", "armor", "smite" and "unstoppable" tag numbers. Otherwise it shows a short hint.
 * The tooltips counter holds the index of the last inserted line, and each block adds its lines
 * after that index and then advances the counter by the number it added.
 */
package com.valmerel.fathomless.procedures;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class InkFilledOnyxTooltipProcedure {
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		// insertion offset for lines placed below the item name
		double tooltips = 0;
		// Index 0 is the item name, so insertion starts at index 1 and pushes any lines already in
		// the list below this block.
		tooltips = 0;
		if (Screen.m_96638_()) {
			tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEC39 §4Fathomless Weapon"));
			tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF02 §8Details"));
			tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03§fAffixable"));
			tooltip.add((int) (tooltips + 4), Component.m_237113_("\uEF03 §7Able to be customized via usage of Upgrade"));
			tooltip.add((int) (tooltips + 5), Component.m_237113_("\uEF03 §7Cores, granting various buffs."));
			// The counter is 5 here, so the summon block takes indices 6 to 9.
			tooltips = tooltips + 5;
			tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03§fSummon: Betrayed §f(70s)"));
			tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 §7Using the Ink-filled Onyx summons the Betrayed."));
			tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03 §7The Betrayed disappears after a full minute,"));
			tooltip.add((int) (tooltips + 4), Component.m_237113_("\uEF03 §7or when slain. There can only be one at a time."));
			tooltips = tooltips + 4;
			// Only exactly 1 selects Messar and 2 or more selects Vanquisher. Any other value,
			// such as 0, a missing key or 1.5, falls back to Longsword.
			if (itemstack.m_41784_().m_128459_("lethality") == 1) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03§fWeapon: Messar §7[1x]"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 §7Every attack except kick inflicts §cBleeding II (00:06)§7."));
				tooltips = tooltips + 2;
			} else if (itemstack.m_41784_().m_128459_("lethality") >= 2) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03§fWeapon: Vanquisher §7[2x]"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 §7Every attack except kick inflicts §cBleeding II (00:06)§7."));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03 §7Additionally, also inflict §cDeluge I (00:08)§7."));
				tooltips = tooltips + 3;
			} else {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03§fWeapon: Longsword"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 §7Base weapon. No unique effects."));
				tooltips = tooltips + 2;
			}
			// The armor tiers use the same rule: exactly 1 gives Smitten, 2 or more gives
			// Guardian, and anything else gives the base entry.
			if (itemstack.m_41784_().m_128459_("armor") == 1) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03§fArmor: Smitten §7[1x]"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 §7Provides the Betrayed with 20 armor."));
				tooltips = tooltips + 2;
			} else if (itemstack.m_41784_().m_128459_("armor") >= 2) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03§fArmor: Guardian §7[2x]"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 §7Provides the Betrayed with 20 armor, and"));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03 §78 armor toughness."));
				tooltips = tooltips + 3;
			} else {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03§fArmor: Betrayed"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 §7Provides the Betrayed with 10 armor."));
				tooltips = tooltips + 2;
			}
			// Expulsion appears only at smite 3 or more, and it comes before the Unstoppable and
			// Smite entries.
			if (itemstack.m_41784_().m_128459_("smite") >= 3) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03§fImbue: Expulsion"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 §7Imbues the Betrayed's Vanquish ability with"));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03 §7Expulsion, dealing §9+40%§7 damage and inflicting"));
				tooltip.add((int) (tooltips + 4), Component.m_237113_("\uEF03 §7§cSoul Siphon I (00:01)§7."));
				tooltips = tooltips + 4;
			}
			// At 3 or more, Taunt includes the Weakness lines. At exactly 2, it shows only the
			// first line. Below 2, no Taunt entry is added.
			if (itemstack.m_41784_().m_128459_("unstoppable") >= 3) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03§fTaunt (15s)"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 §7Forces the target to aggro towards the Summon."));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03 §7Additionally, inflict §cWeakness I (00:30)§7 to"));
				tooltip.add((int) (tooltips + 4), Component.m_237113_("\uEF03 §7the taunted."));
				tooltips = tooltips + 4;
			} else if (itemstack.m_41784_().m_128459_("unstoppable") == 2) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03§fTaunt (15s)"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 §7Forces the target to aggro towards the Summon."));
				tooltips = tooltips + 2;
			}
			if (itemstack.m_41784_().m_128459_("unstoppable") >= 1) {
				// The values are doubles, so they print with a decimal point. For example,
				// unstoppable 2 shows "[2.0x]", 20.0 health and 0.5 knockback resistance.
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03§fUnstoppable §7[" + itemstack.m_41784_().m_128459_("unstoppable") + "§7x]"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 §7The Betrayed gains an extra " + itemstack.m_41784_().m_128459_("unstoppable") * 10 + " §7health and"));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03 §7" + itemstack.m_41784_().m_128459_("unstoppable") * 0.25 + " §7knockback resistance."));
				tooltips = tooltips + 3;
			}
			if (itemstack.m_41784_().m_128459_("smite") >= 1) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03§fSmite §7[" + itemstack.m_41784_().m_128459_("smite") + "§7x]"));
				// Each level of smite adds 2 damage, so smite 2 reads "4.0 extra attack damage".
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 §7The Betrayed deals " + itemstack.m_41784_().m_128459_("smite") * 2 + " §7extra attack damage."));
				tooltips = tooltips + 2;
			}
			if (itemstack.m_41784_().m_128459_("smite") >= 2) {
				tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEF03§fContact (8s)"));
				tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF03 §7The Betrayed can now use Contact. After briefly"));
				tooltip.add((int) (tooltips + 3), Component.m_237113_("\uEF03 §7disappearing, the Betrayed will reappear behind"));
				tooltip.add((int) (tooltips + 4), Component.m_237113_("\uEF03 §7or closer to the target."));
				tooltips = tooltips + 4;
			}
		} else {
			// Without Shift, two lines go in at indices 1 and 2, under the name.
			tooltip.add((int) (tooltips + 1), Component.m_237113_("\uEC39 §4Fathomless Weapon"));
			tooltip.add((int) (tooltips + 2), Component.m_237113_("\uEF01 §8Hold Shift for details"));
			tooltips = tooltips + 2;
		}
	}
}
