/*
 * Turns the player's Emissary item cooldown fraction into a 0–10 bar step, so 0.47 becomes 4.7 and
 * rounds to 5. Non-players give 0.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class EmissaryBarReturnProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		return (double) Math
				.round((entity instanceof Player _plr ? _plr.m_36335_().m_41521_((Item) FathomlessModItems.THE_EMISSARY.get(), 0) * 100 : 0) / 10f);
	}
}
