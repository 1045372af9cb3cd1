/*
 * Passes when the player's value for THE_EMISSARY times 100 is at most 25; non-players score 0.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EmissarySprite5Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;

		// Example: 0.2 becomes 20, at most 25, so true.
		if ((entity instanceof Player _plr ? _plr.m_36335_().m_41521_(FathomlessModItems.THE_EMISSARY.get(), 0.0f) * 100 : 0) <= 25) {
			return true;
		} else {
			return false;
		}
	}
}
