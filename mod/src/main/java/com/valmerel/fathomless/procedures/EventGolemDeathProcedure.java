/*
 * Plays a sound at x, y, z, then searches around a point taken from the triggering entity and, for
 * the first IronGolem in the sorted result, calls m_6469_ with 150 and drops four item stacks at
 * its position. The search point does not depend on x, y or z, and is 0, 0, 0 when the entity is
 * not a ServerPlayer.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModBlocks;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class EventGolemDeathProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity returns before the sound is played, since the search point is read from
		// it.
		if (entity == null)
			return;
		// The test number < 1 passes only once, so with three golems in range only the one sorted
		// first is damaged.
		double number = 0;
		number = 0;
		if (world instanceof Level _level) {
			// With m_5776_ false the sound goes through m_5594_ with a null first argument,
			// otherwise through m_7785_, at volume 1 and pitch 0.75; a world that is not a Level
			// plays nothing.
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.beacon.power_select")), SoundSource.NEUTRAL, 1, 0.75f);
			} else {
				_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.beacon.power_select")), SoundSource.NEUTRAL, 1,
						0.75f, false);
			}
		}
		// For a ServerPlayer whose level reports m_5776_ false, each coordinate comes from m_8961_
		// when m_8963_ equals the level's m_46472_ and m_8961_ is not null, else from the level's
		// m_6106_ values; any other entity gives 0.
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
		// The filter accepts every entity and the list is in ascending m_20238_(_center) order, so
		// non-golems are skipped and the golem placed first in that order is the one handled.
		List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(64.0), e -> true).stream()
				.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
		for (Entity entityiterator : _entfound) {
			if ((entityiterator instanceof IronGolem) && (number < 1)) {
				// The DamageSource is built from the world's registry entry for
				// DamageTypes.f_268433_.
				entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)), 150);
				number = number + 1;
				// Each spawn is guarded on its own, so outside a ServerLevel the golem is still
				// damaged but nothing drops. Three stacks of Blocks.f_50075_ and one of
				// SPRUCE_COVER are made at the golem's coordinates read after the damage call.
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), new ItemStack(Blocks.f_50075_));
					entityToSpawn.m_32010_(10);
					entityToSpawn.m_149678_();
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), new ItemStack(Blocks.f_50075_));
					entityToSpawn.m_32010_(10);
					entityToSpawn.m_149678_();
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), new ItemStack(Blocks.f_50075_));
					entityToSpawn.m_32010_(10);
					entityToSpawn.m_149678_();
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
							new ItemStack(FathomlessModBlocks.SPRUCE_COVER.get()));
					entityToSpawn.m_32010_(10);
					entityToSpawn.m_149678_();
					_level.m_7967_(entityToSpawn);
				}
			}
		}
	}
}
