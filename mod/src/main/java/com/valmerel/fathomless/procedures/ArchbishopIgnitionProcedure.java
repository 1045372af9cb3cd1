/*
 * Runs the archbishop's ignition. The caster is pinned with a heavy effect, and one randomly
 * chosen shout goes to each living entity within range. A chain of tasks from
 * FathomlessMod.queueServerWork then plays a wind-up and puts IGNITION, KEEPERS_BLESSING and
 * ALTERNATE_DAMAGE on the caster. The same chain hurts the caster by 15, sets title timings for
 * the target and warns a player target. Every task after the first is queued inside a 2-step task,
 * so its delay adds 2. DATA_attacking clears soon after the sequence, while DATA_ignite stays set
 * until the longest delay.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class ArchbishopIgnitionProcedure {

    public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
        // The target is used for the title command and the warning, and the caster for almost
        // everything else, so both are required up front.
        if ((entity == null || sourceentity == null)) {
            return;
        }
        // Nearest selects which shout line is sent; it holds no distance despite its name.
        double Nearest = 0;
        if (sourceentity instanceof ArchbishopEntity) {
            ((ArchbishopEntity) sourceentity).setAnimation("empty");
        }
        // The animation is reset to "empty" before AnimationHandlerProcedure receives the ignite
        // clip.
        AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.ignite");
        if (sourceentity instanceof ArchbishopEntity _datEntSetL)
         _datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, true);
        if (sourceentity instanceof ArchbishopEntity _datEntSetL)
         _datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_ignite, true);
        // The effect lasts 67 ticks at amplifier 255. DATA_attacking is cleared by the task queued
        // at 2+67.
        if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
         _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 67, 255, (false), (false)));
        // The hurt sound plays at volume 2 at once, before any delay, marking the start of the
        // wind-up.
        if (world instanceof Level _level) {
            if (!_level.m_5776_()) {
                _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.hurt")), SoundSource.NEUTRAL, 2, 1);
            } else {
                _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.hurt")), SoundSource.NEUTRAL, 2, 1, false);
            }
        }
        // Nearest is drawn once, before the loop, so every listener gets the same line. The value
        // is compared only against 1, 2 and 3, so any other value sends nothing.
        Nearest = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
        // The search point sits one block above the caster's m_20186_ value.
        Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_());
        // A zero-size box at _center is grown by 32.0, and the predicate accepts everything. The
        // list is sorted ascending by m_20238_ to _center, so closer entities receive the line
        // first.
        List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(32.0), e -> true).stream()
                .sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
                .toList();
        for (Entity entityiterator : _entfound) {
            // The caster is excluded by reference, so it never shouts at itself.
            if (!((entityiterator) == (sourceentity))) {
                // Only LivingEntity instances get a line, and because of the && a non-living
                // entity never reaches the undaunted_friends tag test. Entities whose type passes
                // that tag test are skipped.
                if ((entityiterator instanceof LivingEntity) && !entityiterator.m_6095_()
                        .m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))) {
                    // All three branches pass false, true and an empty string and differ only in
                    // the text.
                    if ((Nearest) == 1) {
                        DialogueFunctionProcedure.execute(entityiterator, false, true, "", "<Archbishop> ENOUGH!");
                    } else if ((Nearest) == 2) {
                        DialogueFunctionProcedure.execute(entityiterator, false, true, "", "<Archbishop> THAT'S ENOUGH!");
                    } else if ((Nearest) == 3) {
                        DialogueFunctionProcedure.execute(entityiterator, false, true, "", "<Archbishop> STOP IT!");
                    }
                }
            }
        }
        // The m_6084_ check here guards only the charge sound. The four tasks below are queued
        // whatever it returns, and each makes its own check.
        FathomlessMod.queueServerWork(2, () -> {
            if (sourceentity.m_6084_()) {
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:devoted.charge")), SoundSource.NEUTRAL, 5, 1);
                    } else {
                        _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:devoted.charge")), SoundSource.NEUTRAL, 5, 1, false);
                    }
                }
            }
            // This is the main ignition, run 20 steps after the call, and it is skipped entirely
            // if the caster fails m_6084_ at that moment.
            FathomlessMod.queueServerWork(18, () -> {
                if (sourceentity.m_6084_()) {
                    if (world instanceof Level _level) {
                        if (!_level.m_5776_()) {
                            // The ignite sound and the scream below play together, both at volume
                            // 255.
                            _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.archbishop.ignite")), SoundSource.NEUTRAL, 255, 1);
                        } else {
                            _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.archbishop.ignite")), SoundSource.NEUTRAL, 255, 1,
                            false);
                        }
                    }
                    if (world instanceof Level _level) {
                        if (!_level.m_5776_()) {
                            _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.archbishop.scream")), SoundSource.NEUTRAL, 255, 1);
                        } else {
                            _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.archbishop.scream")), SoundSource.NEUTRAL, 255, 1,
                            false);
                        }
                    }
                    // IGNITION and KEEPERS_BLESSING both last 760 ticks at amplifier 0, while
                    // ALTERNATE_DAMAGE lasts only 10. Each is applied only where m_5776_ is false.
                    if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                     _entity.m_7292_(new MobEffectInstance((FathomlessModMobEffects.IGNITION.get()), 760, 0, (false), (false)));
                    if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                     _entity.m_7292_(new MobEffectInstance((FathomlessModMobEffects.KEEPERS_BLESSING.get()), 760, 0, (false), (false)));
                    if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                     _entity.m_7292_(new MobEffectInstance((FathomlessModMobEffects.ALTERNATE_DAMAGE.get()), 10, 0, (false), (false)));
                    // The caster hurts itself by 15 with a DamageSource built from this world's
                    // Registries.f_268580_ entry for DamageTypes.f_268433_. This happens after the
                    // three effects, so they are already on the caster when the damage lands.
                    sourceentity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)), 15);
                    // The command runs as the target, at permission level 4, with the target's
                    // position, rotation, name and level. That makes @s the target itself. It only
                    // runs where m_5776_ is false and m_20194_ is non-null.
                    Entity _ent = entity;
                    if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
                        _ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
                        _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
                        _ent.m_9236_().m_7654_(), _ent), "title @s times 10t 80t 10");
                    }
                    // Only a Player target gets the warning, which is sent with the flag true.
                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                     _player.m_5661_(Component.m_237113_("Survive. \u00a7b\u00a74Do not attempt combat."), (true));
                }
            });
            // This task runs 38 steps after the call and plays a single big_fall sound at volume 4
            // if the caster passes m_6084_.
            FathomlessMod.queueServerWork(36, () -> {
                if (sourceentity.m_6084_()) {
                    if (world instanceof Level _level) {
                        if (!_level.m_5776_()) {
                            _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.hostile.big_fall")), SoundSource.NEUTRAL, 4, 1);
                        } else {
                            _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.hostile.big_fall")), SoundSource.NEUTRAL, 4, 1, false);
                        }
                    }
                }
            });
            // This task runs 52 steps after the call. It plays the evoker ambient sound three
            // times at once, at pitches 0.5, 0.75 and 1, stacking into one layered cry.
            FathomlessMod.queueServerWork(50, () -> {
                if (sourceentity.m_6084_()) {
                    if (world instanceof Level _level) {
                        if (!_level.m_5776_()) {
                            _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 4, 0.5f);
                        } else {
                            _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 4, 0.5f, false);
                        }
                    }
                    if (world instanceof Level _level) {
                        if (!_level.m_5776_()) {
                            _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 4, 0.75f);
                        } else {
                            _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 4, 0.75f, false);
                        }
                    }
                    if (world instanceof Level _level) {
                        if (!_level.m_5776_()) {
                            _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 4, 1);
                        } else {
                            _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.ambient")), SoundSource.NEUTRAL, 4, 1, false);
                        }
                    }
                }
            });
            // This task has no m_6084_ check, so DATA_attacking is cleared 69 steps after the call
            // whether or not the caster still passes it.
            FathomlessMod.queueServerWork(67, () -> {
                if (sourceentity instanceof ArchbishopEntity _datEntSetL)
                 _datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, false);
            });
            // DATA_ignite clears 2202 steps after the call, the longest delay in the chain, again
            // without any m_6084_ check.
            FathomlessMod.queueServerWork(2200, () -> {
                if (sourceentity instanceof ArchbishopEntity _datEntSetL)
                 _datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_ignite, false);
            });
        });
    }
}
