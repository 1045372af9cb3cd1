/*
 * Plays out a timed sequence for a newly spawned entity through FathomlessMod.queueServerWork with
 * delays of 1, 15 and 200. A short effect and a downward velocity are applied at once, the
 * animation key is set at delay 1 and the DATA_occupied flag is cleared at delay 15. At delay 200
 * a single job emits particle bursts and a sound, removes the entity and resets the world's
 * undaunted_spawned flag. The jobs capture world and entity, so they act on those objects as they
 * stand when each delay ends.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.HallucinationEntity;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;
import com.valmerel.fathomless.network.FathomlessModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class HallucinationSpawnProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The animation is set through the queue, so it lands after every statement below has
		// already run.
		FathomlessMod.queueServerWork(1, () -> {
			if (entity instanceof HallucinationEntity _datEntSetS)
				_datEntSetS.setAnimation("animation.undaunted.hallucination_spawn");
		});
		// The effect is added only when the entity's level returns false from m_5776_; it lasts 14
		// at amplifier 255, with both boolean flags false.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 14, 255, false, false));
		}
		// The vector is zero on the first and third components and -10 on the second, so the
		// entity is sent straight down the middle axis.
		entity.m_20256_(new Vec3(0, -10, 0));
		// DATA_occupied is written through the entity's m_20088_ data at delay 15, which is one
		// tick after the 14-long effect above ends.
		FathomlessMod.queueServerWork(15, () -> {
			if (entity instanceof HallucinationEntity _datEntSetBL)
				_datEntSetBL.m_20088_().m_135381_(HallucinationEntity.DATA_occupied, false);
		});
		// Positions are read when this job runs, so every particle and the sound appear 1.5 above
		// wherever the entity is at delay 200.
		FathomlessMod.queueServerWork(200, () -> {
			// Each burst draws its count from a fresh random source within the bounds given, such
			// as 25 to 50 here and 12 to 25 next; all four share spreads 0.7, 0.9 and 0.7.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123762_, entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(),
						Mth.m_216271_(RandomSource.m_216327_(), 25, 50), 0.7, 0.9, 0.7, 0.05);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123755_, entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), Mth.m_216271_(RandomSource.m_216327_(), 12, 25), 0.7,
						0.9, 0.7, 0.05);
			// The two custom darkness bursts use 0 as the final argument, where the vanilla bursts
			// use 0.05.
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DARKNESS_BLACK.get()), entity.m_20185_(), (entity.m_20186_() + 1.5),
						entity.m_20189_(), Mth.m_216271_(RandomSource.m_216327_(), 6, 12), 0.7, 0.9, 0.7, 0);
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DARKNESS_GREY.get()), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(),
						Mth.m_216271_(RandomSource.m_216327_(), 6, 12), 0.7, 0.9, 0.7, 0);
			// The sound resolved from fathomless:generic.demon_death goes through m_5594_ with a
			// null first argument when m_5776_ is false, and through m_7785_ otherwise, with
			// arguments 2 and 1 in both cases.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_()),
							(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.demon_death")), SoundSource.NEUTRAL, 2, 1);
				} else {
					_level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(),
							(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.demon_death")), SoundSource.NEUTRAL,
							2, 1, false);
				}
			}
			// The entity is removed only on the branch where m_5776_ is false, after the particles
			// and sound have already used its position.
			if (!entity.m_9236_().m_5776_())
				entity.m_146870_();
			// syncData runs after the assignment, so the data it sends already holds the reset
			// false value.
			FathomlessModVariables.WorldVariables.get(world).undaunted_spawned = false;
			FathomlessModVariables.WorldVariables.get(world).syncData(world);
		});
	}
}
