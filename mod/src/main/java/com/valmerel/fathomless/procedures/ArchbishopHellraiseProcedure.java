/*
 * Runs the Archbishop's hellraise attack against a target. It raises three synced flags on the
 * caster and freezes it briefly, then after a short delay lunges it forward and places hell beams
 * at the target's position. All timed steps sit inside one two-tick queued task: the lunge comes
 * at 12 ticks, attacking is cleared at 29, ranged_cooldown at 49 and hellraise at 162.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.ArchbishopEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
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

public class ArchbishopHellraiseProcedure {
	/**
	 * The target is entity and the caster is sourceentity; if either is null, the method returns
	 * before any flag is set.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.hell_raise");
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, (boolean) (true));
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_ranged_cooldown, (boolean) (true));
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_hellraise, (boolean) (true));
		// 29 ticks of amplifier-255 slowness match the clearing of attacking at tick 2 + 27.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 29, 255, (false), (false)));
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(10, () -> {
				if (sourceentity.m_6084_()) {
					// Horizontal velocity becomes 1.5 times the look vector while vertical
					// velocity is kept, so facing straight along +X gives an X speed of 1.5.
					sourceentity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.5), sourceentity.m_20184_().m_7098_(), (sourceentity.m_20154_().f_82481_ * 1.5)));
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, (float) 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, (float) 1, 1, false);
						}
					}
					// The target's coordinates are read when this runs, not when execute was
					// called, so the beams land where the target is at tick 12; the last argument
					// is 6 to 10 inclusive.
					HellBeamPlacerProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 2, 3, 0, Mth.m_216271_(RandomSource.m_216327_(), 6, 10));
				}
			});
			FathomlessMod.queueServerWork(27, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, (boolean) (false));
				// Nested inside the tick-29 task, so ranged_cooldown clears 20 ticks after
				// attacking, 49 ticks in total.
				FathomlessMod.queueServerWork(20, () -> {
					if (sourceentity instanceof ArchbishopEntity _datEntSetB)
						_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_ranged_cooldown, (boolean) (false));
				});
			});
			FathomlessMod.queueServerWork(160, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_hellraise, (boolean) (false));
			});
		});
	}
}
