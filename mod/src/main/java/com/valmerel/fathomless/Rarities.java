/*
 * Creates four extra item rarity levels when the class loads, each pairing an uppercase name with
 * a chat colour: green, gold, dark red and blue.
 */
package com.valmerel.fathomless;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.Rarity;

public class Rarities {
    public static final Rarity UNIQUE = Rarity.create("UNIQUE", ChatFormatting.GREEN);
    public static final Rarity LEGENDARY = Rarity.create("LEGENDARY", ChatFormatting.GOLD);
    public static final Rarity DEMONIC = Rarity.create("DEMONIC", ChatFormatting.DARK_RED);
    public static final Rarity PSIONIC = Rarity.create("PSIONIC", ChatFormatting.BLUE);
}
