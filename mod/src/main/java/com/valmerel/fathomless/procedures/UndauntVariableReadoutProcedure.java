/*
 * Sends a player a debug readout, one message per line: a header, four world variables and the
 * player's own radiance. Each message repeats the player check and the m_5776_ test, so a
 * non-player entity, or a level where m_5776_ is true, gets nothing.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.network.FathomlessModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class UndauntVariableReadoutProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("§8[Fathomless Crimson Variable Debug]"), false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("§7Undaunted Spawned?: " + FathomlessModVariables.WorldVariables.get(world).undaunted_spawned), false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(
					Component.m_237113_("§7Undaunted Banished?: " + FathomlessModVariables.WorldVariables.get(world).undaunted_banished), false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("§7Accumilated Chance: " + FathomlessModVariables.WorldVariables.get(world).accumilated_chance),
					false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(
					Component.m_237113_("§7Undaunted Cooldown (In Ticks): " + FathomlessModVariables.WorldVariables.get(world).undaunted_cooldown),
					false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(
					Component.m_237113_("§7Wavering Flame Usages: " + FathomlessModVariables.WorldVariables.get(world).wavering_flame_usages),
					false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(
					Component.m_237113_(
							"§7Radiance: " + entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new FathomlessModVariables.PlayerVariables()).radiance),
					false);
	}
}
