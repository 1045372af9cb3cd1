/*
 * Drops several waves of items one block above the entity, with each drop queued at a growing
 * delay so the items appear over time. Four loops run in turn. Each loop resets the delay to 0 and
 * adds its own step per iteration (2, 3, 4 and 6), so all four waves start together and
 * interleave. Only a ServerLevel spawns anything.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelAccessor;

public class UndauntLootPoolProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The delay is passed as an argument at queue time, so later changes to wait do not shift
		// tasks that are already queued.
		double wait = 0;
		{
			wait = 0;
			// The bound is drawn again on every check of the loop condition, so the iteration
			// count comes from fresh draws between 13 and 16, not one fixed count. With step 2, a
			// run of 14 iterations queues delays 0 through 26.
			for (int index0 = 0; index0 < (int) Mth.m_216271_(RandomSource.m_216327_(), 13, 16); index0++) {
				FathomlessMod.queueServerWork((int) wait, () -> {
					if (world instanceof ServerLevel _serverLevel) {
						// The spawn point is read from the entity when the task runs, one block
						// above its position.
						ItemEntity entityToSpawn = new ItemEntity(_serverLevel, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()),
								new ItemStack(Items.f_42416_));
						entityToSpawn.m_32010_(10);
						_serverLevel.m_7967_(entityToSpawn);
					}
					// Bonus roll: when a draw between 1 and 2 gives 1, one f_42749_ stack drops. A
					// further draw between 1 and 3 that is not 1 drops a second stack. Otherwise
					// only the base item drops.
					if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
						if (world instanceof ServerLevel _serverLevel) {
							ItemEntity entityToSpawn = new ItemEntity(_serverLevel, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()),
									new ItemStack(Items.f_42749_));
							entityToSpawn.m_32010_(10);
							_serverLevel.m_7967_(entityToSpawn);
						}
						if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) != 1) {
							if (world instanceof ServerLevel _serverLevel) {
								ItemEntity entityToSpawn = new ItemEntity(_serverLevel, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()),
										new ItemStack(Items.f_42749_));
								entityToSpawn.m_32010_(10);
								_serverLevel.m_7967_(entityToSpawn);
							}
						}
					}
				});
				wait = wait + 2;
			}
			wait = 0;
			for (int index1 = 0; index1 < (int) Mth.m_216271_(RandomSource.m_216327_(), 8, 13); index1++) {
				// Follows the same pattern as the first wave with its own items, bounds 8 and 13,
				// and step 3; five iterations give delays 0, 3, 6, 9 and 12.
				FathomlessMod.queueServerWork((int) wait, () -> {
					if (world instanceof ServerLevel _serverLevel) {
						ItemEntity entityToSpawn = new ItemEntity(_serverLevel, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()),
								new ItemStack(Items.f_42417_));
						entityToSpawn.m_32010_(10);
						_serverLevel.m_7967_(entityToSpawn);
					}
					if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
						if (world instanceof ServerLevel _serverLevel) {
							ItemEntity entityToSpawn = new ItemEntity(_serverLevel, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()),
									new ItemStack(Items.f_42587_));
							entityToSpawn.m_32010_(10);
							_serverLevel.m_7967_(entityToSpawn);
						}
						if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) != 1) {
							if (world instanceof ServerLevel _serverLevel) {
								ItemEntity entityToSpawn = new ItemEntity(_serverLevel, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()),
										new ItemStack(Items.f_42587_));
								entityToSpawn.m_32010_(10);
								_serverLevel.m_7967_(entityToSpawn);
							}
						}
					}
				});
				wait = wait + 3;
			}
			wait = 0;
			for (int index2 = 0; index2 < (int) Mth.m_216271_(RandomSource.m_216327_(), 5, 8); index2++) {
				FathomlessMod.queueServerWork((int) wait, () -> {
					if (world instanceof ServerLevel _serverLevel) {
						// No bonus rolls here: each task drops a single CRIMSON_INGOT stack, and
						// the registered item is resolved when the task runs.
						ItemEntity entityToSpawn = new ItemEntity(_serverLevel, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()),
								new ItemStack((ItemLike) FathomlessModItems.CRIMSON_INGOT.get()));
						entityToSpawn.m_32010_(10);
						_serverLevel.m_7967_(entityToSpawn);
					}
				});
				wait = wait + 4;
			}
			wait = 0;
			// Widest spacing of the four waves: with step 6, five iterations drop items at delays
			// 0 through 24.
			for (int index3 = 0; index3 < (int) Mth.m_216271_(RandomSource.m_216327_(), 2, 6); index3++) {
				FathomlessMod.queueServerWork((int) wait, () -> {
					if (world instanceof ServerLevel _serverLevel) {
						ItemEntity entityToSpawn = new ItemEntity(_serverLevel, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()),
								new ItemStack(Items.f_42415_));
						entityToSpawn.m_32010_(10);
						_serverLevel.m_7967_(entityToSpawn);
					}
				});
				wait = wait + 6;
			}
		}
	}
}
