/*
 * Pushes an ExecutionerEntity whenever a LivingChangeTargetEvent fires for it, setting its motion
 * from its m_20154_ vector scaled down and tipped downward.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.ExecutionerEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ExecutionerMovesetProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		// The entity changing its target is the one moved, and the target itself is not used.
		execute(event, event.getEntity());
	}

	public static void execute(Entity sourceentity) {
		execute(null, sourceentity);
	}

	private static void execute(@Nullable Event event, Entity sourceentity) {
		if (sourceentity == null)
			return;
		double greaterX = 0;
		double lesserX = 0;
		double greaterY = 0;
		double lesserY = 0;
		double greaterZ = 0;
		double lesserZ = 0;
		// The push is skipped when m_21023_ reports the ALTERNATE_DAMAGE effect.
		if ((sourceentity instanceof ExecutionerEntity
				&& !(sourceentity instanceof LivingEntity _livEnt6 && _livEnt6.m_21023_(FathomlessModMobEffects.ALTERNATE_DAMAGE.get())))) {
			// For example, an m_20154_ of (1, 0, 0) gives a motion of (0.2, -0.1, 0). The -0.1
			// applies even when that vector is zero.
			sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 0.2,
					sourceentity.m_20154_().f_82480_ * 0.2 - 0.1, sourceentity.m_20154_().f_82481_ * 0.2));
		}
	}
}
