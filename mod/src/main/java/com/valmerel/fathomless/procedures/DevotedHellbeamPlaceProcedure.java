/*
 * Runs a summoned-beam attack: the source is held in place and faces the target, then
 * CRUSHING_BEAM is spawned where the target stands when the spawn task runs. The hell beam,
 * attacking and ranged cooldown flags are set at once. Later tasks are queued from a 2-tick task,
 * so their delays add to it: the spawn at tick 7 (only if the source lives), attacking at tick 14
 * (skipped under FLASH_EFFECT), cooldown at tick 82 and hell beam at tick 202.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.DevotedStaticEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class DevotedHellbeamPlaceProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double wait = 0;
		if (sourceentity instanceof DevotedStaticEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.devoted.place_hellbeam");
		if (sourceentity instanceof TheDevotedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_hell_beam, true);
		if (sourceentity instanceof TheDevotedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, true);
		if (sourceentity instanceof TheDevotedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_ranged_cooldown, true);
		// Slowness at amplifier 255 for 19 ticks, with the ambient and visible flags on, stops the
		// source from walking; it wears off some ticks after the tick-7 spawn.
		if (sourceentity instanceof LivingEntity _entity) {
			if (!_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 19, 255, true, true));
		}
		// Only the facing uses the target's position now; the beam's position is read again when
		// it spawns.
		sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
		FathomlessMod.queueServerWork(2, () -> {
			// Summon the beam at the target's position
			FathomlessMod.queueServerWork(5, () -> {
				if (sourceentity.m_6084_()) {
					// The target's position is read when this task runs, so the beam lands where
					// the target stands 7 ticks after the call, floored to a block; only the
					// source's life is checked, not the target's.
					if (world instanceof ServerLevel _level)
						FathomlessModEntities.CRUSHING_BEAM.get().m_262496_(_level,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), MobSpawnType.MOB_SUMMONED);
				}
			});
			FathomlessMod.queueServerWork(12, () -> {
				// If the source has FLASH_EFFECT at tick 14, the attacking flag stays true and
				// this task does not check again.
				if (!(sourceentity instanceof LivingEntity _datEntL24 && _datEntL24.m_21023_((FathomlessModMobEffects.FLASH_EFFECT.get())))) {
					if (sourceentity instanceof TheDevotedEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, false);
				}
			});
			FathomlessMod.queueServerWork(80, () -> {
				if (sourceentity instanceof TheDevotedEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_ranged_cooldown, false);
			});
			// The hell beam flag clears at tick 202, 120 ticks after the ranged cooldown.
			FathomlessMod.queueServerWork(200, () -> {
				if (sourceentity instanceof TheDevotedEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_hell_beam, false);
			});
		});
	}
}
