/*
 * Runs a short stalking sequence for an entity and then removes it with effects. It queues a spawn
 * animation, applies an effect to a living entity, marks and syncs undaunted_spawned, and sets the
 * entity's motion. At delay 15 it clears DATA_attacking. At delay 50 it removes the entity and
 * plays a sound and four particle bursts at the call's coordinates.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.UndauntedBehindEntity;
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

public class UndauntStalkProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Queued with delay 1 rather than applied at once; only an UndauntedBehindEntity gets the
		// animation.
		FathomlessMod.queueServerWork(1, () -> {
			if (entity instanceof UndauntedBehindEntity animatable)
				((UndauntedBehindEntity) animatable).setAnimation("animation.undaunted.hallucination_spawn");
		});
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 14, 255, false, false));
		FathomlessModVariables.WorldVariables.get(world).undaunted_spawned = true;
		// Called after the flag is set, so the synced data carries the new value.
		FathomlessModVariables.WorldVariables.get(world).syncData(world);
		entity.m_20256_(new Vec3(0, -10, 0));
		FathomlessMod.queueServerWork(15, () -> {
			if (entity instanceof UndauntedBehindEntity _datEntSetS)
				_datEntSetS.m_20088_().m_135381_(UndauntedBehindEntity.DATA_attacking, false);
		});
		FathomlessMod.queueServerWork(50, () -> {
			// The entity is removed before the effects play, but they use the x, y, z captured at
			// the call, not the entity's position.
			if (!entity.m_9236_().m_5776_())
				entity.m_146870_();
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.demon_death")), SoundSource.NEUTRAL, 1,
							1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.demon_death")),
							SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123762_, x, y + 1.5, z, Mth.m_216271_(RandomSource.m_216327_(), 25, 50), 0.7, 0.9, 0.7, 0.05);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123755_, x, y + 1.5, z, Mth.m_216271_(RandomSource.m_216327_(), 12, 25), 0.7, 0.9, 0.7, 0.05);
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DARKNESS_BLACK.get()), x, y + 1.5, z,
						Mth.m_216271_(RandomSource.m_216327_(), 6, 12), 0.7, 0.9, 0.7, 0);
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DARKNESS_GREY.get()), x, y + 1.5, z,
						Mth.m_216271_(RandomSource.m_216327_(), 6, 12), 0.7, 0.9, 0.7, 0);
		});
	}
}
