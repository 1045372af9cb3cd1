/*
 * Passes when the player's scaled value for THE_EMISSARY is at most 75, one 12.5 step below
 * EmissarySprite0Procedure.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EmissarySprite1Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;

		// Example: 0.7 becomes 70, at most 75, so true.
		if ((entity instanceof Player _plr ? _plr.m_36335_().m_41521_(FathomlessModItems.THE_EMISSARY.get(), 0.0f) * 100 : 0) <= 75) {
			return true;
		} else {
			return false;
		}
	}
}
