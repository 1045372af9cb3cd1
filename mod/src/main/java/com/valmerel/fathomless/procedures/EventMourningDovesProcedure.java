/*
 * Plays the block.wood.break sound at xpos, zpos and the entity's height six times, each later
 * play queued through FathomlessMod.queueServerWork from inside the previous one, then queues a
 * last step that may spawn a HALLUCINATION entity one block above that height. Because each step
 * is queued only when the one before it runs, the steps run strictly in this order, and the first
 * arguments along the chain add up to 5 × 5 + 10 = 35.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class EventMourningDovesProcedure {
	public static void execute(LevelAccessor world, Entity entity, double xpos, double zpos) {
		// A null entity returns before any sound; every later step reads entity.m_20186_() again
		// when it runs, so the height follows the entity at that moment rather than at the call.
		if (entity == null)
			return;
		double wait = 0;
		if (world instanceof Level _level) {
			// With m_5776_ false the sound goes through m_5594_ with a null first argument,
			// otherwise through m_7785_; volume and pitch are both 1.
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(xpos, entity.m_20186_(), zpos), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wood.break")),
						SoundSource.NEUTRAL, 1, 1);
			} else {
				_level.m_7785_(xpos, entity.m_20186_(), zpos, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wood.break")), SoundSource.NEUTRAL,
						1, 1, false);
			}
		}
		// The lambdas capture world, entity, xpos and zpos; each repeats the Level check, so a
		// world that is not a Level skips the sounds while the chain of queued steps still
		// continues.
		FathomlessMod.queueServerWork(5, () -> {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(xpos, entity.m_20186_(), zpos), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wood.break")),
							SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(xpos, entity.m_20186_(), zpos, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wood.break")), SoundSource.NEUTRAL,
							1, 1, false);
				}
			}
			FathomlessMod.queueServerWork(5, () -> {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(xpos, entity.m_20186_(), zpos), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wood.break")),
								SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(xpos, entity.m_20186_(), zpos, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wood.break")), SoundSource.NEUTRAL,
								1, 1, false);
					}
				}
				FathomlessMod.queueServerWork(5, () -> {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(xpos, entity.m_20186_(), zpos), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wood.break")),
									SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(xpos, entity.m_20186_(), zpos, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wood.break")), SoundSource.NEUTRAL,
									1, 1, false);
						}
					}
					FathomlessMod.queueServerWork(5, () -> {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(xpos, entity.m_20186_(), zpos), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wood.break")),
										SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(xpos, entity.m_20186_(), zpos, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wood.break")), SoundSource.NEUTRAL,
										1, 1, false);
							}
						}
						FathomlessMod.queueServerWork(5, () -> {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(xpos, entity.m_20186_(), zpos), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wood.break")),
											SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(xpos, entity.m_20186_(), zpos, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wood.break")),
											SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							FathomlessMod.queueServerWork(10, () -> {
								// The spawn happens only when m_216271_ over bounds 1 and 2
								// returns 2 for a fresh m_216327_ source, and only in a
								// ServerLevel; m_262496_ is given MobSpawnType.MOB_SUMMONED.
								if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
									if (world instanceof ServerLevel _level)
										FathomlessModEntities.HALLUCINATION.get().m_262496_(_level, BlockPos.m_274561_(xpos, entity.m_20186_() + 1, zpos), MobSpawnType.MOB_SUMMONED);
								}
							});
						});
					});
				});
			});
		});
	}
}
