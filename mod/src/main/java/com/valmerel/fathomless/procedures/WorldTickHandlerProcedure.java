/*
 * Runs one maintenance step per level tick on counters kept in
 * FathomlessModVariables.WorldVariables. While the two cooldowns are positive, each drops by one.
 * A negative undaunted_cooldown is set back to 0, and a negative accumilated_chance is reset to
 * 500. Each change is synced, and each correction is also logged.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.network.FathomlessModVariables;

import javax.annotation.Nullable;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WorldTickHandlerProcedure {
	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		// Acting only in the END phase keeps the step to one run per tick instead of one per
		// phase.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.level);
		}
	}

	/**
	 * Lets other code run the same step for a world without an event.
	 */
	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable Event event, LevelAccessor world) {
		if (FathomlessModVariables.WorldVariables.get(world).undaunted_cooldown > 0) {
			FathomlessModVariables.WorldVariables.get(world).undaunted_cooldown = FathomlessModVariables.WorldVariables.get(world).undaunted_cooldown - 1;
			FathomlessModVariables.WorldVariables.get(world).syncData(world);
		}
		if (FathomlessModVariables.WorldVariables.get(world).hallucination_cooldown > 0) {
			FathomlessModVariables.WorldVariables.get(world).hallucination_cooldown = FathomlessModVariables.WorldVariables.get(world).hallucination_cooldown - 1;
			FathomlessModVariables.WorldVariables.get(world).syncData(world);
		}
		// This check comes after the decrement, so a value of 1 simply becomes 0. A value that was
		// already negative, such as -2, skipped the decrement and is clamped here.
		if (FathomlessModVariables.WorldVariables.get(world).undaunted_cooldown < 0) {
			FathomlessModVariables.WorldVariables.get(world).undaunted_cooldown = 0;
			FathomlessModVariables.WorldVariables.get(world).syncData(world);
			FathomlessMod.LOGGER.warn(
					"[Fathomless Crimson] Variable undaunted_cooldown had a value below zero! (Corrected to 0) ");
		}
		if (FathomlessModVariables.WorldVariables.get(world).accumilated_chance < 0) {
			FathomlessModVariables.WorldVariables.get(world).accumilated_chance = 500;
			FathomlessModVariables.WorldVariables.get(world).syncData(world);
			FathomlessMod.LOGGER.warn(
					"[Fathomless Crimson] Variable accumilated_chance had a value below zero! (Corrected to 500) ");
		}
	}
}
