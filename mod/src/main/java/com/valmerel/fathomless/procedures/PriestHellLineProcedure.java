/*
 * Runs a priest's line attack against a target entity: after a short delay, a HELL_BEAM is spawned
 * where that target stands. Synchronously it resets and restarts the caster's animation, sets
 * DATA_attacking and DATA_line, and applies a 56-long, amplifier-255 effect to the caster. The
 * rest runs inside a 2-delay wrapper: the poof sound plays at 7, the beam spawns at 32,
 * DATA_attacking clears at 58 and DATA_line at 402.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.PriestEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class PriestHellLineProcedure {
    public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
        // Both entities are required: entity is the beam's target and sourceentity the caster. The
        // queued tasks use both without any further null checks.
        if (entity == null || sourceentity == null)
            return;
        if (sourceentity instanceof PriestEntity _datEntSetS)
            _datEntSetS.setAnimation("empty");
        AnimationHandlerProcedure.execute(world, sourceentity, 4.0, "animation.priest.line");
        if (sourceentity instanceof PriestEntity _datEntSetL) _datEntSetL.m_20088_().m_135381_(PriestEntity.DATA_attacking, true);
        if (sourceentity instanceof PriestEntity _datEntSetITrue) _datEntSetITrue.m_20088_().m_135381_(PriestEntity.DATA_line, true);
        // The effect lasts 56, two short of the 58 at which DATA_attacking is cleared.
        if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 56, 255, false, false));
        FathomlessMod.queueServerWork(2, () -> {
            FathomlessMod.queueServerWork(5, () -> {
                if (sourceentity.m_6084_()) {
                    {
                        Level _level = world instanceof Level _lvl ? _lvl : null;
                        if (_level != null) {
                            if (_level.m_5776_()) {
                                _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.poof")), SoundSource.NEUTRAL, 1, 1, false);
                            } else {
                                _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.poof")), SoundSource.NEUTRAL, 1, 1);
                            }
                        }
                    }
                }
            });
            // Only the caster's m_6084_ is checked. The target's position is read when this fires
            // at 2+30 = 32, so the beam follows a target that moved during the wind-up and is
            // placed even if the target is no longer alive.
            FathomlessMod.queueServerWork(30, () -> {
                if (sourceentity.m_6084_()) {
                    {
                        if (world instanceof ServerLevel _level) {
                            // The spawned entity is not kept, and unlike the heal prayer, no
                            // rotation is set on it.
                            FathomlessModEntities.HELL_BEAM.get().m_262496_(_level, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), MobSpawnType.MOB_SUMMONED);
                        }
                    }
                }
            });
            FathomlessMod.queueServerWork(56, () -> {
                if (sourceentity instanceof PriestEntity _datEntSetL) _datEntSetL.m_20088_().m_135381_(PriestEntity.DATA_attacking, false);
            });
            // This clears DATA_line at 2+400 = 402, long after DATA_attacking drops at 58, and it
            // does so without any m_6084_ check.
            FathomlessMod.queueServerWork(400, () -> {
                if (sourceentity instanceof PriestEntity _datEntSetL) _datEntSetL.m_20088_().m_135381_(PriestEntity.DATA_line, false);
            });
        });
    }
}
