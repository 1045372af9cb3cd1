/*
 * Picks a cultist's next attack each time a living entity changes its attack target: Forge's
 * LivingChangeTargetEvent supplies the original target as entity and the changing mob as
 * sourceentity. Only CultistEntity sources act. They face the target and may be slowed depending
 * on distance and effects. Then, unless DATA_attacking or FLASH_EFFECT is present, they try
 * charge, kick, shield, double swing and single swing in that fixed order, each guarded by its own
 * flag and a distance range from CalculatorDistanceProcedure. The charge procedure sets
 * DATA_attacking and DATA_charge, and this chain reads both back on later calls.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.CultistEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CultistMovesetProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		// A null original target ends execute at its first check.
		execute(event, event.getEntity().m_9236_(), event.getOriginalTarget(), event.getEntity());
	}

	/**
	 * Overload for callers without an event. The private execute never reads event, so passing
	 * null changes nothing.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double rnd = 0;
		if (sourceentity instanceof CultistEntity) {
			rnd = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
			sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
			// True when the cultist has f_19596_ or the target lacks MINE_AND_YOURS, and then only
			// a target within 4 triggers the 5-tick f_19597_ and m_26573_. A target marked by a
			// charge, before the charger's f_19596_ arrives at 12, triggers them out to 15.
			if (sourceentity instanceof LivingEntity _livEnt3 && _livEnt3.m_21023_(MobEffects.f_19596_) || !(entity instanceof LivingEntity _livEnt2 && _livEnt2.m_21023_((MobEffect) FathomlessModMobEffects.MINE_AND_YOURS.get()))) {
				if (CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 4) {
					if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
					if (sourceentity instanceof Mob _mobNav)
						_mobNav.m_21573_().m_26573_();
				}
			} else if (CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 15) {
				if (sourceentity instanceof Mob _mobNav)
					_mobNav.m_21573_().m_26573_();
				if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
			}
			if (sourceentity.m_6084_()) {
				// A move is chosen only when DATA_attacking is unset and FLASH_EFFECT is absent.
				if (!((sourceentity instanceof CultistEntity _datEntL235 && _datEntL235.m_20088_().m_135370_(CultistEntity.DATA_attacking)) == true || (sourceentity instanceof LivingEntity _livEnt238 && _livEnt238.m_21023_((MobEffect) FathomlessModMobEffects.FLASH_EFFECT.get())))) {
					// The charge needs DATA_charge unset, a distance from 6 to 32, a target
					// without MINE_AND_YOURS, and a Player target, so other mobs are never
					// charged. Example: a player at 10 with no flags set is charged.
					if (!((sourceentity instanceof CultistEntity _datEntL242 && _datEntL242.m_20088_().m_135370_(CultistEntity.DATA_charge)) == true) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) >= 6
							&& CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 32
							&& !(entity instanceof LivingEntity _livEnt252 && _livEnt252.m_21023_((MobEffect) FathomlessModMobEffects.MINE_AND_YOURS.get()))
							&& (entity instanceof Player)) {
						CultistChargeProcedure.execute(world, entity, sourceentity);
					} else if (!((sourceentity instanceof CultistEntity _datEntL256 && _datEntL256.m_20088_().m_135370_(CultistEntity.DATA_kick)) == true) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 3
							&& (entity instanceof LivingEntity && ((LivingEntity) entity).m_21254_())) {
						// Reached only when the charge test fails. The kick needs DATA_kick unset,
						// a distance of 3 or less, and a living target whose m_21254_() is true.
						CultistKickProcedure.execute(world, sourceentity);
					} else if (!((sourceentity instanceof CultistEntity _datEntL261 && _datEntL261.m_20088_().m_135370_(CultistEntity.DATA_block)) == true) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 2) {
						// At 2 or less with DATA_block unset, a target whose m_21254_() is false
						// gets the shield move. A kicking target at 2 is already taken by the kick
						// branch above.
						CultistShieldProcedure.execute(world, sourceentity);
					} else if (!((sourceentity instanceof CultistEntity _datEntL264 && _datEntL264.m_20088_().m_135370_(CultistEntity.DATA_swings)) == true) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 4
							&& ((sourceentity instanceof LivingEntity _livEnt268 && _livEnt268.m_21023_(MobEffects.f_19596_)) == true || (!(entity instanceof LivingEntity _livEnt271 && _livEnt271.m_21023_((MobEffect) FathomlessModMobEffects.MINE_AND_YOURS.get())) == true))) {
						// The swing branches share DATA_swings and the same effect test as the
						// hold logic at the top.
						CultistDoubleSwingProcedure.execute(world, sourceentity);
					} else if (!((sourceentity instanceof CultistEntity _datEntL272 && _datEntL272.m_20088_().m_135370_(CultistEntity.DATA_swings)) == true) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 5
							&& Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1 && ((sourceentity instanceof LivingEntity _livEnt279 && _livEnt279.m_21023_(MobEffects.f_19596_)) == true || (!(entity instanceof LivingEntity _livEnt282 && _livEnt282.m_21023_((MobEffect) FathomlessModMobEffects.MINE_AND_YOURS.get())) == true))) {
						// Between 4 and 5 a fresh m_216271_ draw with bounds 1 and 2 must equal 1.
						// Example: at 4.5 a draw of 1 gives the double swing and any other draw
						// falls to the single swing.
						CultistDoubleSwingProcedure.execute(world, sourceentity);
					} else if (!((sourceentity instanceof CultistEntity _datEntL283 && _datEntL283.m_20088_().m_135370_(CultistEntity.DATA_swings)) == true) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 5
							&& ((sourceentity instanceof LivingEntity _livEnt290 && _livEnt290.m_21023_(MobEffects.f_19596_)) == true || (!(entity instanceof LivingEntity _livEnt293 && _livEnt293.m_21023_((MobEffect) FathomlessModMobEffects.MINE_AND_YOURS.get())) == true))) {
						CultistOneSwingProcedure.execute(world, sourceentity);
					}
				} else if ((sourceentity instanceof CultistEntity _datEntL294 && _datEntL294.m_20088_().m_135370_(CultistEntity.DATA_attacking)) == true) {
					if (sourceentity instanceof Mob _mobNav)
						_mobNav.m_21573_().m_26573_();
				}
			}
		}
	}
}
