/*
 * Runs a priest's heal prayer: it flags nearby priests, then, over a short queued timeline, plays
 * a warning, summons a HELL_BEAM on the caster and heals tagged allies ahead of it. Synchronously
 * it resets and restarts the caster's animation, sets DATA_attacking and DATA_heal_prayer, marks
 * every other priest within 16 of (x, y, z) and applies a 55-long, amplifier-255 effect. Inside a
 * 2-delay wrapper, the warning sound and the beam come at 17, the holy_cast sound and the heal at
 * 30, DATA_attacking clears at 57 and DATA_heal_prayer at 802. The x, y, z arguments only place
 * the priest search; every later position is read from the caster when its task runs.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.PriestEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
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

public class PriestHealPrayerProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity sourceentity) {
        if (sourceentity == null)
            return;
        if (sourceentity instanceof PriestEntity _datEntSetS)
            _datEntSetS.setAnimation("empty");
        AnimationHandlerProcedure.execute(world, sourceentity, 4.0, "animation.priest.heal_prayer");
        if (sourceentity instanceof PriestEntity _datEntSetL) _datEntSetL.m_20088_().m_135381_(PriestEntity.DATA_attacking, true);
        if (sourceentity instanceof PriestEntity _datEntSetITrue) _datEntSetITrue.m_20088_().m_135381_(PriestEntity.DATA_heal_prayer, true);
        // The box reaches 16 on each side of (x, y, z), making it a 32-wide cube, not a sphere. A
        // priest offset by 16 along every axis still counts.
        double radius = 16;
        Vec3 center = new Vec3(x, y, z);
        List<Entity> nearby = world
                .m_6443_(Entity.class, new AABB(center, center).m_82400_(radius), e -> true)
                .stream()
                .sorted(Comparator.comparingDouble(e -> e.m_20238_(center))).toList();
        for (Entity target : nearby) {
            // Each other priest within 16 has DATA_heal_prayer set too, and it is cleared for that
            // priest at 600. The caster's own flag still drops at 2+800 = 802. The caster itself is
            // skipped.
            if (target != sourceentity && target instanceof PriestEntity) {
                if (target instanceof PriestEntity _datEntSetITrue) _datEntSetITrue.m_20088_().m_135381_(PriestEntity.DATA_heal_prayer, true);
                // Each cast queues its own clear, so overlapping casts leave several clears
                // pending, and the first to fire resets the flag.
                FathomlessMod.queueServerWork(600, () -> {
                    if (target instanceof PriestEntity _datEntSetI) _datEntSetI.m_20088_().m_135381_(PriestEntity.DATA_heal_prayer, false);
                });
            }
        }
        // The effect ends at 55, two before DATA_attacking is cleared at 2+55 = 57.
        if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 55, 255, false, false));
        // Both tasks with delay 15 fire at 2+15 = 17. The warning sound and the beam spawn are
        // queued side by side, and each rechecks m_6084_ on its own.
        FathomlessMod.queueServerWork(2, () -> {
            FathomlessMod.queueServerWork(15, () -> {
                if (sourceentity.m_6084_()) {
                    {
                        Level _level = world instanceof Level _lvl ? _lvl : null;
                        if (_level != null) {
                            if (_level.m_5776_()) {
                                _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.warning")), SoundSource.NEUTRAL, 1, 1, false);
                            } else {
                                _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.warning")), SoundSource.NEUTRAL, 1, 1);
                            }
                        }
                    }
                }
            });
            FathomlessMod.queueServerWork(15, () -> {
                if (sourceentity.m_6084_()) {
                    {
                        if (world instanceof ServerLevel _level) {
                            // The beam lands on the caster's position as read at 17, not at x, y,
                            // z. If the spawn returns null, the random rotation is skipped.
                            Entity entityToSpawn = FathomlessModEntities.HELL_BEAM.get().m_262496_(_level, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), MobSpawnType.MOB_SUMMONED);
                            if (entityToSpawn != null) {
                                entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360.0F);
                            }
                        }
                    }
                }
            });
            // This task plays the holy_cast sound and then heals, both at 2+28 = 30, and only
            // while the caster passes m_6084_.
            FathomlessMod.queueServerWork(28, () -> {
                if (sourceentity.m_6084_()) {
                    {
                        Level _level = world instanceof Level _lvl ? _lvl : null;
                        if (_level != null) {
                            if (_level.m_5776_()) {
                                _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.holy_cast")), SoundSource.NEUTRAL, 3, 1, false);
                            } else {
                                _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.holy_cast")), SoundSource.NEUTRAL, 3, 1);
                            }
                        }
                    }
                    // centred on the block hit two blocks ahead of the caster's eyes
                    double castRadius = 16;
                    // Unlike the dagger spell, all three coordinates come from the hit block. Each
                    // comes from its own repeated ray cast, so the centre sits on integer
                    // coordinates.
                    Vec3 castCenter = new Vec3(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
                            sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
                            sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_());
                    // This is another 32-wide cube, this time around the cast point rather than
                    // (x, y, z).
                    List<Entity> nearbyAtCast = world
                            .m_6443_(Entity.class, new AABB(castCenter, castCenter).m_82400_(castRadius), e -> true)
                            .stream()
                            .sorted(Comparator.comparingDouble(e -> e.m_20238_(castCenter))).toList();
                    for (Entity target1 : nearbyAtCast) {
                        // Only entities whose type is in the fathomless:undaunted_friends tag are
                        // healed. That includes the caster itself if its type is tagged, since no
                        // PriestEntity or self check is made here.
                        if (target1.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))) && target1.m_6084_()) {
                            {
                                Entity _ent = target1;
                                if (world instanceof ServerLevel _serverLevel) {
                                    // This emits 10 particles spread by 0.3 on X and Z, one block
                                    // above the target's Y.
                                    _serverLevel.m_8767_(ParticleTypes.f_123750_, _ent.m_20185_(), _ent.m_20186_() + 1, _ent.m_20189_(), 10, 0.3, 0, 0.3, 0);
                                }
                            }
                            // The new health is the current m_21223_ value plus 6, so a target at
                            // 14 gets 20 written back. The -1 fallback is never reached, because
                            // this branch already requires LivingEntity. Any upper limit is left
                            // to m_21153_.
                            if (target1 instanceof LivingEntity _entity)
                                _entity.m_21153_((float) ((target1 instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 6));
                            // Next comes a 100-long, amplifier-0 effect, again applied only when
                            // m_5776_ is false.
                            if (target1 instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 0, false, false));
                        }
                    }
                }
            });
            FathomlessMod.queueServerWork(55, () -> {
                if (sourceentity instanceof PriestEntity _datEntSetL) _datEntSetL.m_20088_().m_135381_(PriestEntity.DATA_attacking, false);
            });
            // Neither clear checks m_6084_. The caster's DATA_heal_prayer stays set until 2+800 =
            // 802, well after the other priests' flags clear at 600.
            FathomlessMod.queueServerWork(800, () -> {
                if (sourceentity instanceof PriestEntity _datEntSetL) _datEntSetL.m_20088_().m_135381_(PriestEntity.DATA_heal_prayer, false);
            });
        });
    }
}
