/*
 * Runs a cultist mob's melee combat as a small state machine kept in the entity's synced data.
 * DATA_state moves from none to windup, then to swing, knock or periastron, then to occupied and
 * back to none, while DATA_slash, DATA_slash_connect, DATA_combo and DATA_alt_attack act as flags
 * and cooldowns. The first half runs only while the mob has a living target and lacks
 * FLASH_EFFECT. It keeps a winding-up or occupied cultist rooted and facing the target, and from
 * none it picks one attack by distance, line of sight, DATA_type and a 1-or-2 roll. A chosen
 * attack writes windup and an animation at once, then queues delayed tasks through
 * FathomlessMod.queueServerWork that play sounds, lunge, move the state forward and later clear
 * the cooldown flag. The second half checks the three hit states on each run and strikes the
 * nearest eligible living entity in a small box ahead of the cultist's eyes.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.CultistEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Has no fields. State carried between runs lives only in the cultist's synced data and in the
 * entity and world captured by the queued tasks.
 */
public class CultistBehaviourProcedure {
	/**
	 * Takes the cultist and the level it is in, and returns at once on a null entity. A
	 * non-CultistEntity reads defaults such as "", 0 and false, and skips every data write. Each
	 * check re-reads the target, the data and the distance instead of caching them, so a write
	 * made earlier in the same run changes what later checks see.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double fate = 0;
		// Attacks are chosen and guided only when several things hold. The mob's current target
		// must be a LivingEntity: a null target, or a caller that is not a Mob, fails the
		// instanceof, so the target reads inside this block only run with a real target. The
		// cultist must not carry FLASH_EFFECT, and both it and the target must be alive.
		if ((entity instanceof Mob _mndEnt ? _mndEnt.m_5448_() : null) instanceof LivingEntity && !(entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get())) && entity.m_6084_() && (entity instanceof Mob _mndEnt ? _mndEnt.m_5448_() : null).m_6084_()) {
			fate = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
			// During windup the cultist turns its eyes to a point half a block above the target's
			// feet. It also takes slowness at amplifier 255 for 5 ticks so it cannot walk, and
			// drops its current path. This repeats on each run, so the short effect is renewed for
			// as long as the state holds and execute keeps being called.
			if ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_state) : "").equals("windup")) {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3((entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20185_(),
								(entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20186_() + 0.5,
								(entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20189_()));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
				if (entity instanceof Mob _entity)
					_entity.m_21573_().m_26573_();
			} else if ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_state) : "").equals("occupied")) {
				// The occupied state gets the same rooting as windup, so the cultist also stays in
				// place and keeps facing the target while it recovers from a swing.
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3((entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20185_(),
								(entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20186_() + 0.5,
								(entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20189_()));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
				if (entity instanceof Mob _entity)
					_entity.m_21573_().m_26573_();
			}
			// Follow-up slash. It runs when DATA_combo reads "slash", the value from
			// CalculatorDistanceProcedure is at most DATA_cautiousness, and the cultist has line
			// of sight to the target. It writes windup before the none check below, so a follow-up
			// started here keeps the same run from also starting a fresh attack.
			if ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_combo) : "").equals("slash") && CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20186_(), entity.m_20189_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20189_()) <= (entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0)
					&& (entity instanceof LivingEntity _entity ? _entity.m_142582_((entity instanceof Mob _ent ? _ent.m_5448_() : null)) : false)) {
				// Setting slash_connect true makes the earlier slash's late resets, which run only
				// while slash_connect is false, skip their work; the follow-up's own tasks close
				// the sequence instead. Setting combo to none keeps this branch from firing again
				// on the next run.
				if (entity instanceof CultistEntity _datEntSetS)
					_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "windup");
				if (entity instanceof CultistEntity _datEntSetS)
					_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_combo, "none");
				if (entity instanceof CultistEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(CultistEntity.DATA_slash_connect, true);
				if (entity instanceof CultistEntity _ent)
					_ent.setAnimation("empty");
				if (entity instanceof CultistEntity _ent)
					_ent.setAnimation("slash2");
				// Each inner delay counts from when the outer task with delay 2 runs. So the
				// whoosh and lunge land at 12, swing at 14, the step sound and occupied at 15, and
				// none plus slash_connect false at 30. DATA_slash is cleared at 82. Every task
				// first checks that the cultist is still alive, so a dead cultist gets no further
				// writes.
				FathomlessMod.queueServerWork(2, () -> {
					FathomlessMod.queueServerWork(10, () -> {
						if (entity.m_6084_()) {
							// On the server, playSound with a null player sends the sound to
							// nearby players and excludes no one. On the client, playLocalSound
							// plays it only locally. A world that is not a Level plays nothing.
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							// The lunge adds look vector × cautiousness × 0.42 to the current
							// velocity, vertical part included. Example: cautiousness 3 and a look
							// of (1, 0, 0) raise x velocity by 1.26.
							entity.m_20256_(new Vec3(entity.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0)) * 0.42, entity.m_20184_().m_7098_() + entity.m_20154_().f_82480_ * ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0)) * 0.42,
									entity.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0)) * 0.42));
						}
					});
					// Swing opens the hit window checked in the second half of execute. The window
					// ends either at the first hit, which writes occupied, or at the next task,
					// which writes occupied as well.
					FathomlessMod.queueServerWork(12, () -> {
						if (entity.m_6084_()) {
							if (entity instanceof CultistEntity _datEntSetS)
								_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "swing");
						}
					});
					FathomlessMod.queueServerWork(13, () -> {
						if (entity.m_6084_()) {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.metal.step")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.metal.step")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							if (entity instanceof CultistEntity _datEntSetS)
								_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "occupied");
						}
					});
					// Going back to none lets the selector below choose again. Clearing
					// slash_connect lets the resets of any later first slash run normally.
					FathomlessMod.queueServerWork(28, () -> {
						if (entity.m_6084_()) {
							if (entity instanceof CultistEntity _datEntSetS)
								_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "none");
							if (entity instanceof CultistEntity _datEntSetS)
								_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_slash_connect, false);
						}
					});
					// DATA_slash is the slash cooldown, because the first-slash selector needs it
					// to be false. Here it is cleared later than after a plain first slash.
					FathomlessMod.queueServerWork(80, () -> {
						if (entity.m_6084_()) {
							if (entity instanceof CultistEntity _datEntSetS)
								_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_slash, false);
						}
					});
				});
			}
			// New attacks start only from none, and this branch also keeps spacing from the
			// target.
			if ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_state) : "").equals("none")) {
				// Here the cultist faces the target's feet height, not the half block higher used
				// during windup and occupied.
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3((entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20185_(),
								(entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20186_(),
								(entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20189_()));
				// Within cautiousness the cultist is rooted; within cautiousness − 1 it also steps
				// back. Example with cautiousness 3: at distance 2 it is rooted and backs away, at
				// 3 it is only rooted, and at 4 it may walk but can still start the first slash,
				// whose limit is cautiousness + 1.
				if (CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20186_(), entity.m_20189_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20189_()) <= (entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
				}
				if (CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20186_(), entity.m_20189_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20189_()) <= (entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0) - 1) {
					// The back-step runs only on the ground. It takes 0.1 of the look vector off
					// the horizontal velocity and leaves the vertical part alone.
					if (entity.m_20096_()) {
						entity.m_20256_(new Vec3(entity.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * (-0.1), entity.m_20184_().m_7098_(), entity.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * (-0.1)));
					}
					if (entity instanceof Mob _entity)
						_entity.m_21573_().m_26573_();
				}
				// Rolls 1 or 2, both ends inclusive. A savant kicks on 1 and bashes with the
				// shield on 2. Those two branches have the same remaining checks, so a savant that
				// passes them always gets one of the two.
				fate = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
				// The first slash has priority. Alt attacks are tried only in the else branch,
				// that is, while DATA_slash is on cooldown, the target is beyond cautiousness + 1,
				// or there is no line of sight.
				if (((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_slash) : false) == false)
						&& CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20186_(), entity.m_20189_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20189_()) <= (entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0) + 1
						&& (entity instanceof LivingEntity _entity ? _entity.m_142582_((entity instanceof Mob _ent ? _ent.m_5448_() : null)) : false)) {
					// Setting DATA_slash true starts the slash cooldown, and slash_connect false
					// records that no follow-up has linked to this slash yet.
					if (entity instanceof CultistEntity _datEntSetS)
						_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "windup");
					if (entity instanceof CultistEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_slash, true);
					if (entity instanceof CultistEntity _datEntSetB)
						_datEntSetB.m_20088_().m_135381_(CultistEntity.DATA_slash_connect, false);
					if (entity instanceof CultistEntity _ent)
						_ent.setAnimation("empty");
					if (entity instanceof CultistEntity _ent)
						_ent.setAnimation("slash1");
					// Counted from the outer delay of 2: the whoosh, lunge and swing come at 11,
					// and swing is written again at 14 even if a hit at 11 already set occupied,
					// which gives a second hit window. The step sound and occupied come at 15 and
					// combo none at 22. State returns to none at 30 and DATA_slash is cleared at
					// 67, both only while slash_connect is still false.
					FathomlessMod.queueServerWork(2, () -> {
						FathomlessMod.queueServerWork(9, () -> {
							if (entity.m_6084_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								entity.m_20256_(new Vec3(entity.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0)) * 0.42,
										entity.m_20184_().m_7098_() + entity.m_20154_().f_82480_ * ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0)) * 0.42,
										entity.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0)) * 0.42));
								if (entity instanceof CultistEntity _datEntSetS)
									_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "swing");
							}
						});
						FathomlessMod.queueServerWork(12, () -> {
							if (entity.m_6084_()) {
								if (entity instanceof CultistEntity _datEntSetS)
									_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "swing");
							}
						});
						FathomlessMod.queueServerWork(13, () -> {
							if (entity.m_6084_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.metal.step")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.metal.step")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								if (entity instanceof CultistEntity _datEntSetS)
									_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "occupied");
							}
						});
						// Once DATA_combo is none, the follow-up branch cannot fire from this
						// slash unless DATA_combo is set to "slash" again.
						FathomlessMod.queueServerWork(20, () -> {
							if (entity.m_6084_()) {
								if (entity instanceof CultistEntity _datEntSetS)
									_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_combo, "none");
							}
						});
						FathomlessMod.queueServerWork(28, () -> {
							if (entity.m_6084_()) {
								// Skipped while slash_connect is true, because the follow-up's own
								// task resets state and clears slash_connect itself.
								if ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_slash_connect) : false) == false) {
									if (entity instanceof CultistEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "none");
								}
							}
						});
						FathomlessMod.queueServerWork(65, () -> {
							if (entity.m_6084_()) {
								if ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_slash_connect) : false) == false) {
									if (entity instanceof CultistEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_slash, false);
								}
							}
						});
					});
				} else {
					// Kick, for the perforator or savant type. It needs alt_attack false, a
					// distance of at most cautiousness − 1 and line of sight, and a savant also
					// needs the roll to be 1.
					if ((((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_type) : "").equals("perforator")) || ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_type) : "").equals("savant")))
							&& (((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_alt_attack) : false) == false) && CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20186_(), entity.m_20189_(),
									(entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20189_()) <= (entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0) - 1)
							&& (entity instanceof LivingEntity _entity ? _entity.m_142582_((entity instanceof Mob _ent ? _ent.m_5448_() : null)) : false)
							&& (((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_type) : "").equals("savant")) ? (fate == 1) : true)) {
						// DATA_alt_attack is one cooldown shared by the kick, shield bash, charge
						// and stab, so only one of them can be active at a time.
						if (entity instanceof CultistEntity _datEntSetS)
							_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "windup");
						if (entity instanceof CultistEntity _datEntSetA)
							_datEntSetA.m_20088_().m_135381_(CultistEntity.DATA_alt_attack, true);
						if (entity instanceof CultistEntity _ent)
							_ent.setAnimation("empty");
						if (entity instanceof CultistEntity _ent)
							_ent.setAnimation("kick");
						// Counted from the outer delay of 2: the whoosh and the periastron hit
						// state come at 9, occupied at 11 and none at 22. The cooldown ends at 102
						// for a savant and at 202 otherwise.
						FathomlessMod.queueServerWork(2, () -> {
							FathomlessMod.queueServerWork(7, () -> {
								if (entity.m_6084_()) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									if (entity instanceof CultistEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "periastron");
								}
							});
							FathomlessMod.queueServerWork(9, () -> {
								if (entity.m_6084_()) {
									if (entity instanceof CultistEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "occupied");
								}
							});
							FathomlessMod.queueServerWork(20, () -> {
								if (entity.m_6084_()) {
									if (entity instanceof CultistEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "none");
								}
							});
							// DATA_type is read when the outer task runs, so this delay is 100 for
							// a savant and 200 for any other type.
							FathomlessMod.queueServerWork((((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_type) : "").equals("savant")) ? 100 : 200), () -> {
								if (entity.m_6084_()) {
									if (entity instanceof CultistEntity _datEntSetA)
										_datEntSetA.m_20088_().m_135381_(CultistEntity.DATA_alt_attack, false);
								}
							});
						});
					} else {
						// Shield bash, for the savage or savant type. It has the same distance and
						// sight checks as the kick, and a savant also needs the roll to be 2.
						if ((((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_type) : "").equals("savage")) || ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_type) : "").equals("savant")))
								&& (((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_alt_attack) : false) == false) && CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20186_(), entity.m_20189_(),
										(entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20189_()) <= (entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0) - 1)
								&& (entity instanceof LivingEntity _entity ? _entity.m_142582_((entity instanceof Mob _ent ? _ent.m_5448_() : null)) : false)
								&& (((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_type) : "").equals("savant")) ? (fate == 2) : true)) {
							if (entity instanceof CultistEntity _datEntSetS)
								_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "windup");
							if (entity instanceof CultistEntity _datEntSetA)
								_datEntSetA.m_20088_().m_135381_(CultistEntity.DATA_alt_attack, true);
							if (entity instanceof CultistEntity _ent)
								_ent.setAnimation("empty");
							if (entity instanceof CultistEntity _ent)
								_ent.setAnimation("shield");
							// Counted from the outer delay of 2: a chain sound at pitch 0.75 comes
							// at 7, then the heavy whoosh and the knock hit state at 10. Occupied
							// follows at 12 and none at 25, and the cooldown ends at 102 for a
							// savant or 202 otherwise.
							FathomlessMod.queueServerWork(2, () -> {
								FathomlessMod.queueServerWork(5, () -> {
									if (entity.m_6084_()) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, (float) 0.75);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, (float) 0.75, false);
											}
										}
									}
								});
								FathomlessMod.queueServerWork(8, () -> {
									if (entity.m_6084_()) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 1, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 1, 1, false);
											}
										}
										if (entity instanceof CultistEntity _datEntSetS)
											_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "knock");
									}
								});
								FathomlessMod.queueServerWork(10, () -> {
									if (entity.m_6084_()) {
										if (entity instanceof CultistEntity _datEntSetS)
											_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "occupied");
									}
								});
								FathomlessMod.queueServerWork(23, () -> {
									if (entity.m_6084_()) {
										if (entity instanceof CultistEntity _datEntSetS)
											_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "none");
									}
								});
								FathomlessMod.queueServerWork((((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_type) : "").equals("savant")) ? 100 : 200), () -> {
									if (entity.m_6084_()) {
										if (entity instanceof CultistEntity _datEntSetA)
											_datEntSetA.m_20088_().m_135381_(CultistEntity.DATA_alt_attack, false);
									}
								});
							});
						} else {
							// Charge, for the regular or savant type. It needs a distance from 9
							// to 18 inclusive and does not use cautiousness. It is the only alt
							// attack with a lower bound, so it fires only at range.
							if ((((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_type) : "").equals("regular")) || ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_type) : "").equals("savant")))
									&& (((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_alt_attack) : false) == false) && (CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20186_(), entity.m_20189_(),
											(entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20189_()) >= 9 && CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20186_(), entity.m_20189_(),
													(entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20189_()) <= 18))
									&& (entity instanceof LivingEntity _entity ? _entity.m_142582_((entity instanceof Mob _ent ? _ent.m_5448_() : null)) : false)) {
								if (entity instanceof CultistEntity _datEntSetS)
									_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "windup");
								if (entity instanceof CultistEntity _datEntSetA)
									_datEntSetA.m_20088_().m_135381_(CultistEntity.DATA_alt_attack, true);
								if (entity instanceof CultistEntity _ent)
									_ent.setAnimation("empty");
								if (entity instanceof CultistEntity _ent)
									_ent.setAnimation("charge");
								// Counted from the outer delay of 2: the whoosh comes at 14, the
								// self-buffs, sound and particles at 17, and none at 30. The
								// cooldown ends at 202 for a savant or 452 otherwise. This attack
								// never enters a hit state and deals no damage itself.
								FathomlessMod.queueServerWork(2, () -> {
									FathomlessMod.queueServerWork(12, () -> {
										if (entity.m_6084_()) {
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
												} else {
													_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
												}
											}
										}
									});
									FathomlessMod.queueServerWork(15, () -> {
										if (entity.m_6084_()) {
											// Gives the cultist two effects, speed and a second
											// one, each for 300 ticks at amplifier 0. Both are
											// added only on the server side.
											if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
												_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 0));
											if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
												_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 0));
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, 1, 1);
												} else {
													_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, 1, 1, false);
												}
											}
											// Sends 20 particles one block above the cultist's
											// feet, spread 0.35 on each axis at speed 0.05. This
											// is done only when the world is a ServerLevel.
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123809_, entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), 20, 0.35, 0.35, 0.35, 0.05);
										}
									});
									FathomlessMod.queueServerWork(28, () -> {
										if (entity.m_6084_()) {
											if (entity instanceof CultistEntity _datEntSetS)
												_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "none");
										}
									});
									FathomlessMod.queueServerWork((((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_type) : "").equals("savant")) ? 200 : 450), () -> {
										if (entity.m_6084_()) {
											if (entity instanceof CultistEntity _datEntSetA)
												_datEntSetA.m_20088_().m_135381_(CultistEntity.DATA_alt_attack, false);
										}
									});
								});
							} else {
								// Stab, for the bulwark or savant type. It has the widest close
								// range, cautiousness + 4; example: cautiousness 3 allows up to 7.
								// A savant reaches it only after the kick, shield and charge
								// checks have all failed.
								if ((((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_type) : "").equals("bulwark")) || ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_type) : "").equals("savant")))
										&& (((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_alt_attack) : false) == false) && CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20186_(), entity.m_20189_(),
												(entity instanceof Mob _ent ? _ent.m_5448_() : null).m_20189_()) <= (entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0) + 4)
										&& (entity instanceof LivingEntity _entity ? _entity.m_142582_((entity instanceof Mob _ent ? _ent.m_5448_() : null)) : false)) {
									if (entity instanceof CultistEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "windup");
									if (entity instanceof CultistEntity _datEntSetA)
										_datEntSetA.m_20088_().m_135381_(CultistEntity.DATA_alt_attack, true);
									if (entity instanceof CultistEntity _ent)
										_ent.setAnimation("empty");
									if (entity instanceof CultistEntity _ent)
										_ent.setAnimation("stab");
									// Counted from the outer delay of 2: a chain sound and a
									// 7-tick effect at amplifier 1 come at 14. At 22 come the
									// whoosh and boom sounds, the lunge, CultistSonicBoomProcedure
									// and swing. Occupied follows at 24, the step sound at 26 and
									// none at 52, and the cooldown ends at 202 for a savant or 602
									// otherwise.
									FathomlessMod.queueServerWork(2, () -> {
										FathomlessMod.queueServerWork(12, () -> {
											if (entity.m_6084_()) {
												if (world instanceof Level _level) {
													if (!_level.m_5776_()) {
														_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
																ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, (float) 0.75);
													} else {
														_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, (float) 0.75, false);
													}
												}
												if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
													_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 7, 1, false, false));
											}
										});
										FathomlessMod.queueServerWork(20, () -> {
											if (entity.m_6084_()) {
												if (world instanceof Level _level) {
													if (!_level.m_5776_()) {
														_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
																ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
													} else {
														_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
													}
												}
												if (world instanceof Level _level) {
													if (!_level.m_5776_()) {
														_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
																ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.sonic_boom")), SoundSource.NEUTRAL, 1, 1);
													} else {
														_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.sonic_boom")), SoundSource.NEUTRAL, 1, 1, false);
													}
												}
												// This lunge uses 0.15 instead of 0.42. Example:
												// cautiousness 3 and a look of (0, 0, 1) add 0.45 to
												// z velocity.
												entity.m_20256_(new Vec3(entity.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0)) * 0.15,
														entity.m_20184_().m_7098_() + entity.m_20154_().f_82480_ * ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0)) * 0.15,
														entity.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0)) * 0.15));
												// Runs with the same world and cultist before the
												// state becomes swing, so the ordinary swing window
												// opens right after it.
												CultistSonicBoomProcedure.execute(world, entity);
												if (entity instanceof CultistEntity _datEntSetS)
													_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "swing");
											}
										});
										FathomlessMod.queueServerWork(22, () -> {
											if (entity.m_6084_()) {
												if (entity instanceof CultistEntity _datEntSetS)
													_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "occupied");
											}
										});
										FathomlessMod.queueServerWork(24, () -> {
											if (entity.m_6084_()) {
												if (world instanceof Level _level) {
													if (!_level.m_5776_()) {
														_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
																ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.metal.step")), SoundSource.NEUTRAL, 1, 1);
													} else {
														_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.metal.step")), SoundSource.NEUTRAL, 1, 1, false);
													}
												}
											}
										});
										FathomlessMod.queueServerWork(50, () -> {
											if (entity.m_6084_()) {
												if (entity instanceof CultistEntity _datEntSetS)
													_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "none");
											}
										});
										FathomlessMod.queueServerWork((((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_type) : "").equals("savant")) ? 200 : 600), () -> {
											if (entity.m_6084_()) {
												if (entity instanceof CultistEntity _datEntSetA)
													_datEntSetA.m_20088_().m_135381_(CultistEntity.DATA_alt_attack, false);
											}
										});
									});
								}
							}
						}
					}
				}
			}
		}
		// Hit handling does not need a target, so a hit state started earlier still resolves after
		// the target is lost. It is blocked only by death or FLASH_EFFECT.
		if (((entity.m_6084_()) && !(entity instanceof LivingEntity _livEnt73 && _livEnt73.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get())))) {
			// While swinging, the cultist stops its path and is rooted, so it strikes from where
			// it stands.
			if ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_state) : "").equals("swing")) {
				if (entity instanceof Mob _entity)
					_entity.m_21573_().m_26573_();
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
				{
					// The hit point comes from a ray cast from the eyes one block along the view,
					// stopped by block outlines and ignoring fluids. It takes the block position
					// of the result: the hit block, or the block holding the ray's end on a miss.
					// That gives integer block corners. Example: eyes at (10.3, 65.6, 4.2) looking
					// along +x end at (11.3, 65.6, 4.2), which gives the point (11, 65, 4). The
					// same ray is cast three times, once for each axis.
					final Vec3 _center = new Vec3(entity.m_9236_()
							.m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
							.m_82425_().m_123341_(),
							entity.m_9236_()
									.m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123342_(),
							entity.m_9236_()
									.m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123343_());
					// A box of zero size at the hit point, grown by 1 on each side, gives a 2×2×2
					// region. Example: (11, 65, 4) gives (10, 64, 3) to (12, 66, 5). The predicate
					// accepts everything, and the results are sorted by squared distance to the
					// point, nearest first.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// The state is checked again for each entity. A hit writes occupied, so
						// every later entity in the list fails this check and at most one entity
						// is struck per window.
						if ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_state) : "").equals("swing")) {
							// An eligible victim is a living entity other than the cultist, whose
							// type is not in the fathomless:undaunted_friends entity tag and which
							// has no SONIC_BOOM_INVULNERABILITY effect.
							if (entityiterator != entity && entityiterator instanceof LivingEntity && !entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))
									&& !(entityiterator instanceof LivingEntity _livEnt117 && _livEnt117.m_21023_(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get()))) {
								// Deals 6 × CULT_DAMAGE with the cultist as the attacker. Example:
								// a config value of 1.5 gives 9.
								entityiterator
										.m_6469_(new DamageSource(
												world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_), entity),
												(float) (6 * (double) CommonConfigConfiguration.CULT_DAMAGE.get()));
								// This 1-tick SONIC_BOOM_INVULNERABILITY makes the eligibility
								// check above skip the same victim while it lasts.
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 1, 0, false, false));
								if (entity instanceof CultistEntity _datEntSetS)
									_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "occupied");
							}
						}
					}
				}
			}
			if ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_state) : "").equals("knock")) {
				if (entity instanceof Mob _entity)
					_entity.m_21573_().m_26573_();
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
				{
					// The knock reaches 1.5 blocks along the view instead of 1, with the same
					// corner rounding and box size as the swing.
					final Vec3 _center = new Vec3(entity.m_9236_()
							.m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(((float) 1 + 0.5))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
							.m_82425_().m_123341_(),
							entity.m_9236_()
									.m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(((float) 1 + 0.5))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123342_(),
							entity.m_9236_()
									.m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(((float) 1 + 0.5))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123343_());
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_state) : "").equals("knock")) {
							if (entityiterator != entity && entityiterator instanceof LivingEntity && !entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))
									&& !(entityiterator instanceof LivingEntity _livEnt131 && _livEnt131.m_21023_(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get()))) {
								// Deals 2 × CULT_DAMAGE using the fathomless:knocked damage type,
								// looked up by key from the damage type registry.
								entityiterator.m_6469_(new DamageSource(
												world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:knocked"))), entity),
										(float) (2 * (double) CommonConfigConfiguration.CULT_DAMAGE.get()));
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								// Pushes the victim along the cultist's look vector, not away from
								// the hit point, by 1.2 per axis with 0.2 extra upward. Example: a
								// look of (0, 0, 1) adds 1.2 to z velocity and 0.2 to y velocity.
								entityiterator.m_20256_(new Vec3(entityiterator.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * 1.2, entityiterator.m_20184_().m_7098_() + entity.m_20154_().f_82480_ * 1.2 + 0.2,
										entityiterator.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * 1.2));
								// This effect lasts 2 ticks here and in both periastron outcomes,
								// against 1 tick for the swing.
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 2, 0, false, false));
								if (entity instanceof CultistEntity _datEntSetS)
									_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "occupied");
							}
						}
					}
				}
			}
			if ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_state) : "").equals("periastron")) {
				if (entity instanceof Mob _entity)
					_entity.m_21573_().m_26573_();
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
				{
					// The periastron check uses the same 1.5-block probe and 2×2×2 box as the
					// knock.
					final Vec3 _center = new Vec3(entity.m_9236_()
							.m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(((float) 1 + 0.5))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
							.m_82425_().m_123341_(),
							entity.m_9236_()
									.m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(((float) 1 + 0.5))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123342_(),
							entity.m_9236_()
									.m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(((float) 1 + 0.5))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123343_());
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if ((entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_state) : "").equals("periastron")) {
							if (entityiterator != entity && entityiterator instanceof LivingEntity && !entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))
									&& !(entityiterator instanceof LivingEntity _livEnt144 && _livEnt144.m_21023_(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get()))) {
								// A victim that is blocking gets the harder outcome. It hears
								// break and block sounds, loses the use of its raised item, the
								// item takes wear, and the victim takes 4 × CULT_DAMAGE and a 1.2
								// push. A victim that is not blocking takes 1 × CULT_DAMAGE and a
								// 0.6 push.
								if (entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21254_()) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									// Only players get the item cooldown of 100. The item is read
									// from the one in use here, before stopUsingItem below clears
									// the use.
									if (entityiterator instanceof Player _player)
										_player.m_36335_().m_41524_((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).m_21211_() : ItemStack.f_41583_).m_41720_(), 100);
									{
										// The stack is captured before the use is stopped, so _ist
										// still refers to the item that was raised.
										ItemStack _ist = (entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).m_21211_() : ItemStack.f_41583_);
										if (entityiterator instanceof LivingEntity _entity)
											_entity.m_5810_();
										// ItemStack.hurt with 2 points, a fresh random and no
										// player returns true when the stack breaks. The stack
										// then shrinks by one and its damage value is reset to 0.
										if (_ist.m_220157_(2, RandomSource.m_216327_(), null)) {
											_ist.m_41774_(1);
											_ist.m_41721_(0);
										}
									}
									entityiterator
											.m_6469_(new DamageSource(
															world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:knocked"))),
													entity), (float) (4 * (double) CommonConfigConfiguration.CULT_DAMAGE.get()));
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 2, 0, false, false));
									// Writing occupied here ends the periastron window, so any
									// later entities in the sorted list are skipped.
									if (entity instanceof CultistEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "occupied");
									entityiterator.m_20256_(new Vec3(entityiterator.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * 1.2, entityiterator.m_20184_().m_7098_() + entity.m_20154_().f_82480_ * 1.2 + 0.2,
											entityiterator.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * 1.2));
								} else {
									// In the unguarded outcome the whoosh plays at the cultist's
									// position, while the blocking outcome plays its sounds at the
									// victim.
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									entityiterator
											.m_6469_(new DamageSource(
															world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:knocked"))),
													entity), (float) (1 * (double) CommonConfigConfiguration.CULT_DAMAGE.get()));
									if (entity instanceof CultistEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(CultistEntity.DATA_state, "occupied");
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 2, 0, false, false));
									// The weaker push is 0.6 per axis of the cultist's look
									// vector, with the same 0.2 extra upward. Example: a look of
									// (1, 0, 0) adds 0.6 to x velocity and 0.2 to y velocity.
									entityiterator.m_20256_(new Vec3(entityiterator.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * 0.6, entityiterator.m_20184_().m_7098_() + entity.m_20154_().f_82480_ * 0.6 + 0.2,
											entityiterator.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * 0.6));
								}
							}
						}
					}
				}
			}
		}
	}
}
