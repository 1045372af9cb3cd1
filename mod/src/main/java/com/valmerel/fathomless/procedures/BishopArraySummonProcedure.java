/*
 * Summons four possessed daggers around the bishop through nested delayed server tasks. execute
 * sets the animation, the DATA_attacking and DATA_array_summon flags and a 40-tick f_19597_
 * effect. A four-tick outer task then queues the spawn step and the two flag resets. The spawn
 * step plays the summon sound, spawns the daggers at fixed offsets with random rotations, and sets
 * DATA_arrayed.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.BishopEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Array summon: the bishop raises an array of four possessed daggers around itself, 1.5 above its
 * feet and 2 blocks out on each side, and sets DATA_arrayed so that BishopArrayPushProcedure can
 * later turn them on its target (the push clears DATA_arrayed). Daggers appear at tick 16,
 * DATA_attacking clears at 40 and DATA_array_summon at 304.
 */
public class BishopArraySummonProcedure {
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (sourceentity instanceof BishopEntity _bishe)
			_bishe.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.bishop.array_summon");
		if (sourceentity instanceof BishopEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(BishopEntity.DATA_attacking, true);
		if (sourceentity instanceof BishopEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(BishopEntity.DATA_array_summon, true);
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 255, false, false));
		// The outer delay is four ticks, not two as in the archbishop procedures. So the inner 12,
		// 36 and 300 land at ticks 16, 40 and 304.
		FathomlessMod.queueServerWork(4, () -> {
			FathomlessMod.queueServerWork(12, () -> {
				// Only the bishop is checked. If it fails, nothing spawns and DATA_arrayed stays
				// unset, but the flag resets still run.
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:bishop.summon")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:bishop.summon")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// Each offset is an (x, z) pair. A bishop at (10, 64, 5) gets daggers at (12,
					// 65.5, 5), (8, 65.5, 5), (10, 65.5, 7) and (10, 65.5, 3) before these become
					// block positions.
					for (double[] _offset : new double[][]{{2, 0}, {-2, 0}, {0, 2}, {0, -2}}) {
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = FathomlessModEntities.POSSESSED_DAGGER.get().m_262496_(_level,
									BlockPos.m_274561_(sourceentity.m_20185_() + _offset[0], sourceentity.m_20186_() + 1.5, sourceentity.m_20189_() + _offset[1]), MobSpawnType.MOB_SUMMONED);
							// When m_262496_ returns null, that dagger gets no rotation and the
							// loop moves on to the next offset.
							if (entityToSpawn != null) {
								// The rotation is m_188501_ from the world's random source, scaled
								// by 360.
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360.0F);
							}
						}
					}
					// DATA_arrayed is set even if some or all spawns returned null, or the world
					// was not a ServerLevel.
					if (sourceentity instanceof BishopEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(BishopEntity.DATA_arrayed, true);
				}
			});
			FathomlessMod.queueServerWork(36, () -> {
				if (sourceentity instanceof BishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(BishopEntity.DATA_attacking, false);
			});
			// DATA_array_summon stays set until tick 304, long after DATA_attacking clears.
			FathomlessMod.queueServerWork(300, () -> {
				if (sourceentity instanceof BishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(BishopEntity.DATA_array_summon, false);
			});
		});
	}
}
