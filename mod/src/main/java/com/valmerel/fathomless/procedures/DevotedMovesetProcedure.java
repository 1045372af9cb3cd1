/*
 * Picks an attack for the Devoted boss each time a living entity changes its attack target; the
 * Forge handler passes the event's mob and target into one selection routine, which ignores every
 * mob that is not a TheDevotedEntity. The routine rolls a number from 1 to 6 and measures the
 * distance to the target with CalculatorDistanceProcedure. It then walks an if-else chain in which
 * the first branch whose flag, health, distance and roll conditions all hold starts one
 * Devoted*Procedure move. Whether a move is available is read from boolean synced-data flags on
 * TheDevotedEntity, which this class only reads.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.DevotedBloodOrbEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import javax.annotation.Nullable;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DevotedMovesetProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		// The event's entity is the mob choosing a target and becomes sourceentity, while the
		// original target becomes entity, so every distance check below runs between the boss and
		// the creature it is about to target.
		execute(event, event.getEntity().m_9236_(), event.getOriginalTarget(), event.getEntity());
	}

	/**
	 * Lets other code run the same move selection without an event; the selection body never reads
	 * the event argument.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	/**
	 * A null target or a null mob ends the call before anything is rolled or applied.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double random = 0;
		if (sourceentity instanceof TheDevotedEntity) {
			// rolled once per target change; selects among the ranged and close moves below
			random = Mth.m_216271_(RandomSource.m_216327_(), 1, 6);
			// Within 5 of the target, the boss itself gets the effect for 10 ticks at amplifier
			// 255, with the ambient and visible flags off. This runs on every target change
			// regardless of the move chosen below, and is skipped on the client side.
			if (CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 5) {
				if (sourceentity instanceof LivingEntity _livingEntity && !_livingEntity.m_9236_().m_5776_()) {
					_livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 255, false, false));
				}
			}
			// No new move starts while DATA_attacking is set or the boss carries FLASH_EFFECT.
			// Otherwise at most one branch of the chain fires, or none, for example with a roll of
			// 6, the target beyond 6 away and health above half.
			if (!(sourceentity instanceof TheDevotedEntity _datEntL0 && _datEntL0.m_20088_().m_135370_(TheDevotedEntity.DATA_attacking)) && !(sourceentity instanceof LivingEntity _livEnt3 && _livEnt3.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get()))) {
				// Half health or less wins over every other move while DATA_excalibur is clear;
				// for example, 40 of 100 health gives 40 <= 50, so the boss backsteps and then
				// queues Excalibur.
				if (!(sourceentity instanceof TheDevotedEntity _datEntL13 && _datEntL13.m_20088_().m_135370_(TheDevotedEntity.DATA_excalibur)) && ((sourceentity instanceof LivingEntity _livEnt16 ? _livEnt16.m_21223_() : -1) <= (sourceentity instanceof LivingEntity _livEnt18 ? _livEnt18.m_21233_() : -1) * 0.5)) {
					DevotedBackstepProcedure.execute(world, entity, sourceentity);
					// Excalibur is queued through FathomlessMod.queueServerWork with a delay
					// argument of 18 rather than run at once; the lambda captures world, entity
					// and sourceentity, so it acts on this target even if the boss retargets
					// meanwhile.
					FathomlessMod.queueServerWork(18, () -> {
						DevotedExcaliburProcedure.execute(world, entity, sourceentity);
					});
				} else if (!(sourceentity instanceof TheDevotedEntity _datEntL19 && _datEntL19.m_20088_().m_135370_(TheDevotedEntity.DATA_dash)) && (CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 3)
						&& Mth.m_216271_(RandomSource.m_216327_(), 1, 4) != 1) {
					// Reached with DATA_dash clear and the target within 3; the 1-to-4 roll must
					// not be 1, so this backstep happens three times in four.
					DevotedBackstepProcedure.execute(world, entity, sourceentity);
				} else if (!(sourceentity instanceof TheDevotedEntity _datEntL29 && _datEntL29.m_20088_().m_135370_(TheDevotedEntity.DATA_sacrifice))
						&& ((sourceentity instanceof LivingEntity _livEnt32 ? _livEnt32.m_21223_() : -1) <= (sourceentity instanceof LivingEntity _livEnt34 ? _livEnt34.m_21233_() : -1) * 0.25)
						   && !world.m_6443_(DevotedBloodOrbEntity.class, AABB.m_165882_(new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), 64, 64, 64), e -> true).isEmpty()) {
					// Health at or below 25% also passes the 50% test of the first branch, so this
					// branch is only reached while DATA_excalibur is set. It also needs at least
					// one DevotedBloodOrbEntity in a 64-wide box centred on the boss, which
					// reaches 32 each way.
					DevotedSacrificeProcedure.execute(world, entity, sourceentity);
				} else if (!(sourceentity instanceof TheDevotedEntity _datEntL49 && _datEntL49.m_20088_().m_135370_(TheDevotedEntity.DATA_slashes)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 7 && random == 1) {
					// Rolls 1 and 2 within 7 both lead here when DATA_slashes is clear; a second
					// 1-to-2 roll picks the swing slam on 2 and the stab slam on 1.
					if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
						DevotedSwingSlamProcedure.execute(world, entity, sourceentity);
					} else {
						DevotedStabSlamProcedure.execute(world, entity, sourceentity);
					}
				} else if (!(sourceentity instanceof TheDevotedEntity _datEntL59 && _datEntL59.m_20088_().m_135370_(TheDevotedEntity.DATA_slashes)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 7 && random == 2) {
					if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
						DevotedSwingSlamProcedure.execute(world, entity, sourceentity);
					} else {
						DevotedStabSlamProcedure.execute(world, entity, sourceentity);
					}
				} else if (!(sourceentity instanceof TheDevotedEntity _datEntL69 && _datEntL69.m_20088_().m_135370_(TheDevotedEntity.DATA_slam)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 9 && random == 3) {
					// Roll 3 gives the widest melee reach, 9; for example, a target 8 away with
					// roll 3 is slammed.
					DevotedSlamProcedure.execute(world, entity, sourceentity);
				} else if (!(sourceentity instanceof TheDevotedEntity _datEntL79 && _datEntL79.m_20088_().m_135370_(TheDevotedEntity.DATA_swings)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 7 && random == 4) {
					// With DATA_swings set, roll 4 falls through to the roll-independent slash
					// branch below.
					DevotedSwingsProcedure.execute(world, entity, sourceentity);
				} else if (!(sourceentity instanceof TheDevotedEntity _datEntL89 && _datEntL89.m_20088_().m_135370_(TheDevotedEntity.DATA_slashes)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 6) {
					if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
						DevotedSwingSlamProcedure.execute(world, entity, sourceentity);
					} else {
						DevotedStabSlamProcedure.execute(world, entity, sourceentity);
					}
				} else if (!(sourceentity instanceof TheDevotedEntity _datEntL99 && _datEntL99.m_20088_().m_135370_(TheDevotedEntity.DATA_airslash))
						&& (!(sourceentity instanceof TheDevotedEntity _datEntL102 && _datEntL102.m_20088_().m_135370_(TheDevotedEntity.DATA_ranged_cooldown))
								&& CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 32 && random == 1)) {
					// Ranged moves start here and share DATA_ranged_cooldown. They reuse the melee
					// roll values, so a target within 6 never gets one while DATA_slashes is
					// clear, and a roll of 1 at distance 8 (past both 7 and 6) fires the
					// projectile slash.
					DevotedProjectileSlashProcedure.execute(world, entity, sourceentity);
				} else if (!(sourceentity instanceof TheDevotedEntity _datEntL110 && _datEntL110.m_20088_().m_135370_(TheDevotedEntity.DATA_hell_beam))
						&& (!(sourceentity instanceof TheDevotedEntity _datEntL113 && _datEntL113.m_20088_().m_135370_(TheDevotedEntity.DATA_ranged_cooldown))
								&& CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 32 && random == 2)) {
					DevotedHellbeamPlaceProcedure.execute(world, entity, sourceentity);
				} else if (!(sourceentity instanceof TheDevotedEntity _datEntL121 && _datEntL121.m_20088_().m_135370_(TheDevotedEntity.DATA_airslash_combo))
						&& (!(sourceentity instanceof TheDevotedEntity _datEntL124 && _datEntL124.m_20088_().m_135370_(TheDevotedEntity.DATA_ranged_cooldown))
								&& CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 32 && random == 3)) {
					DevotedProjectileComboProcedure.execute(world, entity, sourceentity);
				} else if (!(sourceentity instanceof TheDevotedEntity _datEntL132 && _datEntL132.m_20088_().m_135370_(TheDevotedEntity.DATA_excalibur))
						&& (!(sourceentity instanceof TheDevotedEntity _datEntL135 && _datEntL135.m_20088_().m_135370_(TheDevotedEntity.DATA_ranged_cooldown))
								&& CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 32 && random == 4)
						&& ((sourceentity instanceof LivingEntity _livEnt143 ? _livEnt143.m_21223_() : -1) <= (sourceentity instanceof LivingEntity _livEnt145 ? _livEnt145.m_21233_() : -1) * 0.5)) {
					DevotedExcaliburProcedure.execute(world, entity, sourceentity);
				} else if (!(sourceentity instanceof TheDevotedEntity _datEntL151 && _datEntL151.m_20088_().m_135370_(TheDevotedEntity.DATA_telekenise))
						&& (!(sourceentity instanceof TheDevotedEntity _datEntL154 && _datEntL154.m_20088_().m_135370_(TheDevotedEntity.DATA_ranged_cooldown))
								&& CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 32 && random == 5)) {
					// Roll 5 is used only by telekinesis, and roll 6 matches no ranged branch.
					DevotedTelekenisisProcedure.execute(world, entity, sourceentity);
				}
			}
		}
	}
}
