/*
 * Chooses the next attack for an Undaunted mob each time it changes target, then hands off to one
 * move procedure or halts its m_21573_ result. The Forge handler passes the old target as entity
 * and the mob as sourceentity to execute, which first applies a push, a facing turn and a short
 * close-range effect. It then reads per-move flags from the mob's synced data. The if-else chain
 * is ordered by priority, so the first move whose flag is clear and whose distance test passes is
 * the only one started. Most moves are gated by distance bands, and two are also gated by the
 * config flags UNDAUNT_TELEPORT and UNDAUNT_SONIC.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.UndauntedEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class UndauntedMovesetProcedure {
	/**
	 * Runs for every living entity that changes target, not only Undaunted mobs; the instanceof
	 * check in execute filters the rest out.
	 */
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		// Fires when a mob changes target: the old target is the entity and the mob itself is the
		// source, so x, y and z are the mob's position.
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getOriginalTarget(), event.getEntity());
	}

	/**
	 * Lets other code run the same move choice without an event; it passes a null event, which
	 * execute never reads.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// A cleared target arrives as a null entity and ends here, so no move starts.
		if (entity == null || sourceentity == null)
			return;
		// These spans feed only two tests: relocate uses y1 - y2, and lunge uses the sum of all
		// three spans.
		double z1 = 0;
		double z2 = 0;
		double y2 = 0;
		double y1 = 0;
		double x1 = 0;
		double x2 = 0;
		double randy = 0;
		if (sourceentity instanceof UndauntedEntity) {
			// When m_20069_ holds, the mob is pushed along m_20154_ at 0.3 times its length and
			// faces the target's position.
			if (sourceentity.m_20069_()) {
				sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 0.3, sourceentity.m_20154_().f_82480_ * 0.3, sourceentity.m_20154_().f_82481_ * 0.3));
				sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())));
			}
			// per axis, 1 holds the greater and 2 the lesser coordinate of the two entities
			if (entity.m_20185_() > sourceentity.m_20185_()) {
				x1 = entity.m_20185_();
				x2 = sourceentity.m_20185_();
			} else if (entity.m_20185_() < sourceentity.m_20185_()) {
				x1 = sourceentity.m_20185_();
				x2 = entity.m_20185_();
			} else {
				// On a tie the two values are equal, so the order doesn't matter and the span is
				// 0.
				x1 = entity.m_20185_();
				x2 = sourceentity.m_20185_();
			}
			if (entity.m_20186_() > sourceentity.m_20186_()) {
				y1 = entity.m_20186_();
				y2 = sourceentity.m_20186_();
			} else if (entity.m_20186_() < sourceentity.m_20186_()) {
				y1 = sourceentity.m_20186_();
				y2 = entity.m_20186_();
			} else {
				y1 = entity.m_20186_();
				y2 = sourceentity.m_20186_();
			}
			if (entity.m_20189_() > sourceentity.m_20189_()) {
				z1 = entity.m_20189_();
				z2 = sourceentity.m_20189_();
			} else if (entity.m_20189_() < sourceentity.m_20189_()) {
				z1 = sourceentity.m_20189_();
				z2 = entity.m_20189_();
			} else {
				z1 = entity.m_20189_();
				z2 = sourceentity.m_20189_();
			}
			// Inside 6 blocks the mob gets a hidden 10-tick effect at amplifier 255, before any
			// move is picked.
			if (CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 6 && sourceentity instanceof LivingEntity _entity) {
				// The effect is added only when the mob's level returns false from m_5776_.
				if (!_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 255, false, false));
			}
			// While DATA_attacking is set or the flash effect is on, no move can start. Otherwise,
			// if m_20159_ holds, only the boatbreaker move is tried.
			if (!((sourceentity instanceof UndauntedEntity _datEntI55 ? _datEntI55.m_20088_().m_135370_(UndauntedEntity.DATA_attacking) : false)) && sourceentity.m_20159_() && !(sourceentity instanceof LivingEntity _livEnt60 && _livEnt60.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get()))) {
				// x, y and z here are the mob's own position, taken from the event, not the
				// target's.
				UndauntedBoatbreakerProcedure.execute(world, x, y, z, sourceentity);
			} else if (!((sourceentity instanceof UndauntedEntity _datEntI68 ? _datEntI68.m_20088_().m_135370_(UndauntedEntity.DATA_attacking) : false)) && !(sourceentity instanceof LivingEntity _livEnt70 && _livEnt70.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get()))) {
				// Relocate runs first when the target is at least 5 blocks higher or lower by the
				// per-axis measure above.
				if (CommonConfigConfiguration.UNDAUNT_TELEPORT.get() && (!((sourceentity instanceof UndauntedEntity _datEntI77 ? _datEntI77.m_20088_().m_135370_(UndauntedEntity.DATA_relocation) : false)) && world.m_8055_(BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_())).m_60734_() != Blocks.f_49990_ && world.m_8055_(BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_())).m_60734_() != Blocks.f_49990_ && y1 - y2 >= 5)) {
					// This test is checked before any distance band, so a target 5 or more blocks
					// above or below takes priority even when it is close.
					UndauntedRelocateProcedure.execute(world, entity, sourceentity);
				} else if (!((sourceentity instanceof UndauntedEntity _datEntI92 ? _datEntI92.m_20088_().m_135370_(UndauntedEntity.DATA_breaker) : false)) && entity instanceof LivingEntity _entityLivingBase93 && (_entityLivingBase93.m_21254_() && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 5)) {
					// Chosen when the target returns true from m_21254_ within 5 blocks. A
					// non-living target skips this branch and can still reach the breaker at the
					// later health test.
					UndauntedBreakerProcedure.execute(world, sourceentity);
				} else if (!((sourceentity instanceof UndauntedEntity _datEntI123 ? _datEntI123.m_20088_().m_135370_(UndauntedEntity.DATA_quad_combo) : false)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 6) {
					// This test takes every distance up to 6 while DATA_quad_combo is clear, so
					// the slashes branch below is reached within 5 blocks only while that flag is
					// set.
					UndauntedQuadComboProcedure.execute(world, entity, sourceentity);
				} else if (!((sourceentity instanceof UndauntedEntity _datEntI152 ? _datEntI152.m_20088_().m_135370_(UndauntedEntity.DATA_screech) : false)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) >= 18) {
					// Because roar takes every distance of 18 or more while DATA_screech is clear,
					// sonic fires only between 16 and 18 then, and the far relocate only while
					// screech is flagged.
					UndauntedRoarProcedure.execute(world, x, y, z, entity, sourceentity);
				} else if (!((sourceentity instanceof UndauntedEntity _datEntI181 ? _datEntI181.m_20088_().m_135370_(UndauntedEntity.DATA_breaker) : false)) && (sourceentity instanceof LivingEntity _entity ? _entity.m_21233_() : -1) * 0.75 >= (sourceentity instanceof LivingEntity _livEnt199 ? _livEnt199.m_21223_() : -1) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 5) {
					// Health test: with a max health of 200, 200 * 0.75 = 150, so the breaker is
					// chosen at 150 health or lower within 5 blocks.
					UndauntedBreakerProcedure.execute(world, sourceentity);
				} else if (!((sourceentity instanceof UndauntedEntity _datEntI221 ? _datEntI221.m_20088_().m_135370_(UndauntedEntity.DATA_slashes) : false)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 5) {
					randy = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
					UndauntedSlashesProcedure.execute(world, entity, sourceentity);
				} else if (!((sourceentity instanceof UndauntedEntity _datEntI249 ? _datEntI249.m_20088_().m_135370_(UndauntedEntity.DATA_lunge) : false)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) >= 4 && x1 - x2 + y1 - y2 + z1 - z2 < 9) {
					// The span sum is the sum of per-axis gaps. A target 3 blocks off on x, 1 on y
					// and 4 on z gives 3 + 1 + 4 = 8, which is under 9 and passes. A target 5, 0,
					// 4 off gives 9 and fails.
					UndauntedLungeProcedure.execute(world, sourceentity);
				} else if (CommonConfigConfiguration.UNDAUNT_SONIC.get() && (!((sourceentity instanceof UndauntedEntity _datEntI279 ? _datEntI279.m_20088_().m_135370_(UndauntedEntity.DATA_sonic_boom) : false)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) >= 16 && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) < 28)) {
					// The turn is made before the sonic procedure runs, so the mob faces the
					// target's position when that procedure starts.
					sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())));
					UndauntedSonicProcedure.execute(world, entity, sourceentity);
				} else if (CommonConfigConfiguration.UNDAUNT_TELEPORT.get() && (!((sourceentity instanceof UndauntedEntity _datEntI310 ? _datEntI310.m_20088_().m_135370_(UndauntedEntity.DATA_relocation) : false)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) >= 42)) {
					// Used only at 42 blocks or more, once every nearer band has failed or its
					// flag is set. If no branch matches, nothing is started and no halt happens.
					UndauntedRelocateProcedure.execute(world, entity, sourceentity);
				}
			} else {
				// While an attack runs or the flash effect is on, the mob's m_21573_ result is
				// halted instead.
				if (sourceentity instanceof Mob _entity)
					_entity.m_21573_().m_26573_();
			}
		}
	}
}
