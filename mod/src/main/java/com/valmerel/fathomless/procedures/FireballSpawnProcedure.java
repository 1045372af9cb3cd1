/*
 * Plays a delayed fireball wind-up effect around an entity in three timed stages. First it shows
 * particles and a cast sound at once, then after a random delay of 80 to 120 it plays a poof sound
 * and a burst particle, and 15 after that it plays a blaze shoot sound and gives a living entity
 * the ALTERNATE_DAMAGE effect. Each stage reads the entity's position at the moment it runs, so
 * later stages follow the entity if it has moved. Every sound and particle is placed 0.35 above
 * the entity's position.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class FireballSpawnProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The two particle calls only run on a ServerLevel: a single TIDEPIERCER particle with no
		// spread, then a burst of ten ALTERNATING_FIRE particles spread by 0.1 on each axis.
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.TIDEPIERCER.get()), entity.m_20185_(), (entity.m_20186_() + 0.35), entity.m_20189_(), 1, 0, 0, 0, 0);
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.ALTERNATING_FIRE.get()), entity.m_20185_(), (entity.m_20186_() + 0.35), entity.m_20189_(), 10, 0.1, 0.1, 0.1, 0.05);
		// Whichever way the m_5776_ check goes, the same sound event is played at the same spot,
		// once through m_5594_ with a null first argument and once through m_7785_.
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 0.35), entity.m_20189_()),
						(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("fathomless:illager.evocation_cast"))), SoundSource.NEUTRAL, 1, 1);
			} else {
				_level.m_7785_((entity.m_20185_()), (entity.m_20186_() + 0.35), (entity.m_20189_()),
						(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("fathomless:illager.evocation_cast"))), SoundSource.NEUTRAL, 1, 1, false);
			}
		}
		// The delay is drawn fresh on each call, so two casts started together can end up to 40
		// apart; the nested queueServerWork below counts from when this outer task runs.
		FathomlessMod.queueServerWork(Mth.m_216271_(RandomSource.m_216327_(), 80, 120), () -> {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 0.35), entity.m_20189_()),
							(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("fathomless:entity.poof"))), SoundSource.NEUTRAL, 2, 1);
				} else {
					_level.m_7785_((entity.m_20185_()), (entity.m_20186_() + 0.35), (entity.m_20189_()),
							(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("fathomless:entity.poof"))), SoundSource.NEUTRAL, 2, 1, false);
				}
			}
			// Like the first stage, the burst particle is only produced when the world is a
			// ServerLevel.
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.ALTERNATING_SONIC_BOOM.get()), entity.m_20185_(), (entity.m_20186_() + 0.35), entity.m_20189_(), 1, 0, 0, 0, 0);
			// This inner task is scheduled only once the outer one has run, so the blaze sound and
			// effect come between 95 and 135 after the call.
			FathomlessMod.queueServerWork(15, () -> {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 0.35), entity.m_20189_()),
								(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("entity.blaze.shoot"))), SoundSource.NEUTRAL, 2, 1);
					} else {
						_level.m_7785_((entity.m_20185_()), (entity.m_20186_() + 0.35), (entity.m_20189_()),
								(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("entity.blaze.shoot"))), SoundSource.NEUTRAL, 2, 1, false);
					}
				}
				// The effect lasts 300 with amplifier 0, and both boolean flags are false; it is
				// only applied when the entity is living and the m_5776_ check on its level is
				// false.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance((FathomlessModMobEffects.ALTERNATE_DAMAGE.get()), 300, 0, false, false));
			});
		});
	}
}
