package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.DevotedStaticEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class DevotedBackstepProcedure {
	/**
	 * Leap back from the target. DATA_dash is the flag DevotedMovesetProcedure checks before a
	 * backstep, the same one the forward step holds; it is cleared after 102 ticks (2 + 100).
	 * DATA_attacking clears after 14 (2 + 12) unless FLASH_EFFECT is present, so the leap is over
	 * before the Excalibur that the moveset queues 18 ticks after this call at half health.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (sourceentity instanceof DevotedStaticEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.devoted.backstep");
		if (sourceentity instanceof TheDevotedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_dash, true);
		if (sourceentity instanceof TheDevotedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, true);
		// Faces the target first, so that the look vector used for the leap points at it.
		sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
		FathomlessMod.queueServerWork(2, () -> {
			if (sourceentity.m_6084_()) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
								(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.devoted.dash")), SoundSource.NEUTRAL, 3, 1);
					} else {
						_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
								(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.devoted.dash")), SoundSource.NEUTRAL, 3, 1, false);
					}
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.WHITE_STAR.get()), sourceentity.m_20185_(), (sourceentity.m_20186_() + 1.5), sourceentity.m_20189_(), 25, 0.6, 1, 0.6,
							0.05);
				// Away from the target: the horizontal parts of the look vector times -1.5, with a
				// fixed 0.4 upward. Looking along (0, 0, 1) gives (0, 0.4, -1.5).
				sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * -1.5, 0.4, sourceentity.m_20154_().f_82481_ * -1.5));
			}
			FathomlessMod.queueServerWork(12, () -> {
				if (!(sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get()))) {
					if (sourceentity instanceof TheDevotedEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, false);
				}
			});
			FathomlessMod.queueServerWork(100, () -> {
				if (sourceentity instanceof TheDevotedEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_dash, false);
			});
		});
	}
}
