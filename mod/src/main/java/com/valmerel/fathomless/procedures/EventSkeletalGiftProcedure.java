/*
 * Drops four item entities at one spot derived from the given entity: one stack of Items.f_42500_,
 * two separate stacks of Items.f_42412_ and one of Items.f_42417_. Each block repeats the same
 * coordinate expression and the same three calls on the new entity, so all four drops land
 * together. Nothing spawns unless the world is a ServerLevel, and a null entity ends the call
 * before any block runs.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;

public class EventSkeletalGiftProcedure {
	/**
	 * There is no position argument, so the location comes entirely from the entity. A non-player
	 * entity gives 0 on every axis, so its items appear at 0, 0, 0.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double wait = 0;
		if (world instanceof ServerLevel _level) {
			// Each axis is chosen the same way. For a ServerPlayer whose level's m_5776_ is false,
			// the m_8961_ position is used when it is non-null and m_8963_ equals the level's
			// m_46472_. Otherwise the level's m_6106_ data supplies the value, and every other
			// case yields 0. All three axes test the same conditions, so they never mix the two
			// sources.
			ItemEntity entityToSpawn = new ItemEntity(_level,
					(entity instanceof ServerPlayer _plr0 && !_plr0.m_9236_().m_5776_()
							? (_plr0.m_8963_().equals(_plr0.m_9236_().m_46472_())
									&& _plr0.m_8961_() != null
											? _plr0.m_8961_().m_123341_()
											: _plr0.m_9236_().m_6106_().m_6789_())
							: 0),
					(entity instanceof ServerPlayer _plr1 && !_plr1.m_9236_().m_5776_()
							? (_plr1.m_8963_().equals(_plr1.m_9236_().m_46472_())
									&& _plr1.m_8961_() != null
											? _plr1.m_8961_().m_123342_()
											: _plr1.m_9236_().m_6106_().m_6527_())
							: 0),
					(entity instanceof ServerPlayer _plr2 && !_plr2.m_9236_().m_5776_()
							? (_plr2.m_8963_().equals(_plr2.m_9236_().m_46472_())
									&& _plr2.m_8961_() != null
											? _plr2.m_8961_().m_123343_()
											: _plr2.m_9236_().m_6106_().m_6526_())
							: 0),
					new ItemStack(Items.f_42500_));
			// Every drop gets the same m_32010_(10) and m_149678_ calls before m_7967_ adds it to
			// the level, and the entity is not in the world until that last call.
			entityToSpawn.m_32010_(10);
			entityToSpawn.m_149678_();
			_level.m_7967_(entityToSpawn);
		}
		// This second drop is identical to the first except for its item.
		if (world instanceof ServerLevel _level) {
			ItemEntity entityToSpawn = new ItemEntity(_level,
					(entity instanceof ServerPlayer _plr15 && !_plr15.m_9236_().m_5776_()
							? (_plr15.m_8963_().equals(_plr15.m_9236_().m_46472_())
									&& _plr15.m_8961_() != null
											? _plr15.m_8961_().m_123341_()
											: _plr15.m_9236_().m_6106_().m_6789_())
							: 0),
					(entity instanceof ServerPlayer _plr16 && !_plr16.m_9236_().m_5776_()
							? (_plr16.m_8963_().equals(_plr16.m_9236_().m_46472_())
									&& _plr16.m_8961_() != null
											? _plr16.m_8961_().m_123342_()
											: _plr16.m_9236_().m_6106_().m_6527_())
							: 0),
					(entity instanceof ServerPlayer _plr17 && !_plr17.m_9236_().m_5776_()
							? (_plr17.m_8963_().equals(_plr17.m_9236_().m_46472_())
									&& _plr17.m_8961_() != null
											? _plr17.m_8961_().m_123343_()
											: _plr17.m_9236_().m_6106_().m_6526_())
							: 0),
					new ItemStack(Items.f_42412_));
			entityToSpawn.m_32010_(10);
			entityToSpawn.m_149678_();
			_level.m_7967_(entityToSpawn);
		}
		// This repeats the previous block exactly, giving a second, separate entity of
		// Items.f_42412_ rather than one stack of two.
		if (world instanceof ServerLevel _level) {
			ItemEntity entityToSpawn = new ItemEntity(_level,
					(entity instanceof ServerPlayer _plr30 && !_plr30.m_9236_().m_5776_()
							? (_plr30.m_8963_().equals(_plr30.m_9236_().m_46472_())
									&& _plr30.m_8961_() != null
											? _plr30.m_8961_().m_123341_()
											: _plr30.m_9236_().m_6106_().m_6789_())
							: 0),
					(entity instanceof ServerPlayer _plr31 && !_plr31.m_9236_().m_5776_()
							? (_plr31.m_8963_().equals(_plr31.m_9236_().m_46472_())
									&& _plr31.m_8961_() != null
											? _plr31.m_8961_().m_123342_()
											: _plr31.m_9236_().m_6106_().m_6527_())
							: 0),
					(entity instanceof ServerPlayer _plr32 && !_plr32.m_9236_().m_5776_()
							? (_plr32.m_8963_().equals(_plr32.m_9236_().m_46472_())
									&& _plr32.m_8961_() != null
											? _plr32.m_8961_().m_123343_()
											: _plr32.m_9236_().m_6106_().m_6526_())
							: 0),
					new ItemStack(Items.f_42412_));
			entityToSpawn.m_32010_(10);
			entityToSpawn.m_149678_();
			_level.m_7967_(entityToSpawn);
		}
		// This is the last drop. Changing the coordinate logic means editing all four copies, or
		// the drops would land in different places.
		if (world instanceof ServerLevel _level) {
			ItemEntity entityToSpawn = new ItemEntity(_level,
					(entity instanceof ServerPlayer _plr45 && !_plr45.m_9236_().m_5776_()
							? (_plr45.m_8963_().equals(_plr45.m_9236_().m_46472_())
									&& _plr45.m_8961_() != null
											? _plr45.m_8961_().m_123341_()
											: _plr45.m_9236_().m_6106_().m_6789_())
							: 0),
					(entity instanceof ServerPlayer _plr46 && !_plr46.m_9236_().m_5776_()
							? (_plr46.m_8963_().equals(_plr46.m_9236_().m_46472_())
									&& _plr46.m_8961_() != null
											? _plr46.m_8961_().m_123342_()
											: _plr46.m_9236_().m_6106_().m_6527_())
							: 0),
					(entity instanceof ServerPlayer _plr47 && !_plr47.m_9236_().m_5776_()
							? (_plr47.m_8963_().equals(_plr47.m_9236_().m_46472_())
									&& _plr47.m_8961_() != null
											? _plr47.m_8961_().m_123343_()
											: _plr47.m_9236_().m_6106_().m_6526_())
							: 0),
					new ItemStack(Items.f_42417_));
			entityToSpawn.m_32010_(10);
			entityToSpawn.m_149678_();
			_level.m_7967_(entityToSpawn);
		}
	}
}
