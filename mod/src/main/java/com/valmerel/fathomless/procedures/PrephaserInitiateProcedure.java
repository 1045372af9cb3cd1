/*
 * Starts a prephase unless the entity is a Player for whom m_41519_ is true for the stack's item.
 * It then sets tickcount 0 and timing 5, and a player also gets m_41524_ with 30.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class PrephaserInitiateProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (!((entity instanceof Player _playerHasItem)
				&& (_playerHasItem.m_36335_().m_41519_((itemstack).m_41720_())))) {
			itemstack.m_41784_().m_128347_("tickcount", 0);
			itemstack.m_41784_().m_128347_("timing", 5);
			if (entity instanceof Player _player)
				_player.m_36335_().m_41524_(itemstack.m_41720_(), 30);
		}
	}
}
