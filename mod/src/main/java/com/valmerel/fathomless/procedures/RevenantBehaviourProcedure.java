/*
 * Drives a mob's melee attack cycle from one entry point, execute, which reads and writes three
 * cooldown counters and a DATA_state string in the entity's synced data, plus the m_5448_ result
 * of a Mob. Each call lowers the counters and keeps the mob facing and held while DATA_state is
 * "windup" or "occupied". When DATA_state is "none", it picks the first ready attack among
 * slashes, erupt, near knock and far knock, chosen by distance and an m_142582_ check. A chosen
 * attack resets its counter, sets its animation and "windup", then queues timed callbacks through
 * FathomlessMod.queueServerWork that push the entity, play sounds and step DATA_state through
 * "swing" or "knock", "occupied" and back to "none". The bottom part of execute hits living
 * entities in a small box ahead of the entity on each call while DATA_state is "swing" or "knock",
 * marking each one with SONIC_BOOM_INVULNERABILITY so the same filter skips it on following calls
 * while that effect lasts.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.RevenantEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only the static execute and no fields, so all state between calls lives in the entity's
 * synced data and in the queued callbacks.
 */
public class RevenantBehaviourProcedure {
	/**
	 * Depends on being called repeatedly for the same entity: the counters fall by one per call,
	 * and swing and knock hits only land on calls that fall inside their short state windows.
	 * world is captured by the queued callbacks and used for sounds, particles and entity lookups.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity returns before any counter or state is touched.
		if (entity == null)
			return;
		double random = 0;
		// instanceof fails for null, so this also guards every later m_5448_() dereference in the
		// block; a non-Mob entity yields null here and skips the whole attack logic.
		if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity) {
			// While FLASH_EFFECT is on the entity, no counter ticks down and no attack starts; the
			// check at the bottom of execute also stops swing and knock hits in that case.
			if (!((entity instanceof LivingEntity _livEnt4) && _livEnt4.m_21023_((MobEffect) FathomlessModMobEffects.FLASH_EFFECT.get()))) {
				// Both the entity and its m_5448_ result must pass m_6084_, otherwise the counters
				// are not lowered on this call.
				if ((entity.m_6084_()) && ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_())) {
					random = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
					// Each call lowers DATA_erupt, DATA_slashes and DATA_knock by one with no
					// floor, so they keep going negative while no attack fires; the readiness
					// checks below use <= 0, so any negative value still counts as ready. Example:
					// DATA_slashes reset to 80 is ready again after 80 calls that reach this
					// point.
					if (entity instanceof RevenantEntity _datEntI)
						_datEntI.m_20088_().m_135381_(RevenantEntity.DATA_erupt, (entity instanceof RevenantEntity _datEntI2 ? _datEntI2.m_20088_().m_135370_(RevenantEntity.DATA_erupt) : 0) - 1);
					if (entity instanceof RevenantEntity _datEntI)
						_datEntI.m_20088_().m_135381_(RevenantEntity.DATA_slashes, (entity instanceof RevenantEntity _datEntI2 ? _datEntI2.m_20088_().m_135370_(RevenantEntity.DATA_slashes) : 0) - 1);
					if (entity instanceof RevenantEntity _datEntI)
						_datEntI.m_20088_().m_135381_(RevenantEntity.DATA_knock, (entity instanceof RevenantEntity _datEntI2 ? _datEntI2.m_20088_().m_135370_(RevenantEntity.DATA_knock) : 0) - 1);
					// "windup" and "occupied" get identical handling: eyes turned toward a point
					// 0.5 above the m_5448_ result's m_20186_, MobEffects.f_19597_ at amplifier
					// 255 for 5, and m_21573_().m_26573_(). DATA_state stays "windup" until a
					// queued callback changes it, so this repeats on every call during an attack's
					// wind-up.
					if ((entity instanceof RevenantEntity _datEntS ? _datEntS.m_20088_().m_135370_(RevenantEntity.DATA_state) : "").equals("windup")) {
						entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + 0.5, (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						// The effect is added only when m_5776_ is false for the entity's level,
						// so a client-side call changes nothing here.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
						if (entity instanceof Mob _entity)
							_entity.m_21573_().m_26573_();
					} else if ((entity instanceof RevenantEntity _datEntS ? _datEntS.m_20088_().m_135370_(RevenantEntity.DATA_state) : "").equals("occupied")) {
						// Covers the calls between an attack's "occupied" callback and its "none"
						// callback.
						entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + 0.5, (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
						if (entity instanceof Mob _entity)
							_entity.m_21573_().m_26573_();
					}
					// A separate if rather than else is harmless: nothing in this method body
					// before this point writes DATA_state, so it matches at most one of the three
					// strings.
					if ((entity instanceof RevenantEntity _datEntS ? _datEntS.m_20088_().m_135370_(RevenantEntity.DATA_state) : "").equals("none")) {
						// Unlike the windup look, this aims at the m_5448_ result's m_20186_
						// without the 0.5 offset.
						entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						// CalculatorDistanceProcedure.execute takes the two entities' values
						// interleaved per axis, entity first, then the m_5448_ result. Within 6
						// the entity gets the same amplifier-255 effect as during windup, while
						// still being free to choose an attack below.
						if (CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(), entity.m_20189_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()) <= 6) {
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
						}
						// Within 4, and only while m_20096_ is true, a tenth of m_20154_'s first
						// and third components is subtracted from the current m_20184_; m_26573_
						// runs either way. Example: m_20154_ of (0, 0, 1) with no motion gives (0,
						// 0, -0.1).
						if (CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(), entity.m_20189_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()) <= 4) {
							if (entity.m_20096_()) {
								{
									Vec3 _setval = new Vec3(entity.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * -0.1, entity.m_20184_().m_7098_(), entity.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * -0.1);
									entity.m_20256_(_setval);
								}
							}
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26573_();
						}
						random = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
						// Attacks are tried in a fixed order and only the first that passes runs:
						// slashes (DATA_slashes ready, distance <= 8, m_142582_ true), erupt, near
						// knock, far knock. Example: at distance 7 with slashes cooling and erupt
						// ready, erupt fails because it needs <= 6 or > 10, so near knock is tried
						// next.
						if ((entity instanceof RevenantEntity _datEntI2 ? _datEntI2.m_20088_().m_135370_(RevenantEntity.DATA_slashes) : 0) <= 0
								&& ((CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(), entity.m_20189_(),
										(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()) <= 8) && entity instanceof LivingEntity _livEnt37 && _livEnt37.m_142582_(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null))) {
							// 80 is the slash cooldown, counted in calls that reach the decrement
							// at the top of the attack block.
							if (entity instanceof RevenantEntity _datEntI)
								_datEntI.m_20088_().m_135381_(RevenantEntity.DATA_slashes, (int) 80);
							// Each attack sets "empty" immediately before its own animation name.
							if (entity instanceof RevenantEntity)
								((RevenantEntity) entity).setAnimation("empty");
							if (entity instanceof RevenantEntity)
								((RevenantEntity) entity).setAnimation("whirl");
							// Setting "windup" stops the "none" branch on later calls, so no
							// second attack can start until a callback sets "none" again.
							if (entity instanceof RevenantEntity _datSetE)
								_datSetE.m_20088_().m_135381_(RevenantEntity.DATA_state, "windup");
							// Every later step of the slash is queued from inside this callback,
							// so the numbers passed below are given from within it. Timeline: push
							// now, whoosh at 2 and 11, heavy whoosh plus a stronger push at 22,
							// "swing" at 24, "occupied" at 28, "none" at 54.
							FathomlessMod.queueServerWork(4, () -> {
								{
									// Adds 0.7 of m_20154_'s first and third components and 0.5 of
									// its second to the current m_20184_, then stores the sum with
									// m_20256_, so existing motion is kept and added to.
									Vec3 _setval = new Vec3(entity.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * 0.7, entity.m_20184_().m_7098_() + entity.m_20154_().f_82480_ * 0.5, entity.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * 0.7);
									entity.m_20256_(_setval);
								}
								FathomlessMod.queueServerWork(2, () -> {
									// Each callback checks m_6084_ again because it runs later
									// than it was queued; it still acts on the entity captured at
									// queue time.
									if (entity.m_6084_()) {
										if (world instanceof Level _level) {
											// When m_5776_ is false the sound goes through m_5594_
											// with a null first argument; otherwise m_7785_ plays
											// it at the entity's position.
											if (!_level.m_5776_()) {
												// The sound is looked up by name in
												// ForgeRegistries.SOUND_EVENTS on every play.
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, (float) 1, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, (float) 1, 1, false);
											}
										}
									}
								});
								FathomlessMod.queueServerWork(11, () -> {
									if (entity.m_6084_()) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, (float) 1, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, (float) 1, 1, false);
											}
										}
									}
								});
								// The heavy whoosh at volume 2 and the stronger 1.6 push happen
								// together, two steps before "swing" begins.
								FathomlessMod.queueServerWork(22, () -> {
									if (entity.m_6084_()) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, (float) 2, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, (float) 2, 1, false);
											}
										}
										{
											Vec3 _setval = new Vec3(entity.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * 1.6, entity.m_20184_().m_7098_() + entity.m_20154_().f_82480_ * 0.5, entity.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * 1.6);
											entity.m_20256_(_setval);
										}
									}
								});
								// From "swing" until the "occupied" callback four steps later, the
								// box check at the bottom of execute deals the slash damage on
								// each call.
								FathomlessMod.queueServerWork(24, () -> {
									if (entity.m_6084_()) {
										if (entity instanceof RevenantEntity _datSetE)
											_datSetE.m_20088_().m_135381_(RevenantEntity.DATA_state, "swing");
									}
								});
								// "occupied" ends the swing hits; the top branch then keeps the
								// entity facing and held until "none".
								FathomlessMod.queueServerWork(28, () -> {
									if (entity.m_6084_()) {
										if (entity instanceof RevenantEntity _datSetE)
											_datSetE.m_20088_().m_135381_(RevenantEntity.DATA_state, "occupied");
									}
								});
								// Returning to "none" is what lets the attack chooser run again;
								// if m_6084_ fails here, the state is left as it was.
								FathomlessMod.queueServerWork(54, () -> {
									if (entity.m_6084_()) {
										if (entity instanceof RevenantEntity _datSetE)
											_datSetE.m_20088_().m_135381_(RevenantEntity.DATA_state, "none");
									}
								});
							});
						} else if ((entity instanceof RevenantEntity _datEntI2 ? _datEntI2.m_20088_().m_135370_(RevenantEntity.DATA_erupt) : 0) <= 0
								&& (CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(), entity.m_20189_(),
										(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()) <= 6
										|| CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(),
												entity.m_20189_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()) > 10)
								&& entity instanceof LivingEntity _livEnt51 && _livEnt51.m_142582_(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null)) {
							// 300 makes erupt the longest cooldown of the three.
							if (entity instanceof RevenantEntity _datEntI)
								_datEntI.m_20088_().m_135381_(RevenantEntity.DATA_erupt, (int) 300);
							if (entity instanceof RevenantEntity)
								((RevenantEntity) entity).setAnimation("empty");
							if (entity instanceof RevenantEntity)
								((RevenantEntity) entity).setAnimation("stomp");
							// Erupt never sets "swing" or "knock"; its damage is dealt directly at
							// step 25. DATA_state stays "windup" until step 65, so the entity is
							// held and facing throughout.
							if (entity instanceof RevenantEntity _datSetE)
								_datSetE.m_20088_().m_135381_(RevenantEntity.DATA_state, "windup");
							FathomlessMod.queueServerWork(4, () -> {
								FathomlessMod.queueServerWork(20, () -> {
									if (entity.m_6084_()) {
										// RevenantPiercerProcedure.execute receives the same world
										// and entity at step 20, five steps before the area hit.
										RevenantPiercerProcedure.execute(world, entity);
									}
								});
								FathomlessMod.queueServerWork(24, () -> {
									if (entity.m_6084_()) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, (float) 2, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, (float) 2, 1, false);
											}
										}
									}
								});
								// At step 25, two sounds play, two particle bursts are sent, and
								// every qualifying entity in the box takes damage once.
								FathomlessMod.queueServerWork(25, () -> {
									if (entity.m_6084_()) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.step")), SoundSource.NEUTRAL, (float) 1, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.step")), SoundSource.NEUTRAL, (float) 1, 1, false);
											}
										}
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, (float) 2, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, (float) 2, 1, false);
											}
										}
										// Particles are only sent when world is a ServerLevel, so
										// a client-side world gets the sounds but no particles.
										if (world instanceof ServerLevel _level)
											_level.m_8767_(ParticleTypes.f_123777_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 34, 3, 1, 3, 0.1);
										if (world instanceof ServerLevel _level)
											_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 16, 2, 1, 2, 0);
										{
											// The centre is fixed at the entity's position when
											// step 25 runs, not where it stood when the attack was
											// chosen.
											final Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
											// The box built from _center with m_82400_(6) is
											// searched with m_6443_ using a predicate that accepts
											// everything, so all filtering happens in the loop;
											// results are sorted ascending by m_20238_ to _center.
											List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(6), e -> true).stream().sorted(Comparator.comparingDouble(_e -> _e.m_20238_(_center))).toList();
											for (Entity entityiterator : _entfound) {
												// Skipped: the entity itself, non-living entities,
												// entities already carrying
												// SONIC_BOOM_INVULNERABILITY, and those whose
												// m_6095_ is in the fathomless:undaunted_friends
												// tag. Erupt only reads that effect and never adds
												// it.
												if ((entityiterator != entity) && (entityiterator instanceof LivingEntity) && !((entityiterator instanceof LivingEntity _livEnt
														&& _livEnt.m_21023_((MobEffect) FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get())) || entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
													// Damage is 10 times CULT_DAMAGE, read at hit time,
													// with the entity passed as the DamageSource's
													// entity. Example: CULT_DAMAGE of 1.5 gives 15.
													entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268565_), entity), (float) (10 * (double) CommonConfigConfiguration.CULT_DAMAGE.get()));
												}
											}
										}
									}
								});
								// At step 65 the state returns to "none", ending the hold that
								// began at the windup.
								FathomlessMod.queueServerWork(65, () -> {
									if (entity.m_6084_()) {
										if (entity instanceof RevenantEntity _datSetE)
											_datSetE.m_20088_().m_135381_(RevenantEntity.DATA_state, "none");
									}
								});
							});
						} else if ((entity instanceof RevenantEntity _datEntI2 ? _datEntI2.m_20088_().m_135370_(RevenantEntity.DATA_knock) : 0) <= 0
								&& ((CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(), entity.m_20189_(),
										(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()) <= 8) && entity instanceof LivingEntity _livEnt78 && _livEnt78.m_142582_(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null))) {
							// Near knock shares DATA_knock with the far knock below, so either one
							// puts both on the same 80-call cooldown.
							if (entity instanceof RevenantEntity _datEntI)
								_datEntI.m_20088_().m_135381_(RevenantEntity.DATA_knock, (int) 80);
							if (entity instanceof RevenantEntity)
								((RevenantEntity) entity).setAnimation("empty");
							if (entity instanceof RevenantEntity)
								((RevenantEntity) entity).setAnimation("knock");
							if (entity instanceof RevenantEntity _datSetE)
								_datSetE.m_20088_().m_135381_(RevenantEntity.DATA_state, "windup");
							FathomlessMod.queueServerWork(4, () -> {
								// Near knock first pulls back by the full first and third
								// components of m_20154_, with a dash sound, then lunges forward
								// at step 14.
								if (entity.m_6084_()) {
									{
										// Example: m_20154_ of (1, 0, 0) and no motion give an
										// m_20184_ of (-1, 0, 0); the second component is left
										// unchanged.
										Vec3 _setval = new Vec3(entity.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * -1, entity.m_20184_().m_7098_(), entity.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * -1);
										entity.m_20256_(_setval);
									}
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, (float) 2, 1);
										} else {
											_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, (float) 2, 1, false);
										}
									}
								}
								FathomlessMod.queueServerWork(14, () -> {
									if (entity.m_6084_()) {
										{
											// The lunge adds 1.7 of the horizontal components and
											// 0.5 of the second, which outweighs the earlier
											// pull-back of 1.
											Vec3 _setval = new Vec3(entity.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * 1.7, entity.m_20184_().m_7098_() + entity.m_20154_().f_82480_ * 0.5, entity.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * 1.7);
											entity.m_20256_(_setval);
										}
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, (float) 2, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, (float) 2, 1, false);
											}
										}
									}
								});
								// "knock" lasts from step 17 to the "occupied" callback at step
								// 18, a one-step window in which the bottom box check deals the
								// knock damage.
								FathomlessMod.queueServerWork(17, () -> {
									if (entity.m_6084_()) {
										if (entity instanceof RevenantEntity _datSetE)
											_datSetE.m_20088_().m_135381_(RevenantEntity.DATA_state, "knock");
									}
								});
								FathomlessMod.queueServerWork(18, () -> {
									if (entity.m_6084_()) {
										if (entity instanceof RevenantEntity _datSetE)
											_datSetE.m_20088_().m_135381_(RevenantEntity.DATA_state, "occupied");
									}
								});
								FathomlessMod.queueServerWork(35, () -> {
									if (entity.m_6084_()) {
										if (entity instanceof RevenantEntity _datSetE)
											_datSetE.m_20088_().m_135381_(RevenantEntity.DATA_state, "none");
									}
								});
							});
						} else if ((entity instanceof RevenantEntity _datEntI2 ? _datEntI2.m_20088_().m_135370_(RevenantEntity.DATA_knock) : 0) <= 0
								&& CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(), entity.m_20189_(),
										(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()) > 8
								&& (CalculatorDistanceProcedure.execute(entity.m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), entity.m_20186_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_(), entity.m_20189_(),
										(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()) <= 13) && entity instanceof LivingEntity _livEnt110 && _livEnt110.m_142582_(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null)) {
							// Far knock needs distance above 8 and at most 13, plus m_142582_.
							// Example: at distance 12, slashes fails on range and, with erupt
							// cooling, this branch runs.
							if (entity instanceof RevenantEntity _datEntI)
								_datEntI.m_20088_().m_135381_(RevenantEntity.DATA_knock, (int) 80);
							if (entity instanceof RevenantEntity)
								((RevenantEntity) entity).setAnimation("empty");
							if (entity instanceof RevenantEntity)
								((RevenantEntity) entity).setAnimation("knock");
							if (entity instanceof RevenantEntity _datSetE)
								_datSetE.m_20088_().m_135381_(RevenantEntity.DATA_state, "windup");
							FathomlessMod.queueServerWork(4, () -> {
								// Unlike near knock there is no pull-back; the dash sound and the
								// 1.7 lunge come together at step 10, and the heavy whoosh follows
								// alone at step 14.
								FathomlessMod.queueServerWork(10, () -> {
									if (entity.m_6084_()) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, (float) 2, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, (float) 2, 1, false);
											}
										}
										{
											Vec3 _setval = new Vec3(entity.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * 1.7, entity.m_20184_().m_7098_() + entity.m_20154_().f_82480_ * 0.5, entity.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * 1.7);
											entity.m_20256_(_setval);
										}
									}
								});
								FathomlessMod.queueServerWork(14, () -> {
									if (entity.m_6084_()) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, (float) 2, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, (float) 2, 1, false);
											}
										}
									}
								});
								FathomlessMod.queueServerWork(17, () -> {
									if (entity.m_6084_()) {
										if (entity instanceof RevenantEntity _datSetE)
											_datSetE.m_20088_().m_135381_(RevenantEntity.DATA_state, "knock");
									}
								});
								FathomlessMod.queueServerWork(18, () -> {
									if (entity.m_6084_()) {
										if (entity instanceof RevenantEntity _datSetE)
											_datSetE.m_20088_().m_135381_(RevenantEntity.DATA_state, "occupied");
									}
								});
								FathomlessMod.queueServerWork(35, () -> {
									if (entity.m_6084_()) {
										if (entity instanceof RevenantEntity _datSetE)
											_datSetE.m_20088_().m_135381_(RevenantEntity.DATA_state, "none");
									}
								});
							});
						}
					}
				}
			}
		}
		// Runs on each call independently of the attack block above, needing only m_6084_ and no
		// FLASH_EFFECT; the m_5448_ result is not consulted here at all.
		if ((entity.m_6084_()) && ((entity instanceof LivingEntity _livEnt2 && _livEnt2.m_21023_((MobEffect) FathomlessModMobEffects.FLASH_EFFECT.get())) == false)) {
			// While "swing" holds, the entity is held in place and the hit box is checked on every
			// call.
			if ((entity instanceof RevenantEntity _datEntS ? _datEntS.m_20088_().m_135370_(RevenantEntity.DATA_state) : "").equals("swing")) {
				if (entity instanceof Mob _entity)
					_entity.m_21573_().m_26573_();
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
				{
					// The centre comes from three separate m_45547_ clips starting at m_20299_(1)
					// along m_20252_(1). The first and third components come from a clip of length
					// 3, the second from one of length 5, each taking the integer coordinates of
					// m_82425_. Clips use OUTLINE blocks and ignore fluids, so a block closer than
					// the clip length pulls the centre in.
					final Vec3 _center = new Vec3(((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123341_()),
							((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123342_()),
							((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123343_()));
					// 5 / 2d evaluates to 2.5; integer division 5 / 2 would give 2.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5 / 2d), e -> true).stream().sorted(Comparator.comparingDouble(_e -> _e.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// The state is re-read for each candidate, so if it stops being "swing"
						// mid-loop the rest are skipped; the other skips match the erupt hit.
						if (((entity instanceof RevenantEntity _datEntS ? _datEntS.m_20088_().m_135370_(RevenantEntity.DATA_state) : "").equals("swing")) && (entityiterator != entity) && (entityiterator instanceof LivingEntity) && !((entityiterator instanceof LivingEntity _livEnt
								&& _livEnt.m_21023_((MobEffect) FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get())) || entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
							// With m_21254_ true, the target gets m_5810_, a shield-break sound
							// and half damage: 4 times CULT_DAMAGE instead of 8, for example 4
							// against 8 at CULT_DAMAGE 1.
							if ((entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21254_())) {
								if (entityiterator instanceof LivingEntity _entity)
									_entity.m_5810_();
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, (float) 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, (float) 1, 1, false);
									}
								}
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_), entity), (float) (4 * (double) CommonConfigConfiguration.CULT_DAMAGE.get()));
								// This effect (duration 4, amplifier 0) is what makes the filter
								// above skip the same entity on following calls of the swing
								// window.
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance((MobEffect) FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 4, 0, false, false));
							} else {
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_), entity), (float) (8 * (double) CommonConfigConfiguration.CULT_DAMAGE.get()));
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance((MobEffect) FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 4, 0, false, false));
							}
						}
					}
				}
			}
			// Same hold and box as the swing, but with a single damage tier and no m_21254_ check.
			if ((entity instanceof RevenantEntity _datEntS ? _datEntS.m_20088_().m_135370_(RevenantEntity.DATA_state) : "").equals("knock")) {
				if (entity instanceof Mob _entity)
					_entity.m_21573_().m_26573_();
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
				{
					final Vec3 _center = new Vec3(((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123341_()),
							((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123342_()),
							((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123343_()));
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5 / 2d), e -> true).stream().sorted(Comparator.comparingDouble(_e -> _e.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// Re-reads "knock" for each candidate, as the swing loop does with
						// "swing".
						if (((entity instanceof RevenantEntity _datEntS ? _datEntS.m_20088_().m_135370_(RevenantEntity.DATA_state) : "").equals("knock")) && (entityiterator != entity) && (entityiterator instanceof LivingEntity) && !((entityiterator instanceof LivingEntity _livEnt
								&& _livEnt.m_21023_((MobEffect) FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get())) || entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
							// Example: CULT_DAMAGE of 2 gives 20 per hit, and the invulnerability
							// added next limits each entity to one hit while that effect lasts.
							entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_), entity), (float) (10 * (double) CommonConfigConfiguration.CULT_DAMAGE.get()));
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance((MobEffect) FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 4, 0, false, false));
						}
					}
				}
			}
		}
	}
}
