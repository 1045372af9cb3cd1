/*
 * Runs the Archbishop's flash combo. It raises four synced combo flags on the caster and roots it
 * in place with effects. It may send one random taunt to nearby living entities. It then schedules
 * a blast that damages and debuffs everything within three blocks, and clears the flags one by
 * one. All timed steps hang off one two-tick queued task, so their delays count from that point:
 * the charge sound comes at 12 ticks, the blast at 32, and the flags are cleared at 40, 102, 122
 * and 162. The sound and blast steps check that the caster is still alive; the flag resets do not,
 * so they run even after it dies.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.ArchbishopEntity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class ArchbishopFlashComboProcedure {
	/**
	 * The caster is sourceentity, and every flag, effect and sound is tied to it; a null caster
	 * returns before anything is changed.
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		// Holds the taunt choice; it stays 0 unless the taunt roll below passes.
		double random = 0;
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.combo_flash");
		// These four flags are the combo's shared state, and each is turned off by its own
		// scheduled task below at a different time.
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, (boolean) (true));
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo_inbetween, (boolean) (true));
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo, (boolean) (true));
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_flash, (boolean) (true));
		// Amplifier 255 for 40 ticks; it runs out at the same tick the attacking flag is cleared
		// (2 + 38).
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 255, (false), (false)));
		// This 110-tick effect is checked again at tick 122 to decide whether the combo flag may
		// be reset.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 110, 255, (false), (false)));
		// On the server the sound is played with a null player, so every nearby client hears it;
		// on a client it is played only locally.
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
						(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, (float) 2, 1);
			} else {
				_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
						(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, (float) 2, 1, false);
			}
		}
		// The nextInt bounds are inclusive here, so this is a one-in-two chance for the taunt.
		if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
			// Drawn once, before the loop, so every listener gets the same line; the values 1 to 4
			// inclusive map to the four messages below.
			random = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
			Vec3 center = new Vec3(sourceentity.m_20185_(), (sourceentity.m_20186_()) + 1, sourceentity.m_20189_());
			// Searches a 64-block cube (32 each way) centred one block above the caster's feet,
			// sorted nearest first by squared distance.
			List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(32.0), e -> true).stream()
					.sorted(Comparator.comparingDouble(n -> n.m_20238_(center))).toList();
			for (Entity entity : foundEntities) {
				// The same three filters (the caster, non-living entities, the undaunted_friends
				// entity tag) are used again for the blast, so tagged entities are neither taunted
				// nor hit.
				if (entity == sourceentity)
					continue;
				if (!(entity instanceof LivingEntity))
					continue;
				if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))
					continue;
				if (random == 1) {
					DialogueFunctionProcedure.execute(entity, false, true, "", "<Archbishop> Hold this for me please.");
					continue;
				}
				if (random == 2) {
					DialogueFunctionProcedure.execute(entity, false, true, "", "<Archbishop> Think fast, chucklenuts!");
					continue;
				}
				if (random == 3) {
					DialogueFunctionProcedure.execute(entity, false, true, "", "<Archbishop> This might help you out.");
					continue;
				}
				if (random == 4) {
					DialogueFunctionProcedure.execute(entity, false, true, "", "<Archbishop> Congratulations! You've won!");
					continue;
				}
				DialogueFunctionProcedure.execute(entity, false, true, "",
						"<Archbishop> Okay so, this message is NOT supposed to happen. Did I accidentally fuck up the random number blah blah? Mayhap.");
			}
		}
		// Outer two-tick delay; every delay inside is counted from when this runs, so the blast
		// queued at 30 lands 32 ticks after execute.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(10, () -> {
				// Skipped if the caster died or was removed during the wind-up.
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:devoted.charge")), SoundSource.NEUTRAL, (float) 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:devoted.charge")), SoundSource.NEUTRAL, (float) 2, 1, false);
						}
					}
				}
			});
			// Four firework blast sounds at volume 4, with pitches 1, 1.5, 0.75 and 2, are layered
			// into one burst.
			FathomlessMod.queueServerWork(30, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.large_blast")), SoundSource.NEUTRAL, (float) 4, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.large_blast")), SoundSource.NEUTRAL, (float) 4, 1,
									false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.large_blast")), SoundSource.NEUTRAL, (float) 4,
									1.5f);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.large_blast")), SoundSource.NEUTRAL, (float) 4,
									1.5f, false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.blast")), SoundSource.NEUTRAL, (float) 4, 0.75f);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.blast")), SoundSource.NEUTRAL, (float) 4, 0.75f,
									false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.blast")), SoundSource.NEUTRAL, (float) 4, 2);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.blast")), SoundSource.NEUTRAL, (float) 4, 2,
									false);
						}
					}
					// A single particle one block above the feet, with zero spread and zero speed.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123747_, sourceentity.m_20185_(), (sourceentity.m_20186_()) + 1, sourceentity.m_20189_(), 1, 0, 0, 0, 0);
					// Unlike the taunt search, this one is centred on the feet and reaches 3
					// blocks each way, giving a 6-block cube.
					Vec3 center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_());
					List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(3.0), e -> true).stream()
							.sorted(Comparator.comparingDouble(n -> n.m_20238_(center))).toList();
					for (Entity entity : foundEntities) {
						if (entity == sourceentity)
							continue;
						if (!(entity instanceof LivingEntity))
							continue;
						if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))
							continue;
						// Both branches deal 2 times the configured ARCHBISHOP_DAMAGE, so a
						// setting of 5 deals 10; non-players get two 80-tick effects at amplifiers
						// 4 and 3 (levels 5 and 4), while players get only the first.
						if (!(entity instanceof Player) && !(entity instanceof ServerPlayer)) {
							entity.m_6469_(
									new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)),
									(float) (2 * (CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get())));
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 4, (false), (false)));
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 3, (false), (false)));
						} else {
							// Players get a title overlay and a taunt sound instead of the second effect
							entity.m_6469_(
									new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)),
									(float) (2 * (CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get())));
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 4, (false), (false)));
							// Commands run as the hit player at permission level 4, so @s resolves
							// to that player; the times command (1 tick in, 20 held, 40 out) is
							// sent before the title so that the title uses those timings.
							Entity _ent = entity;
							if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
								_ent.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
												_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
												_ent.m_9236_().m_7654_(), _ent),
										"title @s times 1t 20t 40t");
							Entity _ent1 = entity;
							if (!_ent1.m_9236_().m_5776_() && _ent1.m_20194_() != null)
								_ent1.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, _ent1.m_20182_(), _ent1.m_20155_(),
												_ent1.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent1.m_9236_() : null, 4, _ent1.m_7755_().getString(), _ent1.m_5446_(),
												_ent1.m_9236_().m_7654_(), _ent1),
										"title @s title {\"text\":\"\\uEF35\"}");
							// The taunt sound plays at the caster's position once per player hit,
							// so two players in range make it play twice.
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.archbishop.troll")), SoundSource.NEUTRAL, (float) 3,
											1);
								} else {
									_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.archbishop.troll")), SoundSource.NEUTRAL, (float) 3,
											1, false);
								}
							}
						}
					}
				}
			});
			// Attacking ends at tick 40, when the caster's own 40-tick slowness also runs out.
			FathomlessMod.queueServerWork(38, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, (boolean) (false));
			});
			// combo_inbetween stays set until tick 102.
			FathomlessMod.queueServerWork(100, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo_inbetween, (boolean) (false));
			});
			FathomlessMod.queueServerWork(120, () -> {
				// combo stays set while the caster still has the 110-tick effect; that effect was
				// applied at tick 0 and has normally ended by tick 122, but if it was renewed in
				// the meantime this reset is skipped and nothing here retries it.
				if (!(sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19590_))) {
					if (sourceentity instanceof ArchbishopEntity _datEntSetB)
						_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo, (boolean) (false));
				}
			});
			// flash lasts longest and is cleared at tick 162.
			FathomlessMod.queueServerWork(160, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_flash, (boolean) (false));
			});
		});
	}
}
