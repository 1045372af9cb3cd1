/*
 * Drops three item stacks at one point taken from the triggering entity: two of Items.f_42583_
 * followed by one of Items.f_42416_. The point comes from a ServerPlayer's m_8961_ when m_8963_
 * matches the level's m_46472_ and m_8961_ is set, else from the level's m_6106_ values; for any
 * other entity it is 0, 0, 0. Nothing spawns unless the world is a ServerLevel.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;

public class EventRottenGiftProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity returns before anything is spawned.
		if (entity == null)
			return;
		double wait = 0;
		if (world instanceof ServerLevel _level) {
			// Each coordinate argument re-runs the full test, so x, y and z are computed
			// independently; for a ServerPlayer whose level reports m_5776_ true, all three fall
			// back to 0.
			ItemEntity entityToSpawn = new ItemEntity(_level,
					(entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
							? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null
									? _player.m_8961_().m_123341_()
									: _player.m_9236_().m_6106_().m_6789_())
							: 0),
					(entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
							? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null
									? _player.m_8961_().m_123342_()
									: _player.m_9236_().m_6106_().m_6527_())
							: 0),
					(entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
							? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null
									? _player.m_8961_().m_123343_()
									: _player.m_9236_().m_6106_().m_6526_())
							: 0),
					new ItemStack(Items.f_42583_));
			// m_32010_(10) and m_149678_ are applied before the item entity is passed to m_7967_,
			// and the same two calls follow each of the three drops.
			entityToSpawn.m_32010_(10);
			entityToSpawn.m_149678_();
			_level.m_7967_(entityToSpawn);
		}
		// The second drop repeats the first, giving two separate item entities of the same item
		// rather than one larger stack.
		if (world instanceof ServerLevel _level) {
			ItemEntity entityToSpawn = new ItemEntity(_level,
					(entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
							? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null
									? _player.m_8961_().m_123341_()
									: _player.m_9236_().m_6106_().m_6789_())
							: 0),
					(entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
							? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null
									? _player.m_8961_().m_123342_()
									: _player.m_9236_().m_6106_().m_6527_())
							: 0),
					(entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
							? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null
									? _player.m_8961_().m_123343_()
									: _player.m_9236_().m_6106_().m_6526_())
							: 0),
					new ItemStack(Items.f_42583_));
			entityToSpawn.m_32010_(10);
			entityToSpawn.m_149678_();
			_level.m_7967_(entityToSpawn);
		}
		// The third drop differs only in its item, Items.f_42416_.
		if (world instanceof ServerLevel _level) {
			ItemEntity entityToSpawn = new ItemEntity(_level,
					(entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
							? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null
									? _player.m_8961_().m_123341_()
									: _player.m_9236_().m_6106_().m_6789_())
							: 0),
					(entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
							? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null
									? _player.m_8961_().m_123342_()
									: _player.m_9236_().m_6106_().m_6527_())
							: 0),
					(entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
							? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null
									? _player.m_8961_().m_123343_()
									: _player.m_9236_().m_6106_().m_6526_())
							: 0),
					new ItemStack(Items.f_42416_));
			entityToSpawn.m_32010_(10);
			entityToSpawn.m_149678_();
			_level.m_7967_(entityToSpawn);
		}
	}
}
