/*
 * Makes an archbishop leap backwards. It clears the animation, raises the attacking and dash flags
 * and slows the entity briefly, then after a delay of 2 pushes it opposite its facing with a small
 * hop and plays a dash sound. Two tasks queued from that delayed task clear the attacking flag 12
 * after the call and the dash flag 102 after it.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.ArchbishopEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class IgnitedArchbishopBackdashProcedure {
	/**
	 * A null sourceentity ends the call. Any other entity still gets the push, and the slowness
	 * too if it is living, but it gets no flags or animation.
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		if (sourceentity instanceof ArchbishopEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, true);
		if (sourceentity instanceof ArchbishopEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_dash, true);
		if (sourceentity instanceof LivingEntity _entity) {
			if (!_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 255, false, false)); // Slowness
		}
		FathomlessMod.queueServerWork(2, () -> {
			// If the entity died during the wait, the push and sound are skipped, but the flag
			// clears below are still queued.
			if (sourceentity.m_6084_()) {
				// The horizontal velocity is the look vector's x and z times -2, and the vertical
				// velocity is the current y velocity plus 0.5. Facing (1,0,0) while at rest gives
				// (-2, 0.5, 0), and looking steeply up or down shortens the push.
				sourceentity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * -2), (sourceentity.m_20184_().m_7098_() + 0.5), (sourceentity.m_20154_().f_82481_ * -2)));
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, 3, 1);
					} else {
						_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, 3, 1, false);
					}
				}
			}
			// This counts from the delayed task, so the flag clears at 2+10 = 12 after the call.
			FathomlessMod.queueServerWork(10, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetI)
					_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, false);
			});
			FathomlessMod.queueServerWork(100, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetI)
					_datEntSetI.m_20088_().m_135381_(ArchbishopEntity.DATA_dash, false);
			});
		});
	}
}
