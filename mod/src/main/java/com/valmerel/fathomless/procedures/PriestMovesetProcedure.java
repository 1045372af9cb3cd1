/*
 * Reacts whenever a mob changes its attack target: if that mob is a PriestEntity, it turns to face
 * the new target and may start one attack. The Forge handler passes the original target as entity
 * and the mob as sourceentity, with the mob's coordinates as x, y, z. The DATA_ flags on the
 * priest decide which attack can run, checked in a fixed order.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.PriestEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PriestMovesetProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		// Argument order matters here: the target goes into entity and the mob into sourceentity,
		// matching the private overload's parameter order.
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getOriginalTarget(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// A null event is passed, so this path works the same as the event path.
		execute(null, world, x, y, z, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// Without a target or a mob there is nothing to aim at, so the call ends quietly.
		if (entity == null || sourceentity == null)
			return;
		if (sourceentity instanceof PriestEntity) {
			// The priest faces the target every time, whatever the distance.
			sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
			// Within 16 blocks, the priest gets a 10-tick MobEffects effect at amplifier 255, with
			// no ambient flag or particles, applied only when m_5776_ is false.
			if (CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 16) {
				if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 255, false, false));
			}
			// No new attack starts while DATA_attacking is set or while the priest has
			// FLASH_EFFECT.
			if (sourceentity.m_6084_() && !(sourceentity instanceof PriestEntity _datEntL4 && _datEntL4.m_20088_().m_135370_(PriestEntity.DATA_attacking)) && !(sourceentity instanceof LivingEntity _livEnt6 && _livEnt6.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get()))) {
				// At most one attack starts, chosen in this order: heal prayer, then hell line,
				// then dagger, each if its flag is clear and the target is within 24 blocks. For
				// example, a target 20 blocks away with heal_prayer set and line clear gets the
				// hell line.
				if (!(sourceentity instanceof PriestEntity _datEntL9 && _datEntL9.m_20088_().m_135370_(PriestEntity.DATA_heal_prayer)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 24) {
					PriestHealPrayerProcedure.execute(world, x, y, z, sourceentity);
				} else if (!(sourceentity instanceof PriestEntity _datEntL14 && _datEntL14.m_20088_().m_135370_(PriestEntity.DATA_line)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 24) {
					PriestHellLineProcedure.execute(world, entity, sourceentity);
				} else if (!(sourceentity instanceof PriestEntity _datEntL19 && _datEntL19.m_20088_().m_135370_(PriestEntity.DATA_dagger)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 24) {
					PriestDaggerProcedure.execute(world, sourceentity);
				}
			}
		}
	}
}
