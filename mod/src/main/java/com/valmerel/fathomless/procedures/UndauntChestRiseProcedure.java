/*
 * Plays an emerge animation on the entity, then runs a chain of nested queued tasks, each queued 4
 * after the task that queued it. The first four tasks fire at cumulative delays 4, 8, 12 and 16.
 * Each of them fires world event 2001 at the entity's block and plays the deepslate-break sound at
 * the call's coordinates. The fifth task, at delay 20, clears DATA_occupied on an
 * UndauntedChestEntity.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.UndauntedChestEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class UndauntChestRiseProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity returns before anything is queued, and every queued task reads the entity,
		// so this one check guards them all.
		if (entity == null)
			return;
		AnimationHandlerProcedure.execute(world, entity, 4, "animation.loot_chest.emerge");
		// The timing comes from the nesting: each inner task is queued only when its outer task
		// runs, so the delays add up instead of all firing at 4.
		FathomlessMod.queueServerWork(4, () -> {
			// The position is read from the entity when the task runs, so the event follows the
			// entity if it moves, while the sound stays at the x, y, z passed in.
			world.m_46796_(2001, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
					Block.m_49956_(Blocks.f_152550_.m_49966_()));
			if (world instanceof Level _level) {
				// Both branches play the same sound at volume 1 and pitch 1. What m_5776_ reports
				// for the level picks the branch, and a world that is not a Level plays no sound.
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate.break")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate.break")),
							SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			FathomlessMod.queueServerWork(4, () -> {
				world.m_46796_(2001, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
						Block.m_49956_(Blocks.f_152550_.m_49966_()));
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate.break")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate.break")),
								SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				FathomlessMod.queueServerWork(4, () -> {
					world.m_46796_(2001, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							Block.m_49956_(Blocks.f_152550_.m_49966_()));
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate.break")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate.break")),
									SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					FathomlessMod.queueServerWork(4, () -> {
						world.m_46796_(2001, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								Block.m_49956_(Blocks.f_152550_.m_49966_()));
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate.break")), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate.break")),
										SoundSource.NEUTRAL, 1, 1, false);
							}
						}
						// Runs at cumulative delay 20, after the last sound. An entity of any
						// other type is left unchanged.
						FathomlessMod.queueServerWork(4, () -> {
							if (entity instanceof UndauntedChestEntity _datEntL20)
								_datEntL20.m_20088_().m_135381_(UndauntedChestEntity.DATA_occupied, false);
						});
					});
				});
			});
		});
	}
}
