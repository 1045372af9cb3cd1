/*
 * Runs a timed sequence on an entity through nested FathomlessMod.queueServerWork calls, all
 * starting after a delay of 80. That first step applies MobEffects.f_19597_ on the server side,
 * passes Vec3(0, -10, 0) to m_20256_, sets the world variable undaunted_spawned and marks an
 * UndauntedStalkingEntity as DATA_occupied. It then queues a spawn animation with a sound and,
 * separately, a later stage. The later stage runs only if entity.m_6084_() is true: it plays the
 * death animation, applies three effects and, after two further delays, plays a beacon sound,
 * removes the entity and updates the shared world variables. Each change to WorldVariables is
 * followed by syncData(world).
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.UndauntedStalkingEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.network.FathomlessModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class StalkRunProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		FathomlessMod.queueServerWork(80, () -> {
			// Effects are added only when m_5776_() is false. The last two false arguments make
			// the instance non-ambient with hidden particles.
			if (entity instanceof LivingEntity _livEnt6 && !_livEnt6.m_9236_().m_5776_())
				_livEnt6.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 14, 255, false, false));
			entity.m_20256_(new Vec3(0, -10, 0));
			FathomlessModVariables.WorldVariables.get(world).undaunted_spawned = true;
			FathomlessModVariables.WorldVariables.get(world).syncData(world);
			if (entity instanceof UndauntedStalkingEntity _datEntSetB)
				_datEntSetB.m_20088_().m_135381_(UndauntedStalkingEntity.DATA_occupied, true);
			// This chain and the one queued with 56 below are both queued from the same step, so
			// they run independently; the sound here sits behind delays of 1 and 15.
			FathomlessMod.queueServerWork(1, () -> {
				if (entity instanceof UndauntedStalkingEntity)
					((UndauntedStalkingEntity) entity).setAnimation("animation.undaunted.hallucination_spawn");
				FathomlessMod.queueServerWork(15, () -> {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.dragon_fireball.explode")), SoundSource.NEUTRAL, 4, 1);
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.dragon_fireball.explode")), SoundSource.NEUTRAL, 4, 1, false);
						}
					}
				});
			});
			// The delays nest, so the removal below is queued behind 80, 56, 2 and 26, a sum of
			// 164.
			FathomlessMod.queueServerWork(56, () -> {
				if (entity.m_6084_()) {
					if (entity instanceof UndauntedStalkingEntity)
						((UndauntedStalkingEntity) entity).setAnimation("empty");
					if (entity instanceof UndauntedStalkingEntity)
						((UndauntedStalkingEntity) entity).setAnimation("animation.undaunted.death");
					if (entity instanceof UndauntedStalkingEntity _datEntSetB)
						_datEntSetB.m_20088_().m_135381_(UndauntedStalkingEntity.DATA_occupied, true);
					if (entity instanceof LivingEntity _livEnt11 && !_livEnt11.m_9236_().m_5776_())
						_livEnt11.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 56, 255, false, false));
					if (entity instanceof LivingEntity _livEntSetBlin && !_livEntSetBlin.m_9236_().m_5776_())
						_livEntSetBlin.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 56, 255, false, false));
					if (entity instanceof LivingEntity _livEntGivePot && !_livEntGivePot.m_9236_().m_5776_())
						_livEntGivePot.m_7292_(new MobEffectInstance(FathomlessModMobEffects.FLASH_EFFECT.get(), 1000, 255, false, false));
					FathomlessMod.queueServerWork(2, () -> {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.beacon.activate")), SoundSource.NEUTRAL, 3, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.beacon.activate")), SoundSource.NEUTRAL, 3, 1, false);
							}
						}
						FathomlessMod.queueServerWork(26, () -> {
							// Removal runs only when m_5776_() is false, but the flag reset and
							// the 6000 cooldown that follow run either way.
							if (!entity.m_9236_().m_5776_())
								entity.m_146870_();
							FathomlessModVariables.WorldVariables.get(world).undaunted_spawned = false;
							FathomlessModVariables.WorldVariables.get(world).syncData(world);
							FathomlessModVariables.WorldVariables.get(world).undaunted_cooldown = 6000;
							FathomlessModVariables.WorldVariables.get(world).syncData(world);
							// The 600 is subtracted only if the result stays above 10; otherwise
							// the value is left untouched. For example, 700 becomes 100, while 610
							// would give 10 and so stays 610.
							if (!((FathomlessModVariables.WorldVariables.get(world).accumilated_chance - 600) <= 10)) {
								FathomlessModVariables.WorldVariables.get(world).accumilated_chance = FathomlessModVariables.WorldVariables.get(world).accumilated_chance - 600;
								FathomlessModVariables.WorldVariables.get(world).syncData(world);
							}
						});
					});
				}
			});
		});
	}
}
