/*
 * Starts the archbishop's eruption glide: it switches the entity's animation, raises its attacking
 * and teleport flags in synced entity data, adds an effect, and stores a dash direction taken from
 * where the entity faces. Everything after that runs through FathomlessMod.queueServerWork. One
 * task waits 2 and then queues four more, whose delays count from that point, so they fire at 21,
 * 37, 49 and 152. The tasks at 21 and 37 play sounds only while the entity is alive. The tasks at
 * 49 and 152 clear the two flags whatever state the entity is in.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.ArchbishopEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class IgnitedArchbishopEruptionGlideProcedure {
	/**
	 * Only an ArchbishopEntity gets the animation, the data flags and the dash vector. Any other
	 * entity still gets the sounds, and a living one also gets the effects. A null entity returns
	 * before anything is queued.
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (sourceentity instanceof ArchbishopEntity animatable)
			animatable.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.eruption_flight");
		if (sourceentity instanceof ArchbishopEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, true);
		if (sourceentity instanceof ArchbishopEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_teleport, true);
		// Effects are added only on the logical server. The 49-tick duration matches the point at
		// which DATA_attacking is cleared (2 + 47). Amplifier 255 is used, and the false ambient
		// and visible flags hide the effect's particles.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 49, 255, false, false));
		// The dash vector takes the x and z parts of the entity's look direction at this moment,
		// with the vertical part set to zero. Each part is cast to int before it is stored.
		if (sourceentity instanceof ArchbishopEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_dashvx, (int) sourceentity.m_20154_().f_82479_);
		if (sourceentity instanceof ArchbishopEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_dashvy, (int) (0));
		if (sourceentity instanceof ArchbishopEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_dashvz, (int) sourceentity.m_20154_().f_82481_);
		// The inner delays are counted from when this outer task runs, not from execute, so each
		// one is 2 later in total.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(19, () -> {
				// Sounds are skipped if the entity died or was removed during the wait. The
				// flag-clearing tasks below have no such check, so the flags are reset even then.
				if (sourceentity.m_6084_()) {
					if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 16, 0, false, false));
					// Each sound block plays on the server for nearby players, with no player
					// excluded, or as a local sound on the client. All sounds use volume 4. The
					// firework sounds use pitch 0.5, which lowers their tone.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, (float) 4, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")),
									SoundSource.NEUTRAL, (float) 4, 1, false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.large_blast")), SoundSource.NEUTRAL, (float) 4, (float) 0.5);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.large_blast")), SoundSource.NEUTRAL, (float) 4, (float) 0.5, false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.blast")), SoundSource.NEUTRAL, (float) 4, (float) 0.5);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.blast")), SoundSource.NEUTRAL, (float) 4, (float) 0.5, false);
						}
					}
				}
			});
			// At 37, the far-away firework blast variants follow the close ones that played at 21.
			FathomlessMod.queueServerWork(35, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.blast_far")), SoundSource.NEUTRAL, (float) 4, (float) 0.5);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.blast_far")), SoundSource.NEUTRAL, (float) 4, (float) 0.5, false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.large_blast_far")), SoundSource.NEUTRAL, (float) 4, (float) 0.5);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.large_blast_far")), SoundSource.NEUTRAL, (float) 4, (float) 0.5, false);
						}
					}
				}
			});
			// At 2 + 47 = 49, just as the first effect runs out, the attacking flag is dropped.
			FathomlessMod.queueServerWork(47, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, false);
			});
			// The teleport flag stays set much longer, until 2 + 150 = 152.
			FathomlessMod.queueServerWork(150, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_teleport, false);
			});
		});
	}
}
