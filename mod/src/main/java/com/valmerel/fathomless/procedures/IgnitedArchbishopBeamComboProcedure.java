/*
 * The immediate setup sets four ArchbishopEntity flags true, applies two hidden effects and plays
 * an ambient sound. One task queued for 2 ticks then queues every timed step, so each inner delay
 * is 2 short of its absolute tick. The steps that make sound or fire check m_6084_ on the
 * archbishop first, while the flag resets do not. DATA_combo is the only flag whose reset depends
 * on state, namely the longer effect applied here.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.ArchbishopEntity;

import net.minecraft.commands.arguments.EntityAnchorArgument;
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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The ignited counterpart of the flash combo, on the same flags and schedule: charge sound at tick
 * 12, at tick 32 the archbishop turns to the target and fires ArchBishopFlashBeamProcedure along
 * its look, DATA_attacking cleared at 40, DATA_combo_inbetween at 102, DATA_combo at 122 and
 * DATA_flash at 162. entity is the target and sourceentity the archbishop.
 */
public class IgnitedArchbishopBeamComboProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// Resets the animation before AnimationHandlerProcedure starts the combo_beam clip with
		// argument 4.
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.combo_beam");
		// All four flags go true together here, and each has its own reset task below, so they
		// drop one at a time over the combo.
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, (boolean) (true));
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo_inbetween, (boolean) (true));
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo, (boolean) (true));
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_flash, (boolean) (true));
		// Both effects are hidden (both booleans false) and applied only when the archbishop's
		// level is not client-side by m_5776_. The 40-tick one spans until DATA_attacking clears
		// at tick 40; the 110-tick one decides the DATA_combo reset at tick 122.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 255, (false), (false)));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 110, 255, (false), (false)));
		// Every sound in this file uses this pair of branches on m_5776_, with the same sound,
		// volume and pitch in both.
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
						(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, (float) 2, 1);
			} else {
				_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
						(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, (float) 2, 1, false);
			}
		}
		// Outer delay of 2: the inner delays count from when this task runs, so 10 lands at tick
		// 12, 30 at 32 and 160 at 162.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(10, () -> {
				// Re-checked when the step runs, so a change in m_6084_ during the delay cancels
				// only this step.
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
			FathomlessMod.queueServerWork(30, () -> {
				if (sourceentity.m_6084_()) {
					// aim at the target's position as it is now, then sweep the beam along the look
					sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_()));
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.large_blast")), SoundSource.NEUTRAL, (float) 4, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.large_blast")), SoundSource.NEUTRAL, (float) 4, 1, false);
						}
					}
					// A second layer of the firing sound, at the same volume 4 as the blast but at
					// pitch 0.5.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, (float) 4, (float) 0.5);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, (float) 4, (float) 0.5, false);
						}
					}
					// Fired after m_7618_ has turned the archbishop, so the beam uses the fresh
					// aim, with the same world, target and archbishop as this combo.
					ArchBishopFlashBeamProcedure.execute(world, entity, sourceentity);
				}
			});
			// The flag resets carry no m_6084_ check, so they run whatever state the archbishop is
			// in.
			FathomlessMod.queueServerWork(38, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, (boolean) (false));
			});
			FathomlessMod.queueServerWork(100, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo_inbetween, (boolean) (false));
			});
			FathomlessMod.queueServerWork(120, () -> {
				// DATA_combo stays set while the archbishop still has the effect given for 110
				// ticks at the start. That effect began 122 ticks earlier, so it has run out by
				// now unless something renewed it; e.g. a reapplication at tick 100 for 110 ticks
				// would keep DATA_combo true here.
				if (!(sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19590_))) {
					if (sourceentity instanceof ArchbishopEntity _datEntSetB)
						_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo, (boolean) (false));
				}
			});
			// DATA_flash is the last flag cleared, 40 ticks after DATA_combo.
			FathomlessMod.queueServerWork(160, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_flash, (boolean) (false));
			});
		});
	}
}
