/*
 * While the full Smitten set is worn, raises a player's radiance by 1 at each tick end, up to
 * 1000, and pauses while EXHAUST is active. Radiance is held in the synced player-variables
 * capability. Once radiance reaches 500, RADIATED is kept applied on the server.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.network.FathomlessModVariables;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SmittenArmorTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		if ((SmittenSetCheckProcedure.execute(entity))) {
			// Checking for below 1000 before adding 1 caps whole-number radiance at exactly 1000;
			// for example, 999 becomes 1000 and then stops rising.
			if ((((FathomlessModVariables.PlayerVariables) entity
					.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new FathomlessModVariables.PlayerVariables())).radiance < 1000)
					&& !((entity instanceof LivingEntity _livEnt)
							&& _livEnt.m_21023_(FathomlessModMobEffects.EXHAUST.get()))) {
				{
					double _setval = Math.round((((FathomlessModVariables.PlayerVariables) entity
							.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new FathomlessModVariables.PlayerVariables())).radiance + 1));
					// ifPresent writes and syncs only when the capability exists, while the reads
					// fall back to a fresh default instance.
					entity.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.radiance = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
			}
			// This reads the value written just above, so the tick that reaches 500 also applies
			// the effect. The effect is re-added every tick while radiance stays at 500 or more,
			// and nothing here lowers radiance.
			if ((((FathomlessModVariables.PlayerVariables) entity
					.getCapability(FathomlessModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new FathomlessModVariables.PlayerVariables())).radiance >= 500) && (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())) {
				_livEnt.m_7292_(new MobEffectInstance(FathomlessModMobEffects.RADIATED.get(), -1, 0, true, false));
			}
		}
	}
}
