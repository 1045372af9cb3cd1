/*
 * Copies five fields from a freshly built WorldVariables into the level's one, syncs once, then
 * sends a grey chat line to a player caller.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.network.FathomlessModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

/**
 * Puts the world variables that the debug readout lists back to the values a new world starts with,
 * and tells the player who ran it.
 */
public class UndauntedVariableResetProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		// A null caller resets nothing.
		if (entity == null)
			return;
		// A new instance holds the field defaults, so the reset follows them if they change.
		FathomlessModVariables.WorldVariables defaults = new FathomlessModVariables.WorldVariables();
		FathomlessModVariables.WorldVariables.get(world).undaunted_spawned = defaults.undaunted_spawned;
		FathomlessModVariables.WorldVariables.get(world).undaunted_banished = defaults.undaunted_banished;
		FathomlessModVariables.WorldVariables.get(world).accumilated_chance = defaults.accumilated_chance;
		FathomlessModVariables.WorldVariables.get(world).undaunted_cooldown = defaults.undaunted_cooldown;
		FathomlessModVariables.WorldVariables.get(world).wavering_flame_usages = defaults.wavering_flame_usages;
		// The values are synced once, after all five writes.
		FathomlessModVariables.WorldVariables.get(world).syncData(world);
		// Non-player callers still get the reset, only without the message.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("§7Undaunted variables have been reset"), false);
	}
}
