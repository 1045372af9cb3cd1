package com.valmerel.fathomless.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DestroyBloodOrbsMessageProcedure {
	/**
	 * Sent to the Devoted's target when the sacrifice heals him from his blood orbs. Non-players
	 * get nothing, and the action bar line is sent only when m_5776_ is false.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player _player) {
			if (!_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Destroy the Blood Orbs, or the Devoted will keep feeding on them."), (true));
		}
	}
}
