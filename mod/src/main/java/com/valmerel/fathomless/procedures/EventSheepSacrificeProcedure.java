/*
 * Removes up to three Sheep or Cow entities near a point from the triggering entity, taken in
 * ascending m_20238_(_center) order, and plays the fathomless:undaunted.hit sound at each one's
 * position with volume 4. The point is 0, 0, 0 when the entity is not a ServerPlayer.
 */
package com.valmerel.fathomless.procedures;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class EventSheepSacrificeProcedure {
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
		// The filter accepts every entity, so mobs of other types only take places in the sorted
		// list without touching the counter.
		List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(64.0), e -> true).stream()
				.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
		for (Entity entityiterator : _entfound) {
			// The counter rises by one per Sheep or Cow whether or not m_146870_ runs, so with
			// five such animals in range only the first three in order are handled; the rest fail
			// number < 3.
			if (((entityiterator instanceof Sheep) || (entityiterator instanceof Cow)) && (number < 3)) {
				if (!entityiterator.m_9236_().m_5776_()) {
					entityiterator.m_146870_();
				}
				// The sound uses coordinates read from the animal after the m_146870_ call,
				// through m_5594_ when m_5776_ is false and through m_7785_ otherwise.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hit")), SoundSource.NEUTRAL, 4, 1);
					} else {
						_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hit")), SoundSource.NEUTRAL, 4, 1, false);
					}
				}
				number = number + 1;
			}
		}
	}
}
