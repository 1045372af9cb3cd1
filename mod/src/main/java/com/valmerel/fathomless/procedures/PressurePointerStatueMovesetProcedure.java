/*
 * Reacts when a living entity changes its attack target, but only if that entity is a
 * PressurePointerStatueEntity for which m_6084_ is true. The event's original target becomes
 * `entity`, and the entity changing target becomes `sourceentity`. The statue fires through
 * PressurePointerFireProcedure only when its synced DATA_attacking and DATA_shoot flags are false,
 * it lacks FLASH_EFFECT, and CalculatorDistanceProcedure on the paired coordinates gives at most
 * 16. While DATA_attacking is set, it instead passes the target's position with the EYES anchor to
 * m_7618_.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.PressurePointerStatueEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PressurePointerStatueMovesetProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		// A null original target is stopped by the null check in execute, so clearing a target
		// does nothing here.
		execute(event, event.getEntity().m_9236_(), event.getOriginalTarget(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double random = 0;
		if (sourceentity instanceof PressurePointerStatueEntity) {
			random = (double) Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
			if (sourceentity.m_6084_()) {
				// The else branch below is reached when the statue is attacking or has
				// FLASH_EFFECT; with FLASH_EFFECT alone, neither firing nor turning happens.
				if (!((sourceentity instanceof PressurePointerStatueEntity _datEntL0
						? (boolean) _datEntL0.m_20088_().m_135370_(PressurePointerStatueEntity.DATA_attacking)
						: false)) && (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get())
						: false)))) {
					if (!((sourceentity instanceof PressurePointerStatueEntity _datEntL0
							? (boolean) _datEntL0.m_20088_().m_135370_(PressurePointerStatueEntity.DATA_shoot)
							: false))) {
						if (CalculatorDistanceProcedure.execute(
								(entity.m_20185_()), (sourceentity.m_20185_()), (entity.m_20186_()), (sourceentity.m_20186_()),
								(entity.m_20189_()),
								(sourceentity.m_20189_())) <= 16) {
							PressurePointerFireProcedure.execute(world, sourceentity);
						}
					}
				} else if (((sourceentity instanceof PressurePointerStatueEntity _datEntL0
						? (boolean) _datEntL0.m_20088_().m_135370_(PressurePointerStatueEntity.DATA_attacking)
						: false))) {
					sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES,
							new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())));
				}
			}
		}
	}
}
