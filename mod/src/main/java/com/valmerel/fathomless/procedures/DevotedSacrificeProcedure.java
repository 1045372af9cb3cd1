/*
 * Runs the Devoted's sacrifice. The source turns to the target, gets two effects and has its
 * sacrifice, attacking and ranged_cooldown flags set; queued tasks then consume nearby
 * DevotedBloodOrbEntity orbs. After a delay of 2 a charge sound plays and inner tasks are queued.
 * At 5, each orb in a 64-wide box around the source explodes, spawns a HELL_BEAM, heals the source
 * by 20 and is removed. At 25 a holy cast sound and particles play and
 * DestroyBloodOrbsMessageProcedure is given the target; later tasks clear the flags.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.DevotedBloodOrbEntity;
import com.valmerel.fathomless.entity.DevotedStaticEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class DevotedSacrificeProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		// A null on either side returns before any flag, effect or task is set up.
		if (entity == null || sourceentity == null)
			return;
		double wait = 0;
		if (sourceentity instanceof DevotedStaticEntity _datEntSetStr)
			_datEntSetStr.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.devoted.sacrifice");
		// DATA_sacrifice stays true until 1200 after the outer delay, far longer than attacking
		// and ranged_cooldown, which clear at 50.
		if (sourceentity instanceof TheDevotedEntity _datEntL0)
			_datEntL0.m_20088_().m_135381_(TheDevotedEntity.DATA_sacrifice, (true));
		if (sourceentity instanceof TheDevotedEntity _datEntL1)
			_datEntL1.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, (true));
		if (sourceentity instanceof TheDevotedEntity _datEntL2)
			_datEntL2.m_20088_().m_135381_(TheDevotedEntity.DATA_ranged_cooldown, (true));
		// Two effects at amplifier 255, lasting 31 and 51, are applied only where m_5776_ is
		// false.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 31, 255, true, true));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 51, 255, true, true));
		{
			// The source faces the target's own position once, here, unlike the air slash, which
			// aims one block higher inside a delayed task.
			Vec3 _setval = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
			sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, _setval);
		}
		FathomlessMod.queueServerWork(2, () -> {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
							(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:devoted.charge")), SoundSource.NEUTRAL, 5, 1);
				} else {
					_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
							(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:devoted.charge")), SoundSource.NEUTRAL, 5, 1, false);
				}
			}
			// Orb handling waits 5 more and runs only if the source passes m_6084_ at that point.
			// The orb list is taken once at that moment, so orbs that arrive later are not
			// consumed.
			FathomlessMod.queueServerWork(5, () -> {
				if (sourceentity.m_6084_()) {
					Vec3 center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_());
					// The box reaches 32 each way from the source's position, a 64-wide cube,
					// sorted nearest first; only DevotedBloodOrbEntity entries are acted on.
					List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(32), e -> true).stream()
							.sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();
					for (Entity entityiterator : foundEntities) {
						if ((entityiterator instanceof DevotedBloodOrbEntity)) {
							// Each orb gets its explode animation at once and three tasks of its
							// own at 6, 20 and 37. The lambdas capture this loop's entityiterator,
							// so each task works on its own orb.
							AnimationHandlerProcedure.execute(world, entityiterator, 15,
									"animation.devoted_blood_orb.explode");
							// Only the heal checks m_6084_ again, of the source and of this orb.
							FathomlessMod.queueServerWork(6, () -> {
								if (world instanceof ServerLevel _level) {
									Entity entityToSpawn = FathomlessModEntities.HELL_BEAM.get().m_262496_(_level, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
											MobSpawnType.MOB_SUMMONED);
									if (entityToSpawn != null) {
										// The beam's m_146922_ gets m_188501_ from
										// world.m_213780_() times 360, so each beam gets its own
										// angle.
										entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360);
									}
								}
							});
							FathomlessMod.queueServerWork(20, () -> {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 3,
												(float) 1.25);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")),
												SoundSource.NEUTRAL, 3, (float) 1.25, false);
									}
								}
								// The heal sets health to its current value plus 20, so each orb
								// that passes the check adds 20. Example: three orbs take a source
								// at 30 to 90, before whatever m_21153_ itself does with the
								// value.
								if (sourceentity instanceof LivingEntity _entity && _entity.m_6084_() && entityiterator.m_6084_())
									_entity.m_21153_((float) (((sourceentity instanceof LivingEntity _livEnt) ? _livEnt.m_21223_() : -1) + 20));
								// The effect lasts 100 and keeps the amplifier of any same effect
								// already present, else 0, so repeated orbs reapply it at the same
								// level rather than raising it.
								if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_() && _entity.m_6084_() && entityiterator.m_6084_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, (int) 100, (int) ((sourceentity instanceof LivingEntity _livEnt7 && _livEnt7.m_21023_(MobEffects.f_19605_)) ? _livEnt7.m_21124_(MobEffects.f_19605_).m_19564_() : 0), (false), (false)));
							});
							// The orb is removed at 37, after its beam at 6 and its heal at 20,
							// and only where its level's m_5776_ is false.
							FathomlessMod.queueServerWork(37, () -> {
								if (!entityiterator.m_9236_().m_5776_())
									entityiterator.m_146870_();
							});
						}
					}
				}
			});
			// At 25, while the source passes m_6084_, the holy cast sound plays and 20 particles
			// are sent 1.5 above the source with spreads 1, 0, 1 and speed 0.
			FathomlessMod.queueServerWork(25, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.holy_cast")), SoundSource.NEUTRAL, 5, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.holy_cast")), SoundSource.NEUTRAL, 5, 1, false);
						}
					}
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123750_, (sourceentity.m_20185_()), (sourceentity.m_20186_() + 1.5), (sourceentity.m_20189_()), 20, 1, 0, 1, 0);
					// DestroyBloodOrbsMessageProcedure is given entity, the target, not the
					// source.
					DestroyBloodOrbsMessageProcedure.execute(entity);
				}
			});
			// Both flags are cleared together at 50 unless the source has FLASH_EFFECT then; in
			// that case they stay true and no later task here clears them.
			FathomlessMod.queueServerWork(50, () -> {
				if (((sourceentity instanceof LivingEntity _livEnt11 && _livEnt11.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get())) == (true))) {
				} else {
					if (sourceentity instanceof TheDevotedEntity _datEntL13)
						_datEntL13.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, (false));
					if (sourceentity instanceof TheDevotedEntity _datEntL14)
						_datEntL14.m_20088_().m_135381_(TheDevotedEntity.DATA_ranged_cooldown, (false));
				}
			});
			// The sacrifice flag clears after 1200 regardless of effects or m_6084_.
			FathomlessMod.queueServerWork(1200, () -> {
				if (sourceentity instanceof TheDevotedEntity _datEntL16)
					_datEntL16.m_20088_().m_135381_(TheDevotedEntity.DATA_sacrifice, (false));
			});
		});
	}
}
