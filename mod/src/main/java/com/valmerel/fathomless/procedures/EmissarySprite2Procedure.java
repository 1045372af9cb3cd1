/*
 * Passes when the player's value for THE_EMISSARY, multiplied by 100, is at most 62.5; non-players
 * score 0.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EmissarySprite2Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;

		// Example: 0.65 becomes 65, above 62.5, so false.
		if ((entity instanceof Player _plr ? _plr.m_36335_().m_41521_(FathomlessModItems.THE_EMISSARY.get(), 0.0f) * 100 : 0) <= 62.5) {
			return true;
		} else {
			return false;
		}
	}
}
