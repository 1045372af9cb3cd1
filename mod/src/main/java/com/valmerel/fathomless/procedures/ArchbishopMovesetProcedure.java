/*
 * Chooses and starts the next attack of an ArchbishopEntity each time a living entity changes its
 * attack target. The new target is passed on as entity and the entity changing target as
 * sourceentity; nothing happens unless sourceentity is an ArchbishopEntity. The handler makes one
 * roll from 1 to 5, applies a brief close-range effect, and then walks a long if/else ladder. In
 * that ladder each move runs only when its DATA_ flag on the archbishop is false and d, the
 * CalculatorDistanceProcedure value for the two entities, is in range. There are three outcomes:
 * an ignited move set while the IGNITION effect is active, a switch to ArchbishopIgnitionProcedure
 * inside a middle m_21223_ band, and a normal move set otherwise. Each move is carried out by its
 * own procedure, and this class keeps no state of its own.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge's EventBusSubscriber registers the static handler below on the event bus, so no code has
 * to hook it up by hand.
 */
@Mod.EventBusSubscriber
public class ArchbishopMovesetProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		// The event's entity becomes sourceentity and its original target becomes entity, so in
		// everything below entity is the one being attacked and world comes from the attacker's
		// m_9236_.
		execute(event, event.getEntity().m_9236_(), event.getOriginalTarget(), event.getEntity());
	}

	/**
	 * Entry point for callers that have no event; it runs the same logic with a null event.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		// A missing target or source returns before any roll or effect, and this also covers a
		// target change that carries no target.
		if (entity == null || sourceentity == null)
			return;
		double random = 0;
		if (sourceentity instanceof ArchbishopEntity) {
			// This single roll is shared by every ranged test below. Later rerolls happen only
			// inside the close-range branches, after which these ranged tests are no longer
			// reached.
			random = Mth.m_216271_(RandomSource.m_216327_(), 1, 5);
			sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())));
			// Within d ≤ 6 the archbishop gets a 5-tick effect at amplifier 255 with both flags
			// false. It is reapplied on every target change, and it is skipped when m_5776_ is
			// true.
			if (CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 6) {
				if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
				}
			}
			// Move selection runs only while m_6084_ on the archbishop is true.
			if (sourceentity.m_6084_()) {
				// A new move is only chosen while not attacking and not flashed; an attacking archbishop holds position
				if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_attacking)) && !(sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get())))) {
					// When only FLASH_EFFECT blocks selection, nothing is called. Only a set
					// DATA_attacking on a Mob leads to m_26573_ on its m_21573_ result.
					if (sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_attacking) && sourceentity instanceof Mob _mob)
						_mob.m_21573_().m_26573_();
				} else {
					// An active IGNITION effect selects the ignited ladder. Without it, the test
					// at the else-if below chooses between the normal ladder and ignition.
					if (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(FathomlessModMobEffects.IGNITION.get()) : false) {
						// Every test here has the form !( !flag && conditions ), so the procedure
						// in the else branch runs only when the flag is false and all conditions
						// hold. A set flag or a failed range falls through to the next test. The
						// backdash also needs a 1-in-200 roll equal to 5 and d ≤ 5, so even at d =
						// 4 with DATA_dash clear it fires about 0.5% of the time.
						if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_dash)) && Mth.m_216271_(RandomSource.m_216327_(), 1, 200) == 5 && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 5)) {
							// Close range runs opener, then extender, then ender, each needing d ≤
							// 7; the next step is tried only once the earlier step's flag is set.
							// If d > 7, all three fail and control reaches the ranged rolls.
							if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_combo_opening)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 7)) {
								if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_combo_inbetween)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 7)) {
									if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_melee)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 7)) {
										// The fireball needs roll 1, DATA_dagger and
										// DATA_ranged_cooldown both clear, and d ≤ 32.
										if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_dagger)) && !(sourceentity instanceof ArchbishopEntity _datEntL45 && _datEntL45.m_20088_().m_135370_(ArchbishopEntity.DATA_ranged_cooldown)) && random == 1 && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 32)) {
											// Roll 2 with DATA_teleport clear and 8 ≤ d ≤ 32
											// starts the eruption glide. Roll 3 with the same flag
											// and 6 ≤ d ≤ 32 starts the teleport blazer.
											if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_teleport)) && random == 2 && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) >= 8 && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 32)) {
												// Rolls 4 and 5 match no test in this ladder, so
												// when no close move applies they leave the
												// archbishop without a new move for this event.
												if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_teleport)) && random == 3 && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) >= 6 && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 32)) {
												} else {
													ArchbishopTeleportBlazerProcedure.execute(world, entity, sourceentity);
												}
											} else {
												IgnitedArchbishopEruptionGlideProcedure.execute(world, sourceentity);
											}
										} else {
											IgniteArchbishopFireballProcedure.execute(world, entity, sourceentity);
										}
									} else {
										// Reroll from 1 to 3: 1 gives melee, while both 2 and 3
										// give the combo ender, so the ender is chosen two times
										// in three.
										random = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
										if (random == 1) {
											ArchbishopMeleeProcedure.execute(world, sourceentity);
										} else if (random == 2) {
											IgnitedArchbishopComboEnderProcedure.execute(world, entity, sourceentity);
										} else {
											IgnitedArchbishopComboEnderProcedure.execute(world, entity, sourceentity);
										}
									}
								} else {
									// The reroll is ignored whenever the target's m_21254_ is
									// true, and the breaker combo is used instead.
									random = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
									if (entity instanceof LivingEntity _livEnt3 && _livEnt3.m_21254_()) {
										IgnitedArchbishopBreakerComboProcedure.execute(world, sourceentity);
									} else if (random == 1) {
										IgnitedArchbishopNormalExtenderProcedure.execute(world, sourceentity);
									} else if (random == 2) {
										// Rolls 2 and 3 give the beam combo only while DATA_flash
										// is clear; with it set, they fall back to the extender.
										// So the beam combo has 2 chances in 4 with the flag clear
										// and none with it set.
										if (!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_flash))) {
											IgnitedArchbishopBeamComboProcedure.execute(world, entity, sourceentity);
										} else {
											IgnitedArchbishopNormalExtenderProcedure.execute(world, sourceentity);
										}
									} else if (random == 3) {
										if (!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_flash))) {
											IgnitedArchbishopBeamComboProcedure.execute(world, entity, sourceentity);
										} else {
											IgnitedArchbishopNormalExtenderProcedure.execute(world, sourceentity);
										}
									} else if (random == 4) {
										IgnitedArchbishopNormalExtenderProcedure.execute(world, sourceentity);
									} else {
										IgnitedArchbishopNormalExtenderProcedure.execute(world, sourceentity);
									}
								}
							} else {
								IgnitedArchbishopNormalOpenerProcedure.execute(world, entity, sourceentity);
							}
						} else {
							IgnitedArchbishopBackdashProcedure.execute(world, sourceentity);
						}
					} else if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_ignite)) && (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 50 && (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) < (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.5)) {
						// Same opener, extender and ender order as the ignited ladder within d ≤
						// 7, but with no backdash test before it.
						if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_combo_opening)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 7)) {
							if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_combo_inbetween)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 7)) {
								if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_melee)) && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 7)) {
									// Rolls 1 to 5 map in turn to hellraise, fireball, crushing
									// beams, teleport smack and teleport, and each needs d ≤ 32.
									// The first three also need DATA_ranged_cooldown clear.
									if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_hellraise)) && !(sourceentity instanceof ArchbishopEntity _datEntL45 && _datEntL45.m_20088_().m_135370_(ArchbishopEntity.DATA_ranged_cooldown)) && random == 1 && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 32)) {
										if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_dagger)) && !(sourceentity instanceof ArchbishopEntity _datEntL45 && _datEntL45.m_20088_().m_135370_(ArchbishopEntity.DATA_ranged_cooldown)) && random == 2 && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 32)) {
											// Crushing beams also need DATA_dagger clear, so a set
											// dagger flag blocks both roll 2 and roll 3.
											if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_crushing_beams)) && !(sourceentity instanceof ArchbishopEntity _datEntL45 && _datEntL45.m_20088_().m_135370_(ArchbishopEntity.DATA_ranged_cooldown)) && !(sourceentity instanceof ArchbishopEntity _datEntL46 && _datEntL46.m_20088_().m_135370_(ArchbishopEntity.DATA_dagger)) && random == 3 && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 32)) {
												// The teleport smack tests DATA_combo_opening rather
												// than a teleport flag. Getting here with that flag
												// clear means the opener test already found d > 7.
												if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_combo_opening)) && random == 4 && CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 32 && !(sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(FathomlessModMobEffects.IGNITION.get()) : false))) {
													// The equality (d < 7) == (d > 32) can hold only
													// with both sides false, so it requires 7 ≤ d ≤ 32.
													// For example, d = 10 gives false == false and
													// passes, while d = 3 gives true == false and fails.
													if (!(!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_teleport)) && random == 5 && !(CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) >= 7) == !(CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 32) && !(sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(FathomlessModMobEffects.IGNITION.get()) : false))) {
													} else {
														ArchbishopTeleportProcedure.execute(world, entity, sourceentity);
													}
												} else {
													ArchbishopTeleportSmackProcedure.execute(world, entity, sourceentity);
												}
											} else {
												ArchbishopCrushingBeamsProcedure.execute(world, entity, sourceentity);
											}
										} else {
											// A 1-to-2 roll splits the fireball evenly between the
											// throw and the delayed version.
											if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
												ArchbishopFireballThrowProcedure.execute(world, entity, sourceentity);
											} else {
												ArchbishopFireballDelayProcedure.execute(world, entity, sourceentity);
											}
										}
									} else {
										// A 1-to-2 roll splits evenly between the two hellraise
										// procedures.
										if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
											ArchbishopHellraiseProcedure.execute(world, entity, sourceentity);
										} else {
											ArchbishopHellraisesProcedure.execute(world, entity, sourceentity);
										}
									}
								} else {
									// Reroll from 1 to 3: melee, explode and combo ender each have
									// one chance in three.
									random = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
									if (random == 1) {
										ArchbishopMeleeProcedure.execute(world, sourceentity);
									} else if (random == 2) {
										ArchbishopExplodeProcedure.execute(world, sourceentity);
									} else {
										ArchbishopComboEnderProcedure.execute(world, sourceentity);
									}
								}
							} else {
								// Same selection as the ignited extender, with the flash combo in
								// place of the beam combo, and again any roll is overridden when
								// the target's m_21254_ is true.
								random = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
								if (entity instanceof LivingEntity _livEnt3 && _livEnt3.m_21254_()) {
									ArchbishopBreakerComboProcedure.execute(world, sourceentity);
								} else if (random == 1) {
									ArchbishopNormalExtenderProcedure.execute(world, sourceentity);
								} else if (random == 2) {
									if (!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_flash))) {
										ArchbishopFlashComboProcedure.execute(world, sourceentity);
									} else {
										ArchbishopNormalExtenderProcedure.execute(world, sourceentity);
									}
								} else if (random == 3) {
									if (!(sourceentity instanceof ArchbishopEntity _datEntL44 && _datEntL44.m_20088_().m_135370_(ArchbishopEntity.DATA_flash))) {
										ArchbishopFlashComboProcedure.execute(world, sourceentity);
									} else {
										ArchbishopNormalExtenderProcedure.execute(world, sourceentity);
									}
								} else if (random == 4) {
									ArchbishopNormalExtenderProcedure.execute(world, sourceentity);
								} else {
									ArchbishopNormalExtenderProcedure.execute(world, sourceentity);
								}
							}
						} else {
							ArchbishopNormalOpenerProcedure.execute(world, sourceentity);
						}
					} else {
						// Reached only with DATA_ignite clear and m_21223_ strictly between 50 and
						// half of m_21233_.
						ArchbishopIgnitionProcedure.execute(world, entity, sourceentity);
					}
				}
			}
		}
	}
}
