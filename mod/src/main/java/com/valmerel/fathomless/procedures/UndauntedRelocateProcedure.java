/*
 * Stages a relocation attack that moves an Undaunted source entity to a target entity. It starts
 * the relocate animation, raises the attacking and relocation flags and pins the source with a
 * strong effect, then schedules a chain of delayed jobs. Those jobs play a charge sound, hit
 * living things around the source with damage and fire, move the source to the target, repeat the
 * sound and blast at the new spot, and finally clear the two flags at different times. The delayed
 * jobs read positions only when they run, because they hold the entities themselves rather than
 * their coordinates at the call.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.UndauntedEntity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class UndauntedRelocateProcedure {
	/**
	 * Both entities must be non-null. Entity is the destination, and sourceentity is the one that
	 * moves and deals damage.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (sourceentity instanceof UndauntedEntity _animatable)
			_animatable.setAnimation("empty");
		if (sourceentity instanceof UndauntedEntity _animatable)
			_animatable.setAnimation("animation.undaunted.relocate");
		if (sourceentity instanceof UndauntedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, true);
		if (sourceentity instanceof UndauntedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_relocation, true);
		if (sourceentity instanceof LivingEntity _entity) {
			// The effect is applied only off the client side. Its 97-tick length and amplifier of
			// 255 line up with the 97-tick job that clears DATA_attacking.
			if (!_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 97, 255, true, true));
		}
		// Every later job is queued from inside this 2-tick job rather than from execute itself,
		// so their delays come on top of these first ticks.
		FathomlessMod.queueServerWork(2, () -> {
			if (world instanceof Level _level) {
				// On the server the sound is broadcast with no excluded player, and on a client it
				// is only played locally.
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.beacon.activate")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_((sourceentity.m_20185_()), (sourceentity.m_20186_()), (sourceentity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.beacon.activate")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			FathomlessMod.queueServerWork(20, () -> {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.dragon_fireball.explode")), SoundSource.HOSTILE, 1, 1);
					} else {
						_level.m_7785_((sourceentity.m_20185_()), (sourceentity.m_20186_()), (sourceentity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.dragon_fireball.explode")), SoundSource.HOSTILE, 1, 1, false);
					}
				}
				{
					Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_());
					// The box is a single point grown by 2 on each axis, which gives a 4-block
					// cube centred on the source. Results are ordered nearest first by squared
					// distance.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// The source itself and any non-living entity are skipped. Each other
						// living entity takes 6 damage and is set on fire for 5.
						if (!(entityiterator == sourceentity) && entityiterator instanceof LivingEntity) {
							entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268631_)), 6);
							entityiterator.m_20254_(5);
						}
					}
				}
			});
			FathomlessMod.queueServerWork(45, () -> {
				Entity _ent = sourceentity;
				// The target's position is read when this job runs, not when execute was called,
				// so a target that moved during the wind-up is still reached.
				_ent.m_6021_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
				// Players are also moved through their connection, which keeps their current yaw
				// and pitch.
				if (_ent instanceof ServerPlayer _serverPlayer)
					_serverPlayer.f_8906_.m_9774_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), _ent.m_146908_(), _ent.m_146909_());
			});
			// This sound and the 70-tick blast are queued after the 45-tick teleport, so they are
			// centred on the source's new position.
			FathomlessMod.queueServerWork(50, () -> {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.beacon.activate")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_((sourceentity.m_20185_()), (sourceentity.m_20186_()), (sourceentity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.beacon.activate")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			});
			FathomlessMod.queueServerWork(70, () -> {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.dragon_fireball.explode")), SoundSource.HOSTILE, 1, 1);
					} else {
						_level.m_7785_((sourceentity.m_20185_()), (sourceentity.m_20186_()), (sourceentity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.dragon_fireball.explode")), SoundSource.HOSTILE, 1, 1, false);
					}
				}
				{
					Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_());
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (!(entityiterator == sourceentity) && entityiterator instanceof LivingEntity) {
							entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268631_)), 6);
							entityiterator.m_20254_(5);
						}
					}
				}
			});
			// Clearing DATA_attacking here matches the 97-tick effect applied at the start.
			FathomlessMod.queueServerWork(97, () -> {
				if (sourceentity instanceof UndauntedEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, false);
			});
			// DATA_relocation stays true for a long time after DATA_attacking is cleared at 97,
			// until this 400-tick job runs.
			FathomlessMod.queueServerWork(400, () -> {
				if (sourceentity instanceof UndauntedEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_relocation, false);
			});
		});
	}
}
