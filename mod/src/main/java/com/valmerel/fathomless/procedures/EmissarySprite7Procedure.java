/*
 * Passes only when the player's scaled value for THE_EMISSARY is 0 or below; non-players score 0.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EmissarySprite7Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;

		// Example: any positive value, such as 0.01 giving 1, returns false.
		if ((entity instanceof Player _plr ? _plr.m_36335_().m_41521_(FathomlessModItems.THE_EMISSARY.get(), 0.0f) * 100 : 0) <= 0) {
			return true;
		} else {
			return false;
		}
	}
}
