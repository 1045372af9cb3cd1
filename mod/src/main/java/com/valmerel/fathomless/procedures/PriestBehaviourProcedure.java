/*
 * Drives a priest mob's combat on each call. It counts down three attack cooldowns, and it freezes
 * and aims the mob while an attack winds up or runs. When the mob is idle, it starts at most one
 * of four attacks: a thrown dagger, a group heal, a stab-and-slash combo or a kick. Each attack
 * sets the shared DATA_state to "windup" and queues timed callbacks through
 * FathomlessMod.queueServerWork; these play sounds, spawn entities, push the mob and step
 * DATA_state through hit states and back to "none". The second half of execute reads the hit
 * states "stab", "slash" and "periastron" on every call, deals damage in a small box ahead of the
 * mob and flips the state to "occupied" after a hit. DATA_state links the scheduled timeline to
 * the per-call hit checks, and it must be "none" again before a new attack can be chosen.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.CultistEntity;
import com.valmerel.fathomless.entity.PossessedDaggerEntity;
import com.valmerel.fathomless.entity.PriestEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;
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
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only the static execute entry point and declares no fields. All memory between calls lives
 * in the PriestEntity synced values DATA_state, DATA_dagger, DATA_heal, DATA_alt_attack and
 * DATA_type.
 */
