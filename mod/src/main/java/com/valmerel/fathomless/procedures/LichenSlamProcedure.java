/*
 * Performs a slam by a LichenOvergrowthEntity source against entity. It first sets DATA_slam and
 * DATA_attacking, passes the slam animation to AnimationHandlerProcedure, adds two effects and
 * calls m_7618_ with the target's position. It then defers the rest through
 * FathomlessMod.queueServerWork: a task with delay 2 queues four more. These are a whoosh with a
 * new source motion, an explosion sound with particles and damage around the point its ray hits, a
 * clear of DATA_attacking and a later clear of DATA_slam. LichenOvergrowthPuntProcedure reads both
 * flags before starting another move.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.LichenOvergrowthEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class LichenSlamProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double wait = 0;
		if (sourceentity instanceof LichenOvergrowthEntity _lichenEntity) {
			// The animation is set to "empty" before AnimationHandlerProcedure gets the slam
			// animation name and the value 4.
			_lichenEntity.setAnimation("empty");
		}
		AnimationHandlerProcedure.execute(world, sourceentity, 4, ("animation.lichen_growth.slam"));
		// Both flags are set before anything is queued, so a target change in the meantime finds
		// DATA_attacking true and LichenOvergrowthPuntProcedure starts nothing.
		if (sourceentity instanceof LichenOvergrowthEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(LichenOvergrowthEntity.DATA_slam, (boolean) (true));
		if (sourceentity instanceof LichenOvergrowthEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(LichenOvergrowthEntity.DATA_attacking, (boolean) (true));
		// Added only where m_5776_ is false on the source's level: f_19606_ for 20 ticks at
		// amplifier 1, then f_19597_ for 30 ticks at amplifier 255.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20, 1, true, true));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 255, true, true));
		sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(10, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					// Each axis of the new motion is (m_20184_ plus m_20154_) times 1.25; for
					// example 0.2 and 0.8 on x give 1.25.
					sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + sourceentity.m_20154_().f_82479_) * 1.25,
							(sourceentity.m_20184_().m_7098_() + sourceentity.m_20154_().f_82480_) * 1.25,
							(sourceentity.m_20184_().m_7094_() + sourceentity.m_20154_().f_82481_) * 1.25));
				}
			});
			FathomlessMod.queueServerWork(12, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 3, 0.85f);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 3, 0.85f, false);
						}
					}
					// Only on a ServerLevel: 25 f_123778_ particles at the hit block's m_123341_
					// and m_123343_, one above the source's m_20186_, spread 1, 0.65 and 1, speed
					// 0.1.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123778_,
								sourceentity.m_9236_()
										.m_45547_(new ClipContext(sourceentity.m_20299_(1f),
												sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
												sourceentity))
										.m_82425_().m_123341_(),
								(sourceentity.m_20186_() + 1), sourceentity.m_9236_()
										.m_45547_(new ClipContext(sourceentity.m_20299_(1f),
												sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
												sourceentity))
										.m_82425_().m_123343_(),
								25, 1, 0.65, 1, 0.1);
					// _center is the block hit by a ClipContext from m_20299_(1f) to that point
					// plus m_20252_(1f).m_82490_(4), with Block.OUTLINE and Fluid.NONE; the same
					// ray is rebuilt for each coordinate.
					Vec3 _center = new Vec3(
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f),
											sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123341_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f),
											sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f),
											sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_());
					// Entities in the box built from _center with m_82400_(3.5) are visited
					// smallest m_20238_ to _center first; the source and non-living entities are
					// skipped.
					for (Entity entityiterator : world.m_6443_(Entity.class,
							new AABB(_center, _center).m_82400_(3.5), e -> true).stream()
							.sorted(Comparator
									.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList()) {
						if (entityiterator != sourceentity) {
							if (entityiterator instanceof LivingEntity) {
								// Where m_21254_ is true the fathomless:crushed hit is 5 with
								// motion 0.75 times the source's m_20154_; otherwise 10 with 1.5
								// times it.
								if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false)) {
									entityiterator
											.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(
													ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))), (float) 5);
									entityiterator.m_20256_(
											new Vec3(sourceentity.m_20154_().f_82479_ * 0.75, sourceentity.m_20154_().f_82480_ * 0.75, sourceentity.m_20154_().f_82481_ * 0.75));
								} else {
									entityiterator
											.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(
													ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))), (float) 10);
									entityiterator.m_20256_(
											new Vec3(sourceentity.m_20154_().f_82479_ * 1.5, sourceentity.m_20154_().f_82480_ * 1.5, sourceentity.m_20154_().f_82481_ * 1.5));
								}
							}
						}
					}
				}
			});
			// Skipped while the source has FLASH_EFFECT, which leaves DATA_attacking true so
			// LichenOvergrowthPuntProcedure starts no new move.
			FathomlessMod.queueServerWork(30, () -> {
				if (!((sourceentity instanceof LivingEntity _livEnt
						? _livEnt.m_21023_((FathomlessModMobEffects.FLASH_EFFECT.get()))
						: false))) {
					if (sourceentity instanceof LichenOvergrowthEntity _datEntSetB)
						_datEntSetB.m_20088_().m_135381_(LichenOvergrowthEntity.DATA_attacking, (boolean) (false));
				}
			});
			// DATA_slam is cleared with delay 80 and no FLASH_EFFECT check. Between the two
			// clears, only a punt can start from LichenOvergrowthPuntProcedure.
			FathomlessMod.queueServerWork(80, () -> {
				if (sourceentity instanceof LichenOvergrowthEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(LichenOvergrowthEntity.DATA_slam, (boolean) (false));
			});
		});
	}
}
