/*
 * Passes when the player's scaled value for THE_EMISSARY is at most 12.5, the last non-zero
 * threshold.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EmissarySprite6Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;

		// Example: 0.1 becomes 10, at most 12.5, so true; non-players pass.
		if ((entity instanceof Player _plr ? _plr.m_36335_().m_41521_(FathomlessModItems.THE_EMISSARY.get(), 0.0f) * 100 : 0) <= 12.5) {
			return true;
		} else {
			return false;
		}
	}
}
