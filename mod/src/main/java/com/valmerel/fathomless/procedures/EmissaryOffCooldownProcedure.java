/*
 * Returns the inverse of the player's tracker check for THE_EMISSARY; non-player entities read
 * false there, so they return true, while null returns false.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EmissaryOffCooldownProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;

		if (((entity instanceof Player _plr ? _plr.m_36335_().m_41519_(FathomlessModItems.THE_EMISSARY.get()) : false))) {
			return false;
		} else {
			return true;
		}
	}
}
