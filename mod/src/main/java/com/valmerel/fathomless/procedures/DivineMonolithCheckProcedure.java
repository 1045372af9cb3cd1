/*
 * Sends "It's been deactivated." to a player entity when its level's side check is false; other
 * entities and null get nothing.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DivineMonolithCheckProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;

		if (entity instanceof Player _player) {
			if (!_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("It's been deactivated."), (true));
		}
	}
}
