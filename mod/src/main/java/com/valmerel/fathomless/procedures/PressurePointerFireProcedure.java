/*
 * Drives a pressure pointer attack as a timed sequence. It raises DATA_attacking and DATA_shoot,
 * sets two animations, then queues a task with delay 2 that plays a piston sound and queues four
 * more: a warning at 25, the shoot and piston-contract sounds plus PressurePointerLaserProcedure
 * at 40, DATA_attacking cleared at 60 and DATA_shoot cleared at 120. Only a
 * PressurePointerStatueEntity gets data and animation changes; any other source still gets the
 * sounds and the laser call.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.PressurePointerStatueEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class PressurePointerFireProcedure {
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (sourceentity instanceof PressurePointerStatueEntity animatable)
			animatable.m_20088_().m_135381_(PressurePointerStatueEntity.DATA_attacking, true);
		if (sourceentity instanceof PressurePointerStatueEntity animatable)
			animatable.m_20088_().m_135381_(PressurePointerStatueEntity.DATA_shoot, true);
		if (sourceentity instanceof PressurePointerStatueEntity animatable)
			animatable.setAnimation("empty");
		if (sourceentity instanceof PressurePointerStatueEntity animatable)
			animatable.setAnimation("animation.pressure_pointer.shoot");
		// The four inner tasks are queued only once this task runs, not when execute is called.
		FathomlessMod.queueServerWork(2, () -> {
			{
				// As in every sound block below, m_5776_ false calls m_5594_ with a null first
				// argument and a BlockPos from the source's coordinates; true calls m_7785_ with
				// the raw coordinates and a final false. The first float is 2 for pistons, 1 for
				// the warning and 3 for the shoot sound.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.piston.extend")), SoundSource.NEUTRAL, (float) 2, (float) 1);
					} else {
						_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.piston.extend")), SoundSource.NEUTRAL, (float) 2, (float) 1, false);
					}
				}
			}
			// Positions are read when each task runs, so a source that has moved plays its sounds
			// at its new spot.
			FathomlessMod.queueServerWork(25, () -> {
				{
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.warning")), SoundSource.NEUTRAL, (float) 1, (float) 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.warning")), SoundSource.NEUTRAL, (float) 1, (float) 1, false);
						}
					}
				}
			});
			FathomlessMod.queueServerWork(40, () -> {
				{
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.pressure_pointer.shoot")), SoundSource.NEUTRAL, (float) 3, (float) 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.pressure_pointer.shoot")), SoundSource.NEUTRAL, (float) 3, (float) 1, false);
						}
					}
				}
				{
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.piston.contract")), SoundSource.NEUTRAL, (float) 2, (float) 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.piston.contract")), SoundSource.NEUTRAL, (float) 2, (float) 1, false);
						}
					}
				}
				// The laser runs in the same task as the shoot and contract sounds, after both.
				PressurePointerLaserProcedure.execute(world, sourceentity);
			});
			// Clears DATA_attacking in the task with delay 60; DATA_shoot waits for the task with
			// delay 120.
			FathomlessMod.queueServerWork(60, () -> {
				if (sourceentity instanceof PressurePointerStatueEntity animatable)
					animatable.m_20088_().m_135381_(PressurePointerStatueEntity.DATA_attacking, false);
			});
			FathomlessMod.queueServerWork(120, () -> {
				if (sourceentity instanceof PressurePointerStatueEntity animatable)
					animatable.m_20088_().m_135381_(PressurePointerStatueEntity.DATA_shoot, false);
			});
		});
	}
}
