/*
 * Runs a screech attack from sourceentity at entity. It first sets the source's animation, its
 * attacking and screech data flags and two short effects, then schedules the rest through
 * FathomlessMod.queueServerWork. When the roar fires, it plays the screech sound at both entities,
 * applies effects and particles, and sweeps every entity within 64 of the source. The two flags
 * are cleared at different later delays. Every queued lambda captures world, entity and
 * sourceentity, so it acts on those objects as they are when the work runs.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.FalseUndauntedEntity;
import com.valmerel.fathomless.entity.UndauntedEntity;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class UndauntedRoarProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// Both entities are dereferenced by the scheduled steps, so a null in either stops
		// everything before any state changes.
		if (entity == null || sourceentity == null)
			return;
		// The animation is set to "empty" and then to the screech name, in that order, only for an
		// UndauntedEntity source.
		if (sourceentity instanceof UndauntedEntity) {
			((UndauntedEntity) sourceentity).setAnimation("empty");
		}
		if (sourceentity instanceof UndauntedEntity) {
			((UndauntedEntity) sourceentity).setAnimation("animation.undaunted.screech");
		}
		// Both flags are set true now but cleared separately below: attacking after 62 delay units
		// in total, screech after 802.
		if (sourceentity instanceof UndauntedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, true);
		if (sourceentity instanceof UndauntedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_screech, true);
		// The first effect uses amplifier 255 for 57 units with both boolean flags true; the
		// second uses amplifier 255 for 16 units.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 57, 255, (true), (true)));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 16, 255));
		// The outer task runs after 2 units and each inner delay counts from then, so the roar
		// fires at 2 + 15 = 17, attacking clears at 62 and screech at 802.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(15, () -> {
				// The sound is played twice, at the source's position and at the target's, with
				// one branch for each value of m_5776_.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.new_screech")), SoundSource.HOSTILE, 1,
								1);
					} else {
						_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.new_screech")),
								SoundSource.HOSTILE, 1, 1, false);
					}
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.new_screech")), SoundSource.HOSTILE, 1,
								1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.new_screech")),
								SoundSource.HOSTILE, 1, 1, false);
					}
				}
				// Applied when the roar fires: 600 units at amplifier 1 and 220 units at amplifier
				// 0 on the source, and 300 units on the target.
				if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 600, 1));
				if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 220, 0));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 300, 0));
				entity.m_6858_(false);
				// Particles centre on the x, y + 1.5, z passed in, not on the source's position;
				// the count is random, 150 to 200 for this type and 75 to 100 for the other three.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123762_, x, (y + 1.5), z, Mth.m_216271_(RandomSource.m_216327_(), 150, 200), 1, 1, 1, 0.05);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123755_, x, (y + 1.5), z, Mth.m_216271_(RandomSource.m_216327_(), 75, 100), 1, 1, 1, 0.05);
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DARKNESS_BLACK.get()), x, (y + 1.5), z, Mth.m_216271_(RandomSource.m_216327_(), 75, 100), 1, 1, 1, 0);
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DARKNESS_GREY.get()), x, (y + 1.5), z, Mth.m_216271_(RandomSource.m_216327_(), 75, 100), 1, 1, 1, 0);
				{
					Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_());
					// The box is a single point grown by 64 on every axis, so it spans 128 per
					// side; the filter accepts everything, and the list is ordered nearest first
					// by m_20238_ from the centre.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(64), e -> true).stream().sorted(Comparator.comparingDouble(_x -> _x.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// The source and non-living entities are skipped; the target, if in range,
						// gets the same effect and call a second time.
						if (!(entityiterator == sourceentity) && entityiterator instanceof LivingEntity) {
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 300, 0));
							entityiterator.m_6858_(false);
						}
						// This is queued for every found entity, but it only acts on
						// FalseUndauntedEntity mobs, passing them the struck entity through
						// m_6710_ one unit later.
						FathomlessMod.queueServerWork(1, () -> {
							if (entityiterator instanceof FalseUndauntedEntity && entityiterator instanceof Mob _mobEntity && entity instanceof LivingEntity _livingEntity0)
								_mobEntity.m_6710_(_livingEntity0);
						});
					}
				}
			});
			FathomlessMod.queueServerWork(60, () -> {
				if (sourceentity instanceof UndauntedEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, false);
			});
			FathomlessMod.queueServerWork(800, () -> {
				if (sourceentity instanceof UndauntedEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_screech, false);
			});
		});
	}
}
