/*
 * Gives a Smitten one of three variants at random, setting its type string and a matching texture
 * together so the two stay paired.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.SmittenEntity;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class SmittenVariantAssignProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double random = 0;
		// Both bounds are inclusive, so 1, 2 and 3 each come up about one time in three. A new
		// random source is created on every call.
		random = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
		if (random == 1) {
			if (entity instanceof SmittenEntity _datEntSetS)
				_datEntSetS.m_20088_().m_135381_(SmittenEntity.DATA_type, "regular");
			if ((entity) instanceof SmittenEntity _datEntSetS)
				_datEntSetS.setTexture("smitten_0");
		} else if (random == 2) {
			if (entity instanceof SmittenEntity _datEntSetS)
				_datEntSetS.m_20088_().m_135381_(SmittenEntity.DATA_type, "guardian");
			if ((entity) instanceof SmittenEntity _datEntSetS)
				_datEntSetS.setTexture("smitten_1");
		} else {
			// Any roll other than 1 or 2, which here can only be 3, gives the vanquisher variant.
			// An entity that is not a SmittenEntity is left unchanged in every branch.
			if (entity instanceof SmittenEntity _datEntSetS)
				_datEntSetS.m_20088_().m_135381_(SmittenEntity.DATA_type, "vanquisher");
			if ((entity) instanceof SmittenEntity _datEntSetS)
				_datEntSetS.setTexture("smitten_2");
		}
	}
}
