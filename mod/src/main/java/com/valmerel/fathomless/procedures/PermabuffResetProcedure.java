/*
 * Clears five boolean flags on the entity's player-variables capability. It then tells a player
 * that permabuffs were reset. Each flag has its own capability lookup and sync, so the sync runs
 * five times per call.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.network.FathomlessModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class PermabuffResetProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double Random = 0;
		{
			final boolean _setval = false;
			// When the entity has no such capability, ifPresent skips the change, yet the message
			// below is still sent.
			entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sanguine_effigy = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			final boolean _setval = false;
			entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.divine_grace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			final boolean _setval = false;
			entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.butchery_compound = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			final boolean _setval = false;
			entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.plundered_manuscript = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			final boolean _setval = false;
			entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.possessed_letter = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Sent only when the entity is a Player and its level's m_5776_ is false.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Permabuffs have been reset"), false);
	}
}
