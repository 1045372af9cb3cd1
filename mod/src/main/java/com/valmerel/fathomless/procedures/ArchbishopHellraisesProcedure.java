/*
 * Runs the archbishop's hell-raise attack against a target. It restarts the caster's animation,
 * then raises three state flags and a heavy effect on the caster. After that it schedules its work
 * through FathomlessMod.queueServerWork. Two lunge-and-strike tasks push the caster along
 * m_20154_, play a whoosh and call HellBeamPlacerProcedure at the target. Later tasks clear the
 * flags one by one. Every task captures world, entity and sourceentity, so each position is read
 * when its task runs, not when the attack begins.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.ArchbishopEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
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

public class ArchbishopHellraisesProcedure {

    public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
        // Both entities are read inside the queued tasks, so a missing one ends the attack before
        // any flag or effect is set.
        if ((entity == null || sourceentity == null)) {
            return;
        }
        // The current animation is set to "empty" before AnimationHandlerProcedure is handed the
        // hell_raiser clip.
        if (sourceentity instanceof ArchbishopEntity) {
            ((ArchbishopEntity) sourceentity).setAnimation("empty");
        }
        AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.hell_raiser");
        // The three flags are cleared at different delays below, so each must be set separately
        // here.
        if (sourceentity instanceof ArchbishopEntity _datEntSetL)
         _datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, true);
        if (sourceentity instanceof ArchbishopEntity _datEntSetL)
         _datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_ranged_cooldown, true);
        if (sourceentity instanceof ArchbishopEntity _datEntSetL)
         _datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_hellraise, true);
        // The effect lasts 29 ticks at amplifier 255 and is applied only where m_5776_ is false;
        // it spans the two strikes queued below.
        if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
         _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 29, 255, (false), (false)));
        // Every later task is queued from inside this 2-step task, so each delay adds 2. The
        // strikes come at 15 and 26, DATA_attacking clears at 42, DATA_ranged_cooldown at 62 and
        // DATA_hellraise at 252.
        FathomlessMod.queueServerWork(2, () -> {
            FathomlessMod.queueServerWork(13, () -> {
                // The m_6084_ check on the caster gates the whole strike, so a caster that fails
                // it neither lunges nor places beams. The flag resets further down have no such
                // check and run anyway.
                if (sourceentity.m_6084_()) {
                    // The first and third components are the caster's m_20154_ scaled by 1.2, and
                    // the middle keeps its current m_20184_ vertical value. For example, a facing
                    // of (0.6, _, -0.8) gives (0.72, y, -0.96).
                    sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.2, sourceentity.m_20184_().m_7098_(), sourceentity.m_20154_().f_82481_ * 1.2));
                    if (world instanceof Level _level) {
                        if (!_level.m_5776_()) {
                            _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
                        } else {
                            _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
                        }
                    }
                    // Beams go to where the target is when this task runs, so a target that moved
                    // since the call is still followed. The last argument is drawn anew from
                    // bounds 6 and 10 on each strike.
                    HellBeamPlacerProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 2, 3, 0, Mth.m_216271_(RandomSource.m_216327_(), 6, 10));
                }
            });
            // This second strike repeats the first one unchanged, 11 steps after it.
            FathomlessMod.queueServerWork(24, () -> {
                if (sourceentity.m_6084_()) {
                    sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.2, sourceentity.m_20184_().m_7098_(), sourceentity.m_20154_().f_82481_ * 1.2));
                    if (world instanceof Level _level) {
                        if (!_level.m_5776_()) {
                            _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
                        } else {
                            _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
                        }
                    }
                    HellBeamPlacerProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 2, 3, 0, Mth.m_216271_(RandomSource.m_216327_(), 6, 10));
                }
            });
            FathomlessMod.queueServerWork(40, () -> {
                if (sourceentity instanceof ArchbishopEntity _datEntSetL)
                 _datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, false);
                // Queued inside the 40-step task, so DATA_ranged_cooldown stays set 20 steps
                // longer than DATA_attacking.
                FathomlessMod.queueServerWork(20, () -> {
                    if (sourceentity instanceof ArchbishopEntity _datEntSetL)
                     _datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_ranged_cooldown, false);
                });
            });
            // DATA_hellraise outlives both other flags by far, clearing 252 steps after the call.
            FathomlessMod.queueServerWork(250, () -> {
                if (sourceentity instanceof ArchbishopEntity _datEntSetL)
                 _datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_hellraise, false);
            });
        });
    }
}
