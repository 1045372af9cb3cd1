/*
 * Renames the entity to one of seven fixed phrases, picked at random, each prefixed with the §
 * formatting code 0.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class DisplayShuffleProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double random = 0;
		// The bounds 1 and 7 are both included, so each of the seven branches below has a 1-in-7
		// chance and one name is always set.
		random = Mth.m_216271_(RandomSource.m_216327_(), 1, 7);
		if (random == 1) {
			entity.m_6593_(Component.m_237113_(("\u00A70" + "GUILT")));
		} else if (random == 2) {
			entity.m_6593_(Component.m_237113_(("\u00A70" + "FALSE INVADER")));
		} else if (random == 3) {
			entity.m_6593_(Component.m_237113_(("\u00A70" + "HERETIC")));
		} else if (random == 4) {
			entity.m_6593_(Component.m_237113_(("\u00A70" + "But nobody came.")));
		} else if (random == 5) {
			entity.m_6593_(Component.m_237113_(("\u00A70" + "FEAR")));
		} else if (random == 6) {
			entity.m_6593_(Component.m_237113_(("\u00A70" + "PERISH")));
		} else if (random == 7) {
			entity.m_6593_(Component.m_237113_(("\u00A70" + "SUFFER")));
		}
	}
}
