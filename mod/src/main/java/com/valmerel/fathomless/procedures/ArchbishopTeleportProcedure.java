/*
 * Performs a plain teleport behind the target through nested delayed server tasks. execute sets
 * the animation, the DATA_attacking and DATA_teleport flags and a 20-tick f_19597_ effect at once.
 * A two-tick outer task then queues the move at tick 10 and the two flag resets. Unlike the blazer
 * and smack procedures, it stores no dash data and deals no damage. Its teleport sound and flame
 * burst play twice: once at the departure point and once at the arrival point.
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
 * The archbishop vanishes and reappears two blocks behind its target, facing it. entity is the
 * target and sourceentity the archbishop. The teleport happens at tick 10, DATA_attacking clears at
 * 20 and DATA_teleport at 202.
 */
public class ArchbishopTeleportProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.teleport");
		if (sourceentity instanceof ArchbishopEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, true);
		if (sourceentity instanceof ArchbishopEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_teleport, true);
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 255, false, false));
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(8, () -> {
				// The whole move is skipped if either entity fails m_6084_ at tick 10. The flag
				// resets below still run.
				if (sourceentity.m_6084_() && entity.m_6084_()) {
					// This burst and sound come before the move, so they mark the departure point.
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
					// two blocks behind the target, along the target's horizontal look
					sourceentity.m_6021_(entity.m_20185_() - entity.m_20154_().f_82479_ * 2, entity.m_20186_(), entity.m_20189_() - entity.m_20154_().f_82481_ * 2);
					// Here the archbishop faces the target's own y. The smack and blazer
					// procedures aim one block higher.
					sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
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
				}
			});
			// This counts from the outer task at tick 2, so 18 lands at tick 20 and 200 at tick
			// 202.
			FathomlessMod.queueServerWork(18, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, false);
			});
			// There is no m_6084_ check, so the flag clears even when the move was skipped.
			FathomlessMod.queueServerWork(200, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_teleport, false);
			});
		});
	}
}
