/*
 * Runs a timed attack sequence for sourceentity against entity. It first sets three
 * TheDevotedEntity flags and two mob effects and faces sourceentity toward entity. It then queues
 * one task with delay 2, and that task queues every later step: a ring of beams, a shockwave, the
 * piercer line, sounds, a call to m_21153_, and delayed resets of the flags. Tasks at delays 15,
 * 18, 35 and 58 act only if sourceentity's m_6084_ is true when they run. The flag resets and the
 * nested sound tasks have no such check.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.DevotedStaticEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class DevotedExcaliburProcedure {
    /**
     * Both entities are captured by the queued lambdas, so a null for either would fail later
     * inside a task; the early return stops that.
     */
    public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
        if (entity == null || sourceentity == null)
            return;
        double wait = 0;
        // The "empty" animation is set before AnimationHandlerProcedure receives the excalibur
        // animation name with argument 4.
        if (sourceentity instanceof DevotedStaticEntity _devotedStaticEntity)
            _devotedStaticEntity.setAnimation("empty");
        AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.devoted.excalibur");
        // DATA_excalibur, DATA_attacking and DATA_ranged_cooldown are set true here. The tasks
        // queued at 3000, 120 and 200 set them back to false, each at a different time.
        if (sourceentity instanceof TheDevotedEntity _datEntSetB)
            _datEntSetB.m_20088_().m_135381_(TheDevotedEntity.DATA_excalibur, true);
        if (sourceentity instanceof TheDevotedEntity _datEntSetB)
            _datEntSetB.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, true);
        if (sourceentity instanceof TheDevotedEntity _datEntSetB)
            _datEntSetB.m_20088_().m_135381_(TheDevotedEntity.DATA_ranged_cooldown, true);
        // Each effect has duration 120 and amplifier 255. It is applied only when m_5776_ on the
        // entity's level is false.
        if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 255, true, true));
        if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 120, 255, true, true));
        // Entity's position is read once here, so the facing does not follow entity as it moves
        // during the sequence.
        sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
        // Each delay below is queued only once this task runs, so each step fires 2 later than its
        // own number suggests. The beacon sound plays at both positions: through m_5594_ with a
        // null first argument when m_5776_ is false, otherwise through m_7785_.
        FathomlessMod.queueServerWork(2, () -> {
            if (world instanceof Level _level) {
                if (!_level.m_5776_())
                    _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                            (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.beacon.power_select")), SoundSource.NEUTRAL, 3, 1);
                else
                    _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                            (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.beacon.power_select")), SoundSource.NEUTRAL, 3, 1, false);
            }
            if (world instanceof Level _level) {
                if (!_level.m_5776_())
                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                            (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.beacon.power_select")), SoundSource.NEUTRAL, 3, 1);
                else
                    _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                            (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.beacon.power_select")), SoundSource.NEUTRAL, 3, 1, false);
            }
            // Spawns one CRUSHING_BEAM at sourceentity and four HELL_BEAM offset by 4 along the
            // m_20185_ and m_20189_ axes. From (10, 64, -3) the HELL_BEAM spawns land at (14, 64,
            // -3), (10, 64, 1), (6, 64, -3) and (10, 64, -7).
            FathomlessMod.queueServerWork(15, () -> {
                if ((sourceentity.m_6084_())) {
                    if (world instanceof ServerLevel _level)
                        FathomlessModEntities.CRUSHING_BEAM.get().m_262496_(_level, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), MobSpawnType.MOB_SUMMONED);
                    if (world instanceof ServerLevel _level)
                        FathomlessModEntities.HELL_BEAM.get().m_262496_(_level, BlockPos.m_274561_(sourceentity.m_20185_() + 4, sourceentity.m_20186_(), sourceentity.m_20189_()), MobSpawnType.MOB_SUMMONED);
                    if (world instanceof ServerLevel _level)
                        FathomlessModEntities.HELL_BEAM.get().m_262496_(_level, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_() + 4), MobSpawnType.MOB_SUMMONED);
                    if (world instanceof ServerLevel _level)
                        FathomlessModEntities.HELL_BEAM.get().m_262496_(_level, BlockPos.m_274561_(sourceentity.m_20185_() - 4, sourceentity.m_20186_(), sourceentity.m_20189_()), MobSpawnType.MOB_SUMMONED);
                    if (world instanceof ServerLevel _level)
                        FathomlessModEntities.HELL_BEAM.get().m_262496_(_level, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_() - 4), MobSpawnType.MOB_SUMMONED);
                }
            });
            FathomlessMod.queueServerWork(18, () -> {
                if ((sourceentity.m_6084_())) {
                    if (world instanceof ServerLevel _level) {
                        // The 45 particles are spread 0.7 on each axis, with speed 0.05, around a
                        // point 0.5 above sourceentity.
                        _level.m_8767_(ParticleTypes.f_123777_, sourceentity.m_20185_(), (sourceentity.m_20186_()) + 0.5,
                                sourceentity.m_20189_(), (int) 45, 0.7, 0.7, 0.7, 0.05);
                    }
                    if (world instanceof Level _level) {
                        if (!_level.m_5776_())
                            _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                                    (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ender_dragon.hurt")), SoundSource.NEUTRAL, 4, 1);
                        else
                            _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                                    (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ender_dragon.hurt")), SoundSource.NEUTRAL, 4, 1, false);
                    }
                    // The shockwave takes entity's horizontal position at the time this task runs,
                    // but sourceentity's m_20186_ plus 0.1 for height.
                    DevotedShockwavePlacementProcedure.execute(world, entity.m_20185_(), (sourceentity.m_20186_()) + 0.1, entity.m_20189_());
                }
            });
            // The piercer resets DATA_distance itself, so its beam line does not depend on any
            // earlier value.
            FathomlessMod.queueServerWork(35, () -> {
                if ((sourceentity.m_6084_())) {
                    DevotedExcaliburPiercerProcedure.execute(world, sourceentity);
                }
            });
            FathomlessMod.queueServerWork(58, () -> {
                if ((sourceentity.m_6084_())) {
                    if (world instanceof Level _level) {
                        if (!_level.m_5776_())
                            _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                                    (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.spawn")), SoundSource.NEUTRAL, 4, 1);
                        else
                            _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                                    (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.spawn")), SoundSource.NEUTRAL, 4, 1, false);
                    }
                    // The fixed value 125 is passed to m_21153_ on any LivingEntity, not only on a
                    // TheDevotedEntity.
                    if (sourceentity instanceof LivingEntity _entity)
                        _entity.m_21153_((float) 125);
                    // These delays are nested, so the first ambient sound plays 20 after the spawn
                    // sound and the second 40 after that.
                    FathomlessMod.queueServerWork(20, () -> {
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_())
                                _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                                        (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.ambient")), SoundSource.NEUTRAL, 4, 1);
                            else
                                _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                                        (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.ambient")), SoundSource.NEUTRAL, 4, 1, false);
                        }
                        FathomlessMod.queueServerWork(40, () -> {
                            if (world instanceof Level _level) {
                                if (!_level.m_5776_())
                                    _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                                            (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.ambient")), SoundSource.NEUTRAL, 4, 1);
                                else
                                    _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                                            (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.ambient")), SoundSource.NEUTRAL, 4, 1, false);
                            }
                        });
                    });
                }
            });
            // DATA_attacking is cleared only if FLASH_EFFECT is absent at this moment. If it is
            // present, no task in this sequence clears the flag.
            FathomlessMod.queueServerWork(120, () -> {
                if (!(sourceentity instanceof LivingEntity _livEnt0 ? _livEnt0.m_21023_((FathomlessModMobEffects.FLASH_EFFECT.get())) : false)) {
                    if (sourceentity instanceof TheDevotedEntity _datEntSetL)
                        _datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, (boolean) false);
                }
            });
            // DATA_ranged_cooldown stays true from the start of the sequence until this task runs,
            // 80 later than the DATA_attacking check.
            FathomlessMod.queueServerWork(200, () -> {
                if (sourceentity instanceof TheDevotedEntity _datEntSetL)
                    _datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_ranged_cooldown, (boolean) false);
            });
            // This is the longest delay, so DATA_excalibur stays true long after every other step
            // of the sequence has run.
            FathomlessMod.queueServerWork(3000, () -> {
                if (sourceentity instanceof TheDevotedEntity _datEntSetL)
                    _datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_excalibur, (boolean) false);
            });
        });
    }
}
