/*
 * Runs the Devoted's lift-and-slam attack on one target. execute sets three TheDevotedEntity
 * flags, pins the caster and turns it once toward the target, then queues the rest through
 * FathomlessMod.queueServerWork from a 2-tick start. The queued steps are the cast effects, the
 * lift, the throw and the flag clears, and they read the target's position when they fire. Each
 * action step checks only that the caster is still alive, so a dead caster cancels the lift and
 * the throw but not the flag clears.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.DevotedStaticEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class DevotedTelekenisisProcedure {
	/**
	 * Lifts the target from a distance and throws it down. The cast sound plays at 10 after the
	 * call, the lift at 12 and the throw, with its 8 crushed damage, at 32. DATA_attacking clears
	 * at 40, DATA_ranged_cooldown at 82 (both unless FLASH_EFFECT is present) and DATA_telekenise
	 * at 202.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		// entity is the target and sourceentity is the caster. If either is missing, nothing is
		// set or queued.
		if (entity == null || sourceentity == null)
			return;
		// A static Devoted drops its current animation before the cast animation is started.
		if (sourceentity instanceof DevotedStaticEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.devoted.telekenisis");
		// Set together here and cleared by separate tasks at 40, 82 and 202 ticks.
		if (sourceentity instanceof TheDevotedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_telekenise, true);
		if (sourceentity instanceof TheDevotedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, true);
		if (sourceentity instanceof TheDevotedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_ranged_cooldown, true);
		// The caster holds still for the whole cast.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 36, 255, true, true));
		// The caster turns toward a point one block above the target's base, only once at the
		// start; unlike the airslash combo, it is not turned again later.
		sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_()));
		FathomlessMod.queueServerWork(2, () -> {
			// This 8-tick delay and the ones after it count from the 2-tick start.
			FathomlessMod.queueServerWork(8, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.devoted.telekenisis")), SoundSource.NEUTRAL, 4, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.devoted.telekenisis")), SoundSource.NEUTRAL, 4, 1, false);
						}
					}
					// 25 particles appear around the target's middle, spread 0.6, 1 and 0.6 with
					// speed 0.05, and only from a server level.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.WHITE_STAR.get()), entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), 25, 0.6, 1, 0.6, 0.05);
				}
			});
			// Lift: the target's motion is replaced by 1.2 straight up.
			FathomlessMod.queueServerWork(10, () -> {
				// The target is not checked here or at the throw, so it is moved even if it is not
				// alive.
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.devoted.levitation")), SoundSource.NEUTRAL, 3, 1);
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.devoted.levitation")), SoundSource.NEUTRAL, 3, 1, false);
						}
					}
					// Motion is set rather than added, so any earlier knockback or fall speed is
					// dropped. The lift then has 20 ticks before the throw.
					entity.m_20256_(new Vec3(0, 1.2, 0));
				}
			});
			// Throw: the target is driven down at 2 per tick and takes 8 crushed damage.
			FathomlessMod.queueServerWork(30, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123777_, entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), 20, 0.5, 0.5, 0.5, 0.1);
					// The upward motion from the lift is replaced outright by a downward 2.
					entity.m_20256_(new Vec3(0, -2, 0));
					// The damage type is looked up in the registry by the key fathomless:crushed
					// each time the throw lands.
					entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))), 8);
				}
			});
			// 38 counts from the 2-tick start, so this fires 40 ticks after the call, after the
			// throw and after the 36-tick effect has ended.
			FathomlessMod.queueServerWork(38, () -> {
				if (!(sourceentity instanceof LivingEntity _datEntL && _datEntL.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get()))) {
					if (sourceentity instanceof TheDevotedEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, false);
				}
			});
			// Fires 82 ticks after the call and is skipped while the caster has FLASH_EFFECT.
			FathomlessMod.queueServerWork(80, () -> {
				if (!(sourceentity instanceof LivingEntity _datEntL && _datEntL.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get()))) {
					if (sourceentity instanceof TheDevotedEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_ranged_cooldown, false);
				}
			});
			// Fires 202 ticks after the call and has no effect condition, so it always clears.
			FathomlessMod.queueServerWork(200, () -> {
				if (sourceentity instanceof TheDevotedEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_telekenise, false);
			});
		});
	}
}
