/*
 * Runs an archbishop's fireball attack on a target. It starts the ignite animation, raises two
 * synced flags, slows the caster and puts a seeking effect on the target, then returns, and
 * everything else runs from nested queueServerWork delays. After 2+15 the caster, if still alive,
 * summons two volleys of three accursed fireballs by running summon commands as itself, plays cast
 * sounds and finds the new fireballs in a search box, aiming each one at the target. Later each
 * fireball plays a poof and a particle, then a shoot sound, is aimed again and gets an
 * alternate-damage effect. Separate delays clear the two flags.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.AccursedFireballEntity;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class IgniteArchbishopFireballProcedure {

	/**
	 * entity is the target and sourceentity is the caster, and if either is null nothing happens.
	 * Every queued task below holds these same two references and reads their state at the moment
	 * the task runs, not at the moment of this call.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.ignite_fireball");
		// Both flags stay true after this method returns, and only the tasks queued at the bottom
		// set them back to false.
		if (sourceentity instanceof ArchbishopEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, true);
		if (sourceentity instanceof ArchbishopEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_dagger, true);
		if (sourceentity instanceof LivingEntity _entity) {
			// Slowness lasts 29 at amplifier 255, with the ambient and particle flags off, and it
			// is only added when the level is not client-side.
			if (!_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 29, 255, false, false)); // Slowness
		}
		if (entity instanceof LivingEntity _entity) {
			if (!_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SEEKING_EYE.get(), 600, 255, false, false)); // Seeking
		}
		// The three tasks queued inside this one count from when it runs, so the volleys come 17
		// after the call, the attacking flag clears at 36 and the dagger flag at 252.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(15, () -> {
				// The first volley's search fills this list and the second volley's filter reads
				// it, and the list lives only inside this task.
				final List<Entity> _firstFound = new ArrayList<>();
				// If the caster died during the 17 wait, this volley summons nothing and aims
				// nothing.
				if (sourceentity.m_6084_()) {
					{
						Entity _ent = sourceentity;
						if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
							// The summon runs as the caster at permission level 4, using its
							// position and rotation, so the ^ local offsets follow its facing:
							// ^1.2 ^3 ^-1.5 is 1.2 to its left, 3 up and 1.5 behind. Nothing is
							// summoned on the client or when there is no server.
							_ent.m_20194_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
											_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
											_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
									"summon fathomless:accursed_fireball ^1.2 ^3 ^-1.5");
						}
					}
					{
						Entity _ent = sourceentity;
						if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
							// This one has no sideways offset, so it is the middle of the row.
							_ent.m_20194_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
											_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
											_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
									"summon fathomless:accursed_fireball ^ ^3 ^-1.5");
						}
					}
					{
						Entity _ent = sourceentity;
						if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
							// This one is 1.2 to the right, which makes the row of three 2.4 wide.
							_ent.m_20194_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
											_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
											_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
									"summon fathomless:accursed_fireball ^-1.2 ^3 ^-1.5");
						}
					}
					// On a server level the sound is broadcast with no player excluded, and on a
					// client level it only plays locally, at volume 2 and pitch 1.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null,
									BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(),
											sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("entity.firework_rocket.large_blast")),
									SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("entity.firework_rocket.large_blast")),
									SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null,
									BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(),
											sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.cast_spell")),
									SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("entity.evoker.cast_spell")),
									SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					{
						// The search box reaches 14 out from the caster's feet on every axis, 28
						// across in total. A fireball summoned at (1.2, 3, -1.5) is about 3.6 from
						// the centre, well inside it.
						final Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_());
						// Every entity type passes the filter, and the list is sorted by squared
						// distance so nearer entities are handled first. Any accursed fireball
						// that was already in range is picked up too.
						List<Entity> _entfound = world
								.m_6443_(Entity.class,
										new AABB(_center, _center).m_82400_(14),
										e -> true)
								.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						// Everything found goes into the list, not only fireballs, so the second
						// search skips the first three fireballs and each fireball is scheduled
						// once.
						_firstFound.addAll(_entfound);
						for (Entity entityiterator : _entfound) {
							if (entityiterator instanceof AccursedFireballEntity) {
								// The fireball is aimed at the target at once, but only if it is a
								// Mob and the target is living. The later tasks repeat this call
								// so the aim is set again.
								if (entityiterator instanceof Mob _entity && entity instanceof LivingEntity _ent)
									_entity.m_6710_(_ent);
								// 20 after the volley (37 after the call) the fireball is aimed
								// again. If it is still alive it plays a poof at volume 255 and
								// one sonic-boom particle at its position, with zero spread and
								// zero speed.
								FathomlessMod.queueServerWork(20, () -> {
									if (entityiterator instanceof Mob _entity && entity instanceof LivingEntity _ent)
										_entity.m_6710_(_ent);
									if (entityiterator.m_6084_()) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.poof")), SoundSource.NEUTRAL, 255, 1);
											} else {
												_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.poof")), SoundSource.NEUTRAL, 255, 1, false);
											}
										}
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.UNDAUNTED_SONIC_BOOM.get()), entityiterator.m_20185_(), entityiterator.m_20186_(),
													entityiterator.m_20189_(), 1, 0, 0, 0, 0);
										// 20 later again (57 after the call) come the shoot sound,
										// the final aim and ALTERNATE_DAMAGE for 120 at amplifier
										// 0. This inner task does not check whether the fireball
										// is alive.
										FathomlessMod.queueServerWork(20, () -> {
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 2, 1);
												} else {
													_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 2, 1, false);
												}
											}
											if (entityiterator instanceof Mob _entity && entity instanceof LivingEntity _ent)
												_entity.m_6710_(_ent);
											if (entityiterator instanceof LivingEntity _entity) {
												if (!_entity.m_9236_().m_5776_())
													_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), 120, 0, false, false));
											}
										});
									}
								});
							}
						}
					}
				}
				// The second volley runs in the same task straight after the first. The same three
				// offsets are summoned again at the same moment, giving a second set of three. Its
				// search skips every entity the first volley's search already found.
				if (sourceentity.m_6084_()) {
					{
						Entity _ent = sourceentity;
						if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
							_ent.m_20194_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
											_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
											_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
									"summon fathomless:accursed_fireball ^1.2 ^3 ^-1.5");
						}
					}
					{
						Entity _ent = sourceentity;
						if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
							_ent.m_20194_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
											_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
											_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
									"summon fathomless:accursed_fireball ^ ^3 ^-1.5");
						}
					}
					{
						Entity _ent = sourceentity;
						if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
							_ent.m_20194_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
											_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
											_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
									"summon fathomless:accursed_fireball ^-1.2 ^3 ^-1.5");
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null,
									BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(),
											sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("entity.firework_rocket.large_blast")),
									SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("entity.firework_rocket.large_blast")),
									SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null,
									BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(),
											sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.cast_spell")),
									SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("entity.evoker.cast_spell")),
									SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					{
						final Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_());
						List<Entity> _entfound = world
								.m_6443_(Entity.class,
										new AABB(_center, _center).m_82400_(14),
										e -> !_firstFound.contains(e))
								.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						// Only fireballs not already scheduled reach this loop: the three just
						// summoned, or any that came into range in between.
						for (Entity entityiterator : _entfound) {
							if (entityiterator instanceof AccursedFireballEntity) {
								if (entityiterator instanceof Mob _entity && entity instanceof LivingEntity _ent)
									_entity.m_6710_(_ent);
								// Each fireball draws its own delay from a fresh random source,
								// from 80 to 120 inclusive, so this set fires staggered. For
								// example, a draw of 95 puts the poof 17+95=112 after the call.
								// Unlike the first volley, this step does not aim the fireball
								// again.
								FathomlessMod.queueServerWork(Mth.m_216271_(RandomSource.m_216327_(), 80, 120), () -> {
									if (entityiterator.m_6084_()) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.poof")), SoundSource.NEUTRAL, 255, 1);
											} else {
												_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.poof")), SoundSource.NEUTRAL, 255, 1, false);
											}
										}
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.UNDAUNTED_SONIC_BOOM.get()), entityiterator.m_20185_(), entityiterator.m_20186_(),
													entityiterator.m_20189_(), 1, 0, 0, 0, 0);
										FathomlessMod.queueServerWork(20, () -> {
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 2, 1);
												} else {
													_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 2, 1, false);
												}
											}
											if (entityiterator instanceof Mob _entity && entity instanceof LivingEntity _ent)
												_entity.m_6710_(_ent);
											if (entityiterator instanceof LivingEntity _entity) {
												if (!_entity.m_9236_().m_5776_())
													_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), 120, 0, false, false));
											}
										});
									}
								});
							}
						}
					}
				}
			});
			// The attacking flag is cleared 36 after the call, whether or not the caster is still
			// alive.
			FathomlessMod.queueServerWork(34, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetI)
					_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, false);
			});
			// The dagger flag stays set much longer and clears 252 after the call.
			FathomlessMod.queueServerWork(250, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetI)
					_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_dagger, false);
			});
		});
	}
}
