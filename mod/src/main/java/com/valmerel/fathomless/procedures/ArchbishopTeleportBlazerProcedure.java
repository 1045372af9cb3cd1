/*
 * Runs one teleport-blazer attack as a chain of delayed server tasks. execute sets the
 * archbishop's animation, flags and a short effect at once. It then queues a two-tick outer task,
 * which queues the teleport behind the target, the start of the dash and the later flag resets.
 * Each queued task reads the world and the two entities as they are when it fires, not as they
 * were when execute ran.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Ignited teleport: the archbishop reappears three blocks behind its target, turns to it and blazes
 * through it. The dash itself is ArchbishopTickingProcedure's, which runs while the archbishop has
 * the f_19621_ marker effect (16 ticks, as in the eruption glide). entity is the target and
 * sourceentity the archbishop. Teleport at tick 10, dash from 14, DATA_attacking cleared at 49 and
 * DATA_teleport at 152.
 */
public class ArchbishopTeleportBlazerProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.teleport_blazer");
		if (sourceentity instanceof ArchbishopEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, true);
		if (sourceentity instanceof ArchbishopEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_teleport, true);
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 14, 255, false, false));
		// Every delay below counts from this outer task at tick 2. So the inner delays 8, 12, 47
		// and 150 land at ticks 10, 14, 49 and 152.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(8, () -> {
				// Both entities must pass m_6084_ at tick 10, or there is no move, no particles
				// and no dash direction. The tick-14 task checks only the archbishop, so it still
				// runs when this step was skipped.
				if (sourceentity.m_6084_() && entity.m_6084_()) {
					// This burst is emitted before the move, so it marks the spot the archbishop
					// leaves.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.HELLISH_FLAME.get()), sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_(), 20, 0.4, 0.8, 0.4, 0.05);
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.archbishop.teleport")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.archbishop.teleport")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					// Subtracting three times the target's look x and z puts the archbishop behind
					// it at the target's own y. A target at (10, 64, 10) looking along +x sends it
					// to (7, 64, 10). A look near straight up or down has small x and z parts, so
					// the archbishop then lands close to the target.
					sourceentity.m_6021_(entity.m_20185_() - entity.m_20154_().f_82479_ * 3, entity.m_20186_(), entity.m_20189_() - entity.m_20154_().f_82481_ * 3);
					// The turn must come before the dash direction is read below, because that
					// read uses the archbishop's own look. After the turn, that look points one
					// above the target's y.
					sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_()));
					// The dash direction is stored the same way as in the eruption glide.
					if (sourceentity instanceof ArchbishopEntity _datEntSetI)
						_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_dashvx, (int) sourceentity.m_20154_().f_82479_);
					if (sourceentity instanceof ArchbishopEntity _datEntSetI)
						_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_dashvy, (int) (0));
					if (sourceentity instanceof ArchbishopEntity _datEntSetI)
						_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_dashvz, (int) sourceentity.m_20154_().f_82481_);
					// This second burst is at the arrival point after the move.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.HELLISH_FLAME.get()), sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_(), 20, 0.4, 0.8, 0.4, 0.05);
				}
			});
			// Only the archbishop is checked. The f_19621_ effect is applied, then the dash and
			// blaze sounds play at volume 4, the blaze sound at pitch 0.5.
			FathomlessMod.queueServerWork(12, () -> {
				if (sourceentity.m_6084_()) {
					if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 16, 0, false, false));
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, (float) 4, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")),
									SoundSource.NEUTRAL, (float) 4, 1, false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, (float) 4, (float) 0.5);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, (float) 4, (float) 0.5, false);
						}
					}
				}
			});
			// There is no m_6084_ check, so the flag is cleared even when the teleport step was
			// skipped.
			FathomlessMod.queueServerWork(47, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, false);
			});
			// DATA_teleport stays set about 100 ticks longer than DATA_attacking.
			FathomlessMod.queueServerWork(150, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_teleport, false);
			});
		});
	}
}
