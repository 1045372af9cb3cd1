/*
 * Removes one villager near a point read from the triggering entity, choosing the first Villager
 * in ascending m_20238_ order for which m_46861_ holds at its block position. A ServerPlayer
 * supplies the point from m_8961_ or the level's m_6106_ values; any other entity centres the
 * search on 0, 0, 0.
 */
package com.valmerel.fathomless.procedures;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EventMissingVillagersProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double number = 0;
		number = 0;
		final Vec3 _center = new Vec3(entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
				? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null
						? _player.m_8961_().m_123341_()
						: _player.m_9236_().m_6106_().m_6789_())
				: 0, entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
						? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null
								? _player.m_8961_().m_123342_()
								: _player.m_9236_().m_6106_().m_6527_())
						: 0, entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
								? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null
										? _player.m_8961_().m_123343_()
										: _player.m_9236_().m_6106_().m_6526_())
								: 0);
		List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(64.0), e -> true).stream()
				.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
		for (Entity entityiterator : _entfound) {
			// The counter rises by 2 after the first match, so number < 1 then fails and at most
			// one villager is handled; a villager failing the m_46861_ test is skipped and the
			// next one in order is tried.
			if ((entityiterator instanceof Villager) && (world.m_46861_(BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_())))
					&& (number < 1)) {
				// m_146870_ runs only when the villager's own level reports m_5776_ false, yet the
				// counter rises either way, so a client-side match still ends the search.
				if (!entityiterator.m_9236_().m_5776_()) {
					entityiterator.m_146870_();
				}
				number = number + 2;
			}
		}
	}
}
