/*
 * Picks a Scarlet Golem attack each time a LivingChangeTargetEvent fires; the public overload runs
 * the same choice without an event. Only a ScarletGolemEntity source acts. It turns toward the
 * target, gets a short effect when the target is close, and, if it is free to act, starts the
 * first listed move whose flag is false and whose distance band holds.
 * ScarletGolemMonolithProcedure sets DATA_attacking, which blocks this choice until that move's
 * own task clears it.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.ScarletGolemEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.effect.MobEffect;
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
public class ScarletGolemMovesetProcedure {
	/**
	 * event.getEntity() is the mob whose target changes and becomes sourceentity. A null
	 * getOriginalTarget ends the call at the null check.
	 */
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		execute(event, event.getEntity().m_9236_(), event.getOriginalTarget(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double distance = 0;
		if (sourceentity instanceof ScarletGolemEntity) {
			{
				final Vec3 _setval = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
				sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, _setval);
			}
			// When the CalculatorDistanceProcedure value is 7 or less, the golem gets f_19597_ at
			// amplifier 255 for 10, and this repeats on every target change. At 7.5 no effect is
			// applied.
			if (CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(),
					sourceentity.m_20189_()) <= 7) {
				if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int) 10, (int) 255, (false), (false)));
			}
			// The gate needs m_6084_ to be true, DATA_attacking to be false, and no FLASH_EFFECT
			// on the golem. Since sourceentity is already a ScarletGolemEntity here, each
			// instanceof-and-flag test comes down to that flag being false.
			if (sourceentity.m_6084_() && ((sourceentity instanceof ScarletGolemEntity _datEntL && _datEntL.m_20088_().m_135370_(ScarletGolemEntity.DATA_attacking)) == false)
					&& ((!(sourceentity instanceof LivingEntity _livEnt0)) || (!_livEnt0.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get())))) {
				// The order sets the priority. Swings, slam and punt all need a distance of 7 or
				// less, so the first one whose flag is false wins. For example, at distance 5 with
				// swings true and slam false, slam runs. The monolith needs a distance from 12 to
				// 16 inclusive, so at 10 or at 20 no move starts.
				if (((sourceentity instanceof ScarletGolemEntity _datEntL && _datEntL.m_20088_().m_135370_(ScarletGolemEntity.DATA_swings)) == false) && (CalculatorDistanceProcedure
						.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 7)) {
					ScarletGolemSwingsProcedure.execute(world, entity, sourceentity);
				} else if (((sourceentity instanceof ScarletGolemEntity _datEntL && _datEntL.m_20088_().m_135370_(ScarletGolemEntity.DATA_slam)) == false) && (CalculatorDistanceProcedure
						.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 7)) {
					ScarletGolemSlamProcedure.execute(world, entity, sourceentity);
				} else if (((sourceentity instanceof ScarletGolemEntity _datEntL && _datEntL.m_20088_().m_135370_(ScarletGolemEntity.DATA_punt)) == false) && (CalculatorDistanceProcedure
						.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 7)) {
					ScarletGolemSwingKnockProcedure.execute(world, entity, sourceentity);
				} else if (((sourceentity instanceof ScarletGolemEntity _datEntL && _datEntL.m_20088_().m_135370_(ScarletGolemEntity.DATA_monolith)) == false) && (CalculatorDistanceProcedure
						.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) >= 12)
						&& (CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(),
								sourceentity.m_20189_()) <= 16)) {
					// The monolith sets DATA_attacking at once, so target changes during the
					// attack fail the gate above.
					ScarletGolemMonolithProcedure.execute(world, entity, sourceentity);
				}
			}
		}
	}
}
