/*
 * Runs a priest's dagger spell as a chain of delayed server tasks. The call itself does four
 * things: it resets and restarts the caster's animation, sets DATA_attacking and DATA_dagger, and
 * gives the caster a 55-long, amplifier-255 effect. Everything else is queued behind a 2-delay
 * wrapper. At 15 a PossessedDaggerEntity is spawned ahead of the caster and every dagger near that
 * point is armed, at 30 the blood_cast sound plays, and the two flags are cleared at 55 and 122.
 * The later tasks only reach the caster and world through captured references, so each one
 * rechecks m_6084_ when it runs.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.PossessedDaggerEntity;
import com.valmerel.fathomless.entity.PriestEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class PriestDaggerProcedure {
    public static void execute(LevelAccessor world, Entity sourceentity) {
        if (sourceentity == null)
            return;
        if (sourceentity instanceof PriestEntity _datEntSetS)
            _datEntSetS.setAnimation("empty");
        AnimationHandlerProcedure.execute(world, sourceentity, 4.0, "animation.priest.dagger_spell");
        // Both flags are set synchronously, so they are already true during the 2-delay wait.
        // DATA_attacking is cleared at 2+53 = 55 and DATA_dagger at 2+120 = 122.
        if (sourceentity instanceof PriestEntity _datEntSetL)
            _datEntSetL.m_20088_().m_135381_(PriestEntity.DATA_attacking, true);
        if (sourceentity instanceof PriestEntity _datEntSetL)
            _datEntSetL.m_20088_().m_135381_(PriestEntity.DATA_dagger, true);
        // The effect lasts 55, which matches the moment DATA_attacking is cleared. It is only
        // applied when m_5776_ is false on the caster's level.
        if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 55, 255, false, false));
        // Every delay below nests inside this 2-delay task, so inner delays count from 2: the
        // spawn step fires at 2+13 = 15 and the sound at 2+28 = 30.
        FathomlessMod.queueServerWork(2, () -> {
            FathomlessMod.queueServerWork(13, () -> {
                // If m_6084_ fails at 15, nothing is spawned and no dagger is armed, but the
                // flag-clearing tasks still run.
                if (sourceentity.m_6084_()) {
                    {
                        // spawn at the block hit one block ahead of the eyes, 1.5 above the caster's feet
                        if (world instanceof ServerLevel _level) {
                            // The ray is cast separately for each coordinate. X and Z come from
                            // the hit block, while Y ignores the ray entirely. Spawning needs a
                            // ServerLevel; on any other LevelAccessor this step is skipped.
                            Entity entityToSpawn = FathomlessModEntities.POSSESSED_DAGGER.get().m_262496_(_level, BlockPos.m_274561_(
                                            sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
                                                    sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_()
                                                    .m_123341_(),
                                    sourceentity.m_20186_() + 1.5,
                                    sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
                                                    sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_()
                                                    .m_123343_()),
                                    MobSpawnType.MOB_SUMMONED);
                            // The spawn call can return null, in which case the random rotation is
                            // skipped.
                            if (entityToSpawn != null) {
                                entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360.0F);
                            }
                        }
                    }
                    double radius = 2.0;
                    // The search centre repeats the spawn point's computation but keeps the raw
                    // caster Y plus 1.5 instead of passing it through BlockPos, so the dagger just
                    // spawned lies inside the box.
                    Vec3 center = new Vec3(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
                                            sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_()
                                            .m_123341_(),
                            sourceentity.m_20186_() + 1.5,
                            sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
                                            sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_()
                                            .m_123343_());
                    // The box is the centre inflated by 2 on every side, a 4-wide cube. The
                    // predicate keeps everything and the filtering happens in the loop. Sorting by
                    // distance only fixes the order in which dagger tasks are queued.
                    List<Entity> found = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(radius), e -> true)
                            .stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(center))).toList();
                    for (Entity target : found) {
                        // Any live PossessedDaggerEntity in the box is armed, including ones left
                        // from earlier casts, not only the one just spawned.
                        if (target.m_6084_() && target instanceof PossessedDaggerEntity) {
                            // Each dagger gets its own timeline: ALTERNATE_DAMAGE for 20 at 15+15
                            // = 30, then at 30+40 = 70 the 25 damage and the sound.
                            FathomlessMod.queueServerWork(15, () -> {
                                if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                                    _entity.m_7292_(
                                            new MobEffectInstance(FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), 20, 0, false, false));
                                FathomlessMod.queueServerWork(40, () -> {
                                    // This checks the dagger rather than the caster, so the hit
                                    // still lands if the priest is no longer alive by 70.
                                    if (target.m_6084_()) {
                                        // The damage source is rebuilt from the level's
                                        // damage-type registry each time a dagger fires.
                                        var _dsc = new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_));
                                        target.m_6469_(_dsc, (float) 25);
                                        {
                                            Level _level = world instanceof Level _lvl ? _lvl : null;
                                            if (_level != null) {
                                                // Both branches play the same evocation_cast sound
                                                // at the dagger's position; m_5776_ only selects
                                                // which of the two calls plays it.
                                                if (_level.m_5776_()) {
                                                    _level.m_7785_(target.m_20185_(), target.m_20186_(), target.m_20189_(),
                                                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:illager.evocation_cast")), SoundSource.NEUTRAL, 1,
                                                            1, false);
                                                } else {
                                                    _level.m_5594_(null, BlockPos.m_274561_(target.m_20185_(), target.m_20186_(), target.m_20189_()),
                                                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:illager.evocation_cast")), SoundSource.NEUTRAL, 1,
                                                            1);
                                                }
                                            }
                                        }
                                    }
                                });
                            });
                        }
                    }
                }
            });
            // This task is queued alongside the spawn task, so it fires at 30 whether or not the
            // spawn step ran.
            FathomlessMod.queueServerWork(28, () -> {
                if (sourceentity.m_6084_()) {
                    {
                        Level _level = world instanceof Level _lvl ? _lvl : null;
                        if (_level != null) {
                            if (_level.m_5776_()) {
                                _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:illager.blood_cast")), SoundSource.NEUTRAL, 3, 1,
                                        false);
                            } else {
                                _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:illager.blood_cast")), SoundSource.NEUTRAL, 3, 1);
                            }
                        }
                    }
                }
            });
            // Neither clear checks m_6084_, so the flags are reset even for a caster that is no
            // longer alive.
            FathomlessMod.queueServerWork(53, () -> {
                if (sourceentity instanceof PriestEntity _datEntSetL)
                    _datEntSetL.m_20088_().m_135381_(PriestEntity.DATA_attacking, false);
            });
            // DATA_dagger outlives DATA_attacking by 67, ending at 122.
            FathomlessMod.queueServerWork(120, () -> {
                if (sourceentity instanceof PriestEntity _datEntSetL)
                    _datEntSetL.m_20088_().m_135381_(PriestEntity.DATA_dagger, false);
            });
        });
    }
}
