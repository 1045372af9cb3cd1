/*
 * Sends a player their own display name as a chat message with false as the second argument, and
 * does nothing for null or non-player entities.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class GetNameProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The empty string in front only turns the name into plain text; a non-player entity gets
		// no message.
		if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
			_player.m_5661_(Component.m_237113_(("" + entity.m_5446_().getString())), (false));
	}
}
