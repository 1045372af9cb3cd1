/*
 * Renames a stack to one of 18 names picked at random, each made of a glyph prefix followed by a
 * word.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class ParadiseNameShuffleProcedure {

	public static void execute(ItemStack itemstack) {
		double randomizer = 0;
		// Draws a whole number with bounds 1 and 18. Each value from 1 to 18 has its own branch;
		// any other value would leave the name untouched.
		randomizer = Mth.m_216271_(RandomSource.m_216327_(), 1, 18);
		if (randomizer == 1) {
			itemstack.m_41714_(Component.m_237113_("\uED01 " + "Crying"));
		} else if (randomizer == 2) {
			itemstack.m_41714_(Component.m_237113_("\uED02 " + "Music"));
		} else if (randomizer == 3) {
			itemstack.m_41714_(Component.m_237113_("\uED03 " + "Doom"));
		} else if (randomizer == 4) {
			itemstack.m_41714_(Component.m_237113_("\uED01 " + "Wonder"));
		} else if (randomizer == 5) {
			itemstack.m_41714_(Component.m_237113_("\uED02 " + "Perigee"));
		} else if (randomizer == 6) {
			itemstack.m_41714_(Component.m_237113_("\uED03 " + "Apotheosis"));
		} else if (randomizer == 7) {
			// Paradise is listed under 7, 8, 13 and 15, which makes it the most frequent word at 4
			// of 18 values.
			itemstack.m_41714_(Component.m_237113_("\uED01 " + "Paradise"));
		} else if (randomizer == 8) {
			itemstack.m_41714_(Component.m_237113_("\uED02 " + "Paradise"));
		} else if (randomizer == 9) {
			itemstack.m_41714_(Component.m_237113_("\uED03 " + "Wonder"));
		} else if (randomizer == 10) {
			itemstack.m_41714_(Component.m_237113_("\uED01 " + "Perigee"));
		} else if (randomizer == 11) {
			itemstack.m_41714_(Component.m_237113_("\uED02 " + "Apogee"));
		} else if (randomizer == 12) {
			itemstack.m_41714_(Component.m_237113_("\uED03 " + "Recalcitrance"));
		} else if (randomizer == 13) {
			itemstack.m_41714_(Component.m_237113_("\uED01 " + "Paradise"));
		} else if (randomizer == 14) {
			itemstack.m_41714_(Component.m_237113_("\uED02 " + "Enlightenment"));
		} else if (randomizer == 15) {
			itemstack.m_41714_(Component.m_237113_("\uED03 " + "Paradise"));
		} else if (randomizer == 16) {
			itemstack.m_41714_(Component.m_237113_("\uED01 " + "Fear"));
		} else if (randomizer == 17) {
			itemstack.m_41714_(Component.m_237113_("\uED02 " + "Doom"));
		} else if (randomizer == 18) {
			itemstack.m_41714_(Component.m_237113_("\uED03 " + "Hopelessness"));
		}
	}

}