public class PriestBehaviourProcedure {
	/**
	 * Meant to be called repeatedly for the same entity, since cooldowns fall by one per call and
	 * the reset values 120, 650, 160 and 210 therefore count calls. For an entity that is not a
	 * PriestEntity, every synced read falls back to 0 or an empty string. No cooldown is written,
	 * and the state never equals "none", so no attack is ever chosen and no hit state ever
	 * matches.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double animationNo = 0;
		// The whole attack-selection half runs only with a LivingEntity target, both parties alive
		// and no FLASH_EFFECT on the priest. The instanceof test also rules out a null target,
		// which is why later code dereferences the target with no further null checks.
		if ((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null) instanceof LivingEntity
				&& !(entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_((FathomlessModMobEffects.FLASH_EFFECT.get())) : false)
				&& entity.m_6084_() && (entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_6084_()) {
			// Tick down the attack cooldowns
			if (entity instanceof PriestEntity _datEntSetI)
				_datEntSetI.m_20088_().m_135381_(PriestEntity.DATA_dagger,
						(entity instanceof PriestEntity _datEntI ? _datEntI.m_20088_().m_135370_(PriestEntity.DATA_dagger) : 0) - 1);
			if (entity instanceof PriestEntity _datEntSetI)
				_datEntSetI.m_20088_().m_135381_(PriestEntity.DATA_heal,
						(entity instanceof PriestEntity _datEntI ? _datEntI.m_20088_().m_135370_(PriestEntity.DATA_heal) : 0) - 1);
			if (entity instanceof PriestEntity _datEntSetI)
				_datEntSetI.m_20088_().m_135381_(PriestEntity.DATA_alt_attack,
						(entity instanceof PriestEntity _datEntI ? _datEntI.m_20088_().m_135370_(PriestEntity.DATA_alt_attack) : 0) - 1);
			animationNo = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
			// Together with the else below, this applies the same lock in both "windup" and
			// "occupied": face a point 0.5 above the target's y, reapply a 5-tick amplifier-255
			// effect and stop path navigation. Because the short effect is refreshed on every
			// call, the lock lasts as long as the state does and wears off within 5 ticks of
			// leaving it.
			if (!(entity instanceof PriestEntity _datEntS ? _datEntS.m_20088_().m_135370_(PriestEntity.DATA_state) : "").equals("windup")) {
				if ((entity instanceof PriestEntity _datEntS ? _datEntS.m_20088_().m_135370_(PriestEntity.DATA_state) : "").equals("occupied")) {
					entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
							new Vec3((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_(),
									(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_() + 0.5,
									(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_()));
					// Effects are added only when the entity's level is not client side, so the
					// client copy of the entity is skipped.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
					}
					if (entity instanceof Mob _entity) {
						_entity.m_21573_().m_26573_();
					}
				}
			} else {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_(),
								(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_() + 0.5,
								(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_()));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
				}
				if (entity instanceof Mob _entity) {
					_entity.m_21573_().m_26573_();
				}
			}
			// Pick an attack while idle
			if ((entity instanceof PriestEntity _datEntS ? _datEntS.m_20088_().m_135370_(PriestEntity.DATA_state) : "").equals("none")) {
				// While idle the aim point is the target's y with no offset, unlike the 0.5 raise
				// used by the lock above.
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_(),
								(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_(),
								(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_()));
				// Within 16 of the target, the idle priest also gets the lock's short effect, so
				// it holds its position; beyond 16 it is left free to move.
				// CalculatorDistanceProcedure takes the x pair, then the y pair, then the z pair,
				// with the priest's value first in each.
				if (CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_(), entity.m_20186_(),
						(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_(), entity.m_20189_(),
						(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_()) <= 16d) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
					}
				}
				// Within 4 of the target the priest backs off: its horizontal velocity is reduced
				// by 0.05 times its look vector, and navigation stops. Example: facing +x with
				// look (1, 0, 0) and x velocity 0.1, the new x velocity is 0.1 - 0.05 = 0.05,
				// while y velocity is kept.
				if (CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_(), entity.m_20186_(),
						(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_(), entity.m_20189_(),
						(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_()) <= 4d) {
					// The push applies only when m_20096_ is true; otherwise velocity is left
					// alone, though navigation is still stopped.
					if (entity.m_20096_()) {
						entity.m_20256_(new Vec3((entity.m_20184_().m_7096_() + (entity.m_20154_().f_82479_ * -0.05)), entity.m_20184_().m_7098_(),
								(entity.m_20184_().m_7094_() + (entity.m_20154_().f_82481_ * -0.05))));
					}
					if (entity instanceof Mob _entity) {
						_entity.m_21573_().m_26573_();
					}
				}
				// Dagger: needs DATA_dagger at or below zero, the target within 16 and the
				// m_142582_ check on the target to pass. It resets DATA_dagger to 120 and enters
				// "windup", which blocks new attacks until the reset to "none" queued at the end.
				if ((entity instanceof PriestEntity _datEntI ? _datEntI.m_20088_().m_135370_(PriestEntity.DATA_dagger) : 0) <= 0
						&& CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_(), entity.m_20186_(),
								(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_(), entity.m_20189_(),
								(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_()) <= 16d
						&& entity instanceof LivingEntity _livEnt19 && _livEnt19.m_142582_((entity instanceof Mob _mobT65 ? _mobT65.m_5448_() : null))) {
					if (entity instanceof PriestEntity _datEntSetS)
						_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "windup");
					if (entity instanceof PriestEntity _datEntSetI)
						_datEntSetI.m_20088_().m_135381_(PriestEntity.DATA_dagger, (int) 120);
					if (entity instanceof PriestEntity _entity74)
						_entity74.setAnimation("empty");
					if (entity instanceof PriestEntity _entity75)
						_entity75.setAnimation("dagger");
					// All later steps nest under this 2-tick callback, so their delays add to 2.
					// Counted from now: prepare sound at 15, dagger spawn at 22, cast and shoot
					// sounds with the dagger buff at 38, step sound at 42, and step plus state
					// "none" at 62. DATA_state stays "windup" throughout, so the lock keeps the
					// priest aimed and still.
					FathomlessMod.queueServerWork(2, () -> {
						FathomlessMod.queueServerWork(13, () -> {
							// Each callback rechecks that the captured priest is alive, since it
							// may have died in the ticks after queueing.
							if (entity.m_6084_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									// On the server the sound is played with no excluded player;
									// on a client it is played locally at the priest's position.
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.prepare_attack")), SoundSource.NEUTRAL, 2, 1);
								} else {
									_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.prepare_attack")), SoundSource.NEUTRAL, 2, 1,
											false);
								}
							}
						});
						FathomlessMod.queueServerWork(20, () -> {
							if (entity.m_6084_() && world instanceof ServerLevel _level) {
								// The spawn point comes from a ray cast from the eye position 1.5
								// blocks along the view vector against block outlines, ignoring
								// fluids. Its x and z are the block coordinates of the clip
								// result, and y is the priest's y plus 1.5. The dagger therefore
								// appears up to about 1.5 blocks ahead, or at the hit block when a
								// block is nearer. The ray is cast once for x and once for z.
								Entity entityToSpawn = FathomlessModEntities.POSSESSED_DAGGER.get()
										.m_262496_(_level,
												BlockPos.m_274561_(
														(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
																entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)),
																ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)))
																.m_82425_().m_123341_(),
														entity.m_20186_() + 1.5,
														(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
																entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)),
																ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)))
																.m_82425_().m_123343_()),
												MobSpawnType.MOB_SUMMONED);
								// The spawn call can return null, so the rotation copy is guarded.
								// It passes the priest's m_146908_ value to three setters and its
								// m_146909_ value to the fourth.
								if (entityToSpawn != null) {
									entityToSpawn.m_146922_(entity.m_146908_());
									entityToSpawn.m_5618_(entity.m_146908_());
									entityToSpawn.m_5616_(entity.m_146908_());
									entityToSpawn.m_146926_(entity.m_146909_());
								}
							}
						});
						FathomlessMod.queueServerWork(36, () -> {
							if (entity.m_6084_()) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.cast_spell")), SoundSource.NEUTRAL, 2, 1);
									} else {
										_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.cast_spell")), SoundSource.NEUTRAL, 2, 1,
												false);
									}
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.shoot")), SoundSource.NEUTRAL, 2, 0.7f);
									} else {
										_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.crossbow.shoot")), SoundSource.NEUTRAL, 2, 0.7f, false);
									}
								}
								{
									// The 1.5-block clip is recomputed here, 16 ticks after the
									// spawn, from the priest's current eye position and facing.
									// Every PossessedDaggerEntity in a box 4 each way (8 wide)
									// around that point gets ALTERNATE_DAMAGE for 60 ticks,
									// including daggers from earlier casts if they are inside it.
									final Vec3 _center = new Vec3((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
											entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)))
													.m_82425_().m_123341_(),
											entity.m_20186_() + 1.5,
											(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
													entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)))
													.m_82425_().m_123343_());
									// Results are sorted by squared distance to the centre, though
									// every match in this loop is handled the same way.
									List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4), e -> true).stream()
											.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
									for (Entity entityiterator : _entfound) {
										if (entityiterator instanceof PossessedDaggerEntity && entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
											_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), 60, 0, false, false));
										}
									}
								}
							}
						});
						FathomlessMod.queueServerWork(40, () -> {
							if (entity.m_6084_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.stone.step")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.stone.step")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
						});
						// The return to "none" runs even if the priest has died, because only the
						// sound is inside the alive check.
						FathomlessMod.queueServerWork(60, () -> {
							if (entity.m_6084_() && world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.stone.step")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.stone.step")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							if (entity instanceof PriestEntity _datEntSetS)
								_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "none");
						});
					});
				} else {
					// Heal: needs DATA_heal at or below zero, the target at least 8 away, and the
					// priest free of the effect that this cast hands out below. It resets
					// DATA_heal to 650 calls and enters "windup".
					if ((entity instanceof PriestEntity _datEntI ? _datEntI.m_20088_().m_135370_(PriestEntity.DATA_heal) : 0) <= 0 && CalculatorDistanceProcedure.execute(entity.m_20185_(),
							(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_(), entity.m_20186_(),
							(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_(), entity.m_20189_(),
							(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_()) >= 8d
							&& !(entity instanceof LivingEntity _livEnt
									? _livEnt.m_21023_(MobEffects.f_19590_)
									: false)) {
						if (entity instanceof PriestEntity _datEntSetS)
							_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "windup");
						if (entity instanceof PriestEntity _datEntSetI)
							_datEntSetI.m_20088_().m_135381_(PriestEntity.DATA_heal, (int) 650);
						if (entity instanceof PriestEntity _entity109)
							_entity109.setAnimation("empty");
						if (entity instanceof PriestEntity _entity110)
							_entity110.setAnimation("heal_prayer");
						{
							final Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
							// Every alive entity whose type is in the undaunted_friends tag,
							// within a box 16 each way (32 wide), gets that effect for 400 ticks.
							// If the priest's own type is in the tag, it is included too. Since
							// the branch above requires the priest to lack the effect, it then
							// cannot start another heal for those 400 ticks, on top of the
							// 650-call cooldown.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(16), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (entityiterator.m_6084_() && (entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,
										new ResourceLocation("fathomless:undaunted_friends"))))) {
									if (entityiterator instanceof LivingEntity _entity) {
										if (!_entity.m_9236_().m_5776_()) {
											_entity.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 400, 0, false, false));
										}
									}
								}
							}
						}
						// Delays inside this callback add to its own 2. The heal timeline, counted
						// from now: prepare_summon at 7, step and state "occupied" at 9, HELL_BEAM
						// at 16, illusioner cast sound at 28, heal pulse at 29, and step and "none"
						// at 52.
						FathomlessMod.queueServerWork(2, () -> {
							FathomlessMod.queueServerWork(5, () -> {
								if (entity.m_6084_() && world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.prepare_summon")), SoundSource.NEUTRAL, 2, 1);
									} else {
										_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.prepare_summon")), SoundSource.NEUTRAL, 2, 1,
												false);
									}
								}
							});
							FathomlessMod.queueServerWork(7, () -> {
								if (entity.m_6084_()) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.stone.step")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.stone.step")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									// The state moves to "occupied" here, before the beam and the
									// pulse, so no dagger, stab or kick can start while those are
									// still queued. The reset at 52 returns it to "none".
									if (entity instanceof PriestEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "occupied");
								}
							});
							// The beam spawns at the same clip-derived point as the dagger. The
							// illusioner cast sound is queued only if the priest is alive at spawn
							// time, and it plays 12 ticks after the spawn.
							FathomlessMod.queueServerWork(14, () -> {
								if (entity.m_6084_()) {
									if (world instanceof ServerLevel _level) {
										Entity entityToSpawn = FathomlessModEntities.HELL_BEAM.get()
												.m_262496_(_level,
														BlockPos.m_274561_(
																(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
																		entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)),
																		ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)))
																		.m_82425_().m_123341_(),
																entity.m_20186_() + 1.5,
																(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
																		entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)),
																		ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)))
																		.m_82425_().m_123343_()),
														MobSpawnType.MOB_SUMMONED);
										if (entityToSpawn != null) {
											entityToSpawn.m_146922_(entity.m_146908_());
											entityToSpawn.m_5618_(entity.m_146908_());
											entityToSpawn.m_5616_(entity.m_146908_());
											entityToSpawn.m_146926_(entity.m_146909_());
										}
									}
									FathomlessMod.queueServerWork(12, () -> {
										if (entity.m_6084_() && world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.illusioner.cast_spell")), SoundSource.NEUTRAL, 3,
														1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.illusioner.cast_spell")), SoundSource.NEUTRAL, 3,
														1, false);
											}
										}
									});
								}
							});
							FathomlessMod.queueServerWork(27, () -> {
								if (entity.m_6084_()) {
									{
										// The pulse box is centred on the priest's position at the
										// moment it runs, 10 each way, so allies may have moved
										// since the first sweep. Types in the invincible tag are
										// skipped even if they are also in undaunted_friends.
										final Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
										List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(10), e -> true).stream()
												.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
										for (Entity entityiterator : _entfound) {
											if (entityiterator.m_6084_() && !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,
													new ResourceLocation("fathomless:invincible")))) && (entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,
															new ResourceLocation("fathomless:undaunted_friends"))))) {
												// A "keeper" type raises health by 4 at once and
												// adds KEEPERS_BLESSING for 300 ticks. Any other
												// type adds 3 now and 3 more after a random 60 to 90
												// ticks, if the ally is still alive. Example: an
												// ally at 10 ends at 14 with a keeper, or at 13 and
												// later 16 otherwise, subject to any cap the health
												// setter applies. The -1 fallbacks are unreachable
												// inside the LivingEntity checks.
												if ((entity instanceof PriestEntity _datEntS ? _datEntS.m_20088_().m_135370_(PriestEntity.DATA_type) : "").equals("keeper")) {
													if (entityiterator instanceof LivingEntity _entity)
														_entity.m_21153_((float) ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 4));
													if (entityiterator instanceof LivingEntity _entity) {
														if (!_entity.m_9236_().m_5776_()) {
															_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.KEEPERS_BLESSING.get(), 300, 0, false,
																	false));
														}
													}
												} else {
													if (entityiterator instanceof LivingEntity _entity)
														_entity.m_21153_((float) ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 3));
													// The delayed second heal reads health again when it
													// runs, so any damage or healing in between is kept
													// rather than overwritten.
													FathomlessMod.queueServerWork(Mth.m_216271_(RandomSource.m_216327_(), 60, 90),
															() -> {
																if (entityiterator.m_6084_() && entityiterator instanceof LivingEntity _entity)
																	_entity.m_21153_((float) ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 3));
															});
												}
												// Particles are skipped for the priest itself, which
												// is still healed when its type matches the tags.
												// Keeper priests add a second, smaller particle
												// burst.
												if (!(entityiterator == entity)) {
													if (world instanceof ServerLevel _level)
														_level.m_8767_(ParticleTypes.f_123750_, entityiterator.m_20185_(), (entityiterator.m_20186_() + 1.5), entityiterator.m_20189_(), 7, 0.7,
																0, 0.7, 0);
													if ((entity instanceof PriestEntity _datEntS ? _datEntS.m_20088_().m_135370_(PriestEntity.DATA_type) : "").equals("keeper")) {
														if (world instanceof ServerLevel _level)
															_level.m_8767_(ParticleTypes.f_123792_, entityiterator.m_20185_(), (entityiterator.m_20186_() + 1.5),
																	entityiterator.m_20189_(), 3, 0.7, 0, 0.7, 0);
													}
												}
											}
										}
									}
								}
							});
							// Unlike the dagger's reset, this return to "none" sits inside the
							// alive check.
							FathomlessMod.queueServerWork(50, () -> {
								if (entity.m_6084_()) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.stone.step")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.stone.step")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									if (entity instanceof PriestEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "none");
								}
							});
						});
					} else {
						// Stab combo: only the "savage" and "savant" types; needs DATA_alt_attack
						// at or below zero, the target within 6 and the m_142582_ check to pass. A
						// savant that meets both this and the kick test picks the stab, because
						// this test comes first and the kick's range of 4 lies inside this one's
						// 6.
						if ((((entity instanceof PriestEntity _datEntS ? _datEntS.m_20088_().m_135370_(PriestEntity.DATA_type) : ""))
								.equals("savage")
								|| ((entity instanceof PriestEntity _datEntS ? _datEntS.m_20088_().m_135370_(PriestEntity.DATA_type) : ""))
										.equals("savant"))
								&& (entity instanceof PriestEntity _datEntI
										? _datEntI.m_20088_().m_135370_(PriestEntity.DATA_alt_attack)
										: 0) <= 0
								&& CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_(),
										entity.m_20186_(), (entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_(), entity.m_20189_(),
										(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_()) <= 6d
								&& entity instanceof LivingEntity _livEnt193
								&& _livEnt193.m_142582_((entity instanceof Mob _mobT77 ? _mobT77.m_5448_() : null))) {
							if (entity instanceof PriestEntity _datEntSetS)
								_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "windup");
							if (entity instanceof PriestEntity _datEntSetI)
								_datEntSetI.m_20088_().m_135381_(PriestEntity.DATA_alt_attack, (int) 160);
							if (entity instanceof PriestEntity _entity198)
								_entity198.setAnimation("empty");
							if (entity instanceof PriestEntity _entity199)
								_entity199.setAnimation("stab");
							// Timeline from now, each delay added to this callback's 2: backward
							// push at 2, step sound at 8, lunge with whoosh at 12, "stab" at 13,
							// "occupied" at 15, second lunge at 27, "slash" at 28, "occupied" at
							// 29, third lunge at 38, "slash" at 39, "occupied" at 42, and step
							// plus "none" at 55.
							FathomlessMod.queueServerWork(2, () -> {
								// This push has no alive check. It subtracts 0.15 times the look
								// vector from horizontal velocity before the lunge at 12 adds 1.5
								// times it. Example: facing +z from rest, z velocity becomes -0.15
								// here and gains 1.5 at the lunge.
								entity.m_20256_(new Vec3((entity.m_20184_().m_7096_() + (entity.m_20154_().f_82479_ * -0.15)), entity.m_20184_().m_7098_(),
										(entity.m_20184_().m_7094_() + (entity.m_20154_().f_82481_ * -0.15))));
								FathomlessMod.queueServerWork(6, () -> {
									if (entity.m_6084_() && world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.stone.step")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.stone.step")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
								});
								FathomlessMod.queueServerWork(10, () -> {
									if (entity.m_6084_()) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1,
														false);
											}
										}
										entity.m_20256_(new Vec3((entity.m_20184_().m_7096_() + (entity.m_20154_().f_82479_ * 1.5)), entity.m_20184_().m_7098_(),
												(entity.m_20184_().m_7094_() + (entity.m_20154_().f_82481_ * 1.5))));
									}
								});
								// Each hit state holds only between two scheduled steps, here 13
								// to 15, and the hit section below checks it on every call in that
								// window. A landed hit flips the state to "occupied" early, so
								// each window lands at most one hit.
								FathomlessMod.queueServerWork(11, () -> {
									if (entity.m_6084_() && entity instanceof PriestEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "stab");
								});
								FathomlessMod.queueServerWork(13, () -> {
									if (entity.m_6084_() && entity instanceof PriestEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "occupied");
								});
								FathomlessMod.queueServerWork(25, () -> {
									if (entity.m_6084_()) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1,
														false);
											}
										}
										entity.m_20256_(new Vec3((entity.m_20184_().m_7096_() + (entity.m_20154_().f_82479_ * 1.2)), entity.m_20184_().m_7098_(),
												(entity.m_20184_().m_7094_() + (entity.m_20154_().f_82481_ * 1.2))));
									}
								});
								FathomlessMod.queueServerWork(26, () -> {
									if (entity.m_6084_() && entity instanceof PriestEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "slash");
								});
								FathomlessMod.queueServerWork(27, () -> {
									if (entity.m_6084_() && entity instanceof PriestEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "occupied");
								});
								FathomlessMod.queueServerWork(36, () -> {
									if (entity.m_6084_()) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1,
														false);
											}
										}
										entity.m_20256_(new Vec3((entity.m_20184_().m_7096_() + (entity.m_20154_().f_82479_ * 1.2)), entity.m_20184_().m_7098_(),
												(entity.m_20184_().m_7094_() + (entity.m_20154_().f_82481_ * 1.2))));
									}
								});
								FathomlessMod.queueServerWork(37, () -> {
									if (entity.m_6084_() && entity instanceof PriestEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "slash");
								});
								FathomlessMod.queueServerWork(40, () -> {
									if (entity.m_6084_() && entity instanceof PriestEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "occupied");
								});
								FathomlessMod.queueServerWork(53, () -> {
									if (entity.m_6084_() && world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.stone.step")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.stone.step")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									if (entity instanceof PriestEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "none");
								});
							});
						} else {
							// Kick: only the "brazen" and "savant" types; needs DATA_alt_attack at
							// or below zero, the target within 4 and the m_142582_ check to pass.
							// It resets DATA_alt_attack to 210.
							if ((((entity instanceof PriestEntity _datEntS ? _datEntS.m_20088_().m_135370_(PriestEntity.DATA_type) : ""))
									.equals("brazen")
									|| ((entity instanceof PriestEntity _datEntS ? _datEntS.m_20088_().m_135370_(PriestEntity.DATA_type) : ""))
											.equals("savant"))
									&& (entity instanceof PriestEntity _datEntI
											? _datEntI.m_20088_().m_135370_(PriestEntity.DATA_alt_attack)
											: 0) <= 0
									&& CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_(),
											entity.m_20186_(), (entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_(), entity.m_20189_(),
											(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_()) <= 4d
									&& entity instanceof LivingEntity _livEnt271
									&& _livEnt271.m_142582_((entity instanceof Mob _mobT86 ? _mobT86.m_5448_() : null))) {
								if (entity instanceof PriestEntity _datEntSetS)
									_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "windup");
								if (entity instanceof PriestEntity _datEntSetI)
									_datEntSetI.m_20088_().m_135381_(PriestEntity.DATA_alt_attack, (int) 210);
								if (entity instanceof PriestEntity _entity276)
									_entity276.setAnimation("empty");
								if (entity instanceof PriestEntity _entity277)
									_entity277.setAnimation("kick");
								// Counted from now: whoosh and push at 10, "periastron" at 12,
								// "occupied" at 13, and step plus "none" at 22. The hit window is
								// a single scheduled step.
								FathomlessMod.queueServerWork(2, () -> {
									FathomlessMod.queueServerWork(8, () -> {
										if (entity.m_6084_()) {
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
												} else {
													_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1,
															false);
												}
											}
											// The push scales the look vector by
											// DATA_cautiousness, which is read only when the
											// entity is a CultistEntity; for any other entity the
											// factor is 0 and velocity is unchanged. With factor
											// f, x and z gain 0.4·f times their look component and
											// y gains 0.2·f. Example: f = 2 and look (0, 0, 1) add
											// 0.8 to z velocity.
											entity.m_20256_(new Vec3(
													(entity.m_20184_().m_7096_() + (entity.m_20154_().f_82479_
															* (entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0)
															* 0.4)),
													(entity.m_20184_().m_7098_() + (entity.m_20154_().f_82480_
															* (entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0)
															* 0.2)),
													(entity.m_20184_().m_7094_() + (entity.m_20154_().f_82481_
															* (entity instanceof CultistEntity _datEntI ? _datEntI.m_20088_().m_135370_(CultistEntity.DATA_cautiousness) : 0)
															* 0.4))));
										}
									});
									FathomlessMod.queueServerWork(10, () -> {
										if (entity.m_6084_() && entity instanceof PriestEntity _datEntSetS)
											_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "periastron");
									});
									FathomlessMod.queueServerWork(11, () -> {
										if (entity.m_6084_() && entity instanceof PriestEntity _datEntSetS)
											_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "occupied");
									});
									FathomlessMod.queueServerWork(20, () -> {
										if (entity.m_6084_() && world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.stone.step")), SoundSource.NEUTRAL, 1, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.stone.step")), SoundSource.NEUTRAL, 1, 1, false);
											}
										}
										if (entity instanceof PriestEntity _datEntSetS)
											_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "none");
									});
								});
							}
						}
					}
				}
			}
		}
		// Deal hits while an attack state is active
		if (entity.m_6084_() && !(entity instanceof LivingEntity _livEnt415 ? _livEnt415.m_21023_((FathomlessModMobEffects.FLASH_EFFECT.get())) : false)) {
			// The hit states are neither "windup" nor "occupied", so the lock above does not cover
			// them; each hit block repeats the navigation stop and the short effect itself.
			if ((entity instanceof PriestEntity _datEntS ? _datEntS.m_20088_().m_135370_(PriestEntity.DATA_state) : "").equals("stab")) {
				if (entity instanceof Mob _entity) {
					_entity.m_21573_().m_26573_();
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
				}
				{
					// The box centre is the block that the 1.5-block eye ray ends in or hits, with
					// all three coordinates as whole block numbers, including y. The box reaches 1
					// each way (2 wide) and is rebuilt on each call from the current facing.
					final Vec3 _center = new Vec3(
							(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123341_(),
							(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123342_(),
							(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123343_());
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					// State is re-read for each candidate, nearest first. Once a hit sets
					// "occupied", the rest of the list is skipped, so only the closest eligible
					// living entity is struck. The priest itself and undaunted_friends types are
					// never hit.
					for (Entity entityiterator : _entfound) {
						if ((entity instanceof PriestEntity _datEntS ? _datEntS.m_20088_().m_135370_(PriestEntity.DATA_state) : "").equals("stab")
								&& !(entityiterator == entity) && entityiterator instanceof LivingEntity
								&& !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
							// Entities still holding SONIC_BOOM_INVULNERABILITY are passed over.
							// Each hit gives that effect for 2 ticks, so the same entity cannot be
							// struck again by any of these hits during that span.
							if (!(entityiterator instanceof LivingEntity _livEnt460
									? _livEnt460.m_21023_((FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get()))
									: false)) {
								// Damage is 6 times the CULT_DAMAGE config value, using a
								// DamageTypes entry looked up in the level's registry, with the
								// priest as the attacker. Example: CULT_DAMAGE 1.5 gives 9 here;
								// slash gives 6, a kick in the m_21254_ branch gives 3 and the
								// other kick branch gives 1.5.
								entityiterator.m_6469_(new DamageSource(
										world.m_9598_().m_175515_(Registries.f_268580_)
												.m_246971_(DamageTypes.f_268464_),
										entity), (float) (6 * (double) CommonConfigConfiguration.CULT_DAMAGE.get()));
								if (entityiterator instanceof LivingEntity _entity) {
									if (!_entity.m_9236_().m_5776_()) {
										_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 2, 0, false, false));
									}
								}
								if (entity instanceof PriestEntity _datEntSetS)
									_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "occupied");
							}
						}
					}
				}
			}
			if ((entity instanceof PriestEntity _datEntS ? _datEntS.m_20088_().m_135370_(PriestEntity.DATA_state) : "").equals("slash")) {
				if (entity instanceof Mob _entity) {
					_entity.m_21573_().m_26573_();
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
				}
				{
					// The slash centre is only 0.5 blocks ahead of the eye, but the box reaches
					// 1.5 each way (3 wide), so it covers targets nearer and more to the side than
					// the stab's box does.
					final Vec3 _center = new Vec3(
							(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(0.5)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123341_(),
							(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(0.5)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123342_(),
							(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(0.5)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123343_());
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if ((entity instanceof PriestEntity _datEntS ? _datEntS.m_20088_().m_135370_(PriestEntity.DATA_state) : "").equals("slash")
								&& !(entityiterator == entity) && entityiterator instanceof LivingEntity
								&& !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
							if (!(entityiterator instanceof LivingEntity _livEnt493
									? _livEnt493.m_21023_((FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get()))
									: false)) {
								entityiterator.m_6469_(new DamageSource(
										world.m_9598_().m_175515_(Registries.f_268580_)
												.m_246971_(DamageTypes.f_268464_),
										entity), (float) (4 * (double) CommonConfigConfiguration.CULT_DAMAGE.get()));
								if (entityiterator instanceof LivingEntity _entity) {
									if (!_entity.m_9236_().m_5776_()) {
										_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 2, 0, false, false));
									}
								}
								if (entity instanceof PriestEntity _datEntSetS)
									_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "occupied");
							}
						}
					}
				}
			}
			// The kick uses the same 1.5-block centre and 1-each-way box as the stab; the outcome
			// splits on whether m_21254_ is true for the target.
			if ((entity instanceof PriestEntity _datEntS ? _datEntS.m_20088_().m_135370_(PriestEntity.DATA_state) : "").equals("periastron")) {
				if (entity instanceof Mob _entity) {
					_entity.m_21573_().m_26573_();
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
				}
				{
					final Vec3 _center = new Vec3(
							(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123341_(),
							(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123342_(),
							(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123343_());
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if ((entity instanceof PriestEntity _datEntS ? _datEntS.m_20088_().m_135370_(PriestEntity.DATA_state) : "").equals("periastron")
								&& !(entityiterator == entity) && entityiterator instanceof LivingEntity
								&& !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
							if (!(entityiterator instanceof LivingEntity _livEnt526
									? _livEnt526.m_21023_((FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get()))
									: false)) {
								// This branch also plays the shield-block sound. The target's use
								// item goes on a 20-tick player cooldown, its use is stopped and
								// that stack takes 1 durability damage. If the damage call returns
								// true, the stack is shrunk by 1 and its damage value reset to 0.
								if (entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21254_()) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.kick")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.kick")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									// Only a Player has an item cooldown, so this step is skipped
									// for other LivingEntity targets.
									if (entityiterator instanceof Player _player) {
										_player.m_36335_().m_41524_((entityiterator instanceof LivingEntity _livEntUse
												? _livEntUse.m_21211_()
												: ItemStack.f_41583_).m_41720_(), 20);
									}
									{
										// The stack is captured before m_5810_ runs, so the
										// durability damage lands on the item that was in use even
										// if that call changes what the getter returns.
										ItemStack _is = (entityiterator instanceof LivingEntity _livEntIs ? _livEntIs.m_21211_() : ItemStack.f_41583_);
										if (entityiterator instanceof LivingEntity _entity)
											_entity.m_5810_();
										if (_is.m_220157_(1, RandomSource.m_216327_(), null)) {
											_is.m_41774_(1);
											_is.m_41721_(0);
										}
									}
									// The damage type is looked up by the key "fathomless:knocked"
									// instead of a built-in DamageTypes entry; this branch deals 2
									// times CULT_DAMAGE.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(
											ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:knocked"))), entity),
											(float) (2 * (double) CommonConfigConfiguration.CULT_DAMAGE.get()));
									if (entityiterator instanceof LivingEntity _entity) {
										if (!_entity.m_9236_().m_5776_()) {
											_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 2, 0, false, false));
										}
									}
									if (entity instanceof PriestEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "occupied");
								} else {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.kick")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.kick")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(
											ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:knocked"))), entity),
											(float) (1 * (double) CommonConfigConfiguration.CULT_DAMAGE.get()));
									if (entity instanceof PriestEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_state, "occupied");
									if (entityiterator instanceof LivingEntity _entity) {
										if (!_entity.m_9236_().m_5776_()) {
											_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 2, 0, false, false));
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
