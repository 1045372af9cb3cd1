/*
 * Decides whether a LichenOvergrowthEntity that changes its attack target should start a slam or a
 * punt, based on how far away its original target is. The event handler and the public overload
 * both pass to the private execute, which measures the distance as the sum of the per-axis gaps.
 * Which move starts depends on that distance, the FathomlessMod FLASH_EFFECT, and the
 * DATA_attacking, DATA_slam and DATA_punt flags in the entity's data. A slam is tried before a
 * punt.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.LichenOvergrowthEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class LichenOvergrowthPuntProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		// The original target is passed as entity and the entity firing the event as sourceentity;
		// a null original target makes execute return at once.
		execute(event, event.getEntity().m_9236_(), event.getOriginalTarget(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double lesserZ = 0;
		double lesserX = 0;
		double greaterZ = 0;
		double lesserY = 0;
		double greaterX = 0;
		double greaterY = 0;
		if (sourceentity instanceof LichenOvergrowthEntity) {
			// Each axis stores the larger and smaller coordinate, so each difference is
			// never negative. For example, x of 10 and -7 gives 17. When both are equal, either
			// order gives 0.
			if (entity.m_20185_() > sourceentity.m_20185_()) {
				greaterX = entity.m_20185_();
				lesserX = sourceentity.m_20185_();
			} else if (entity.m_20185_() < sourceentity.m_20185_()) {
				greaterX = sourceentity.m_20185_();
				lesserX = entity.m_20185_();
			} else {
				greaterX = entity.m_20185_();
				lesserX = sourceentity.m_20185_();
			}
			if (entity.m_20186_() > sourceentity.m_20186_()) {
				greaterY = entity.m_20186_();
				lesserY = sourceentity.m_20186_();
			} else if (entity.m_20186_() < sourceentity.m_20186_()) {
				greaterY = sourceentity.m_20186_();
				lesserY = entity.m_20186_();
			} else {
				greaterY = entity.m_20186_();
				lesserY = sourceentity.m_20186_();
			}
			if (entity.m_20189_() > sourceentity.m_20189_()) {
				greaterZ = entity.m_20189_();
				lesserZ = sourceentity.m_20189_();
			} else if (entity.m_20189_() < sourceentity.m_20189_()) {
				greaterZ = sourceentity.m_20189_();
				lesserZ = entity.m_20189_();
			} else {
				greaterZ = entity.m_20189_();
				lesserZ = sourceentity.m_20189_();
			}
			// sum of the per-axis differences between the coordinates
			if (greaterX - lesserX + greaterY - lesserY + greaterZ - lesserZ <= 6.0) {
				// Applied within a summed distance of 6 and only where m_5776_ is false: f_19597_
				// for 10 ticks at amplifier 255, not ambient and not visible. For example, gaps of
				// 2, 1 and 3 apply it; 2, 1 and 4 do not.
				if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 255, false, false));
			}
			// No move starts while DATA_attacking is true; LichenSlamProcedure sets this flag when
			// it begins.
			if (!(sourceentity instanceof LichenOvergrowthEntity _datEntAttacking
					? _datEntAttacking.m_20088_().m_135370_(LichenOvergrowthEntity.DATA_attacking)
					: false)) {
				if (!((sourceentity instanceof LivingEntity _livEnt
						? _livEnt.m_21023_((FathomlessModMobEffects.FLASH_EFFECT.get()))
						: false))) {
					// A slam is chosen first, up to a summed distance of 8, while DATA_slam is
					// false. At distance 5 with DATA_slam false a slam starts; with DATA_slam true
					// the punt is checked instead.
					if (!(sourceentity instanceof LichenOvergrowthEntity _datEntSlam
							? _datEntSlam.m_20088_().m_135370_(LichenOvergrowthEntity.DATA_slam)
							: false) && greaterX - lesserX + greaterY - lesserY + greaterZ - lesserZ <= 8) {
						LichenSlamProcedure.execute(world, entity, sourceentity);
					} else if (!(sourceentity instanceof LichenOvergrowthEntity _datEntPunt
							? _datEntPunt.m_20088_().m_135370_(LichenOvergrowthEntity.DATA_punt)
							: false) && greaterX - lesserX + greaterY - lesserY + greaterZ - lesserZ <= 6) {
						// A punt needs DATA_punt false and a summed distance of at most 6, so at
						// distance 7 with DATA_slam true nothing starts.
						LichenPuntProcedure.execute(world, entity, sourceentity);
					}
				}
			}
		}
	}
}
