/*
 * Plays an emerge animation on the entity and, after a delay of 10, runs a timed eruption at
 * wherever the entity is when each task runs. The eruption emits seven m_46796_ events with id
 * 2001 and a block-state id taken from Blocks.f_152551_, and four of these are paired with a
 * deepslate-break sound. It then plays a netherite-break sound with a short-range hit that damages
 * and lifts nearby entities, and finally removes the entity. All later work is queued through
 * FathomlessMod.queueServerWork from inside the first task, so its delays count from when that
 * task runs.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class CrimsonMonolithEruptProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null) {
            return;
        }
        AnimationHandlerProcedure.execute(world, entity, 4, "animation.crimson_monolith.emerge2");
        // The animation starts at once while everything else waits; every nested lambda captures
        // the entity itself, so positions are re-read at run time rather than fixed at the call.
        FathomlessMod.queueServerWork(10, () -> {
            // Events use the entity's middle coordinate plus 0, while the paired sounds below use
            // plus 0.5.
            world.m_46796_(2001, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 0, entity.m_20189_()), Block.m_49956_(Blocks.f_152551_.m_49966_()));
            if (world instanceof Level _level) {
                // Only one branch runs per side: m_5594_ with a null first argument when m_5776_()
                // is false, otherwise m_7785_ with false as its last argument, both with trailing
                // values 2 and 1.
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 0.5), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate_bricks.break")), SoundSource.NEUTRAL,
                            (float) 2, (float) 1);
                } else {
                    _level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 0.5), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate_bricks.break")), SoundSource.NEUTRAL, (float) 2, (float) 1, false);
                }
            }
            // Each further burst is queued with delay 0 from inside the previous task, so it can
            // only run after the one before it and the bursts stay in order; this step repeats the
            // first burst's event and sound.
            FathomlessMod.queueServerWork(0, () -> {
                world.m_46796_(2001, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 0, entity.m_20189_()), Block.m_49956_(Blocks.f_152551_.m_49966_()));
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 0.5), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate_bricks.break")), SoundSource.NEUTRAL,
                                (float) 2, (float) 1);
                    } else {
                        _level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 0.5), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate_bricks.break")), SoundSource.NEUTRAL, (float) 2, (float) 1, false);
                    }
                }
                FathomlessMod.queueServerWork(0, () -> {
                    world.m_46796_(2001, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 0, entity.m_20189_()), Block.m_49956_(Blocks.f_152551_.m_49966_()));
                    if (world instanceof Level _level) {
                        if (!_level.m_5776_()) {
                            _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 0.5), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate_bricks.break")), SoundSource.NEUTRAL,
                                    (float) 2, (float) 1);
                        } else {
                            _level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 0.5), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate_bricks.break")), SoundSource.NEUTRAL, (float) 2, (float) 1, false);
                        }
                    }
                    // This burst emits the event with no sound, as do the two at the end of the
                    // chain, which is why seven events carry only four sounds.
                    FathomlessMod.queueServerWork(0, () -> {
                        world.m_46796_(2001, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 0, entity.m_20189_()), Block.m_49956_(Blocks.f_152551_.m_49966_()));
                        FathomlessMod.queueServerWork(0, () -> {
                            world.m_46796_(2001, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 0, entity.m_20189_()), Block.m_49956_(Blocks.f_152551_.m_49966_()));
                            if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                    _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 0.5), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate_bricks.break")), SoundSource.NEUTRAL,
                                            (float) 2, (float) 1);
                                } else {
                                    _level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 0.5), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate_bricks.break")), SoundSource.NEUTRAL, (float) 2, (float) 1, false);
                                }
                            }
                            FathomlessMod.queueServerWork(0, () -> {
                                world.m_46796_(2001, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 0, entity.m_20189_()), Block.m_49956_(Blocks.f_152551_.m_49966_()));
                                // Last link of the chain: a bare event, with nothing further
                                // queued.
                                FathomlessMod.queueServerWork(0, () -> world.m_46796_(2001, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 0, entity.m_20189_()), Block.m_49956_(Blocks.f_152551_.m_49966_())));
                            });
                        });
                    });
                });
            });
            // Queued as a sibling of the zero-delay chain, not inside it, so its 6 counts from the
            // start of the outer task, as does the 33 used for removal.
            FathomlessMod.queueServerWork(6, () -> {
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        // Same server/client split as the deepslate sounds, but with the netherite
                        // sound and a final value of 1.25 instead of 1.
                        _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 0.5), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.netherite_block.break")), SoundSource.NEUTRAL, (float) 2,
                                (float) 1.25);
                    } else {
                        _level.m_7785_(entity.m_20185_(), (entity.m_20186_() + 0.5), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.netherite_block.break")), SoundSource.NEUTRAL, (float) 2, (float) 1.25, false);
                    }
                }
                {
                    // The hit zone is a cube of half-width 0.75 centred one unit above the
                    // entity's base, reaching 0.25 to 1.75 above it on the middle axis and 0.75
                    // either way on the other two.
                    Vec3 _center = new Vec3(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_());
                    // Candidates are sorted nearest-first by squared distance to the centre; the
                    // filter e -> true excludes nothing before the loop.
                    List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(0.75), e -> true).stream().sorted(Comparator.comparingDouble(_e -> _e.m_20238_(_center))).toList();
                    for (Entity entityiterator : _entfound) {
                        // Only living entities other than this entity, and whose type is not in
                        // the fathomless:undaunted_friends tag, are hit; anything else in the box
                        // is skipped.
                        if ((!(entityiterator == entity)) && (entityiterator instanceof LivingEntity _entity && !_entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
                            // Each target takes 5, using a source built from DamageTypes.f_268566_
                            // in the level's registry.
                            entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), 5);
                            // Inside this branch the target is always a LivingEntity, so the -1
                            // fallbacks are never taken; the vector copies its current m_20184_()
                            // values and adds 0.5 to the middle one, e.g. (0.1, -0.08, 0.2)
                            // becomes (0.1, 0.42, 0.2).
                            entityiterator
                                    .m_20256_(new Vec3((entityiterator instanceof LivingEntity _livEnt3 ? _livEnt3.m_20184_().m_7096_() : -1), ((entityiterator instanceof LivingEntity _livEnt4 ? _livEnt4.m_20184_().m_7098_() : -1) + 0.5), (entityiterator instanceof LivingEntity _livEnt7 ? _livEnt7.m_20184_().m_7094_() : -1)));
                        }
                    }
                }
            });
            FathomlessMod.queueServerWork(33, () -> {
                // The m_5776_() check limits the m_146870_ call to the side where it is false.
                if (!entity.m_9236_().m_5776_())
                    entity.m_146870_();
            });
        });
    }
}
