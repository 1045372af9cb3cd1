/*
 * Plays out a timed sequence of pushes, hits and summons for the entity passed as sourceentity. It
 * first starts an animation, raises two BishopEntity flags and applies an effect, then queues one
 * outer task that queues five more. Those five are a whoosh, a forward push and a particle at a
 * ray's block hit; a strike on each eligible living entity around a freshly cast hit point; a
 * blast sound and three hell_beam summons around the source; and, last, the clearing of
 * DATA_attacking and then DATA_teleport. The steps share no state beyond the captured world and
 * sourceentity, and each step recasts its ray when it runs, so its target follows where the source
 * faces at that moment.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.BishopEntity;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Has no fields, so everything a call needs is carried by the lambdas it queues, and several calls
 * on one entity can overlap without sharing anything.
 */
public class BishopTeleportProcedure {

    public static void execute(LevelAccessor world, Entity sourceentity) {
        // A null source ends the call before anything is queued, since every later step reads from
        // it.
        if (sourceentity == null) {
            return;
        }

        // Only a BishopEntity has its animation set to "empty" first; any entity is then passed to
        // AnimationHandlerProcedure with 4.0 and the teleport animation name.
        if (sourceentity instanceof BishopEntity) {
            ((BishopEntity) sourceentity).setAnimation("empty");
        }
        AnimationHandlerProcedure.execute(world, sourceentity, 4.0, "animation.bishop.teleport");
        // Both flags are raised here. The tasks at inner delays 70 and 200 lower them, so a
        // BishopEntity stays flagged teleport for 130 after DATA_attacking is cleared. A source
        // that is not a BishopEntity skips both.
        if (sourceentity instanceof BishopEntity bishop)
            bishop.m_20088_().m_135381_(BishopEntity.DATA_attacking, true);
        if (sourceentity instanceof BishopEntity bishop)
            bishop.m_20088_().m_135381_(BishopEntity.DATA_teleport, true);
        // Runs only when m_5776_ is false on the source's own level. By the MobEffectInstance
        // constructor the effect has duration 70, amplifier 255, and is neither ambient nor
        // visible.
        if (sourceentity instanceof LivingEntity && !sourceentity.m_9236_().m_5776_())
            ((LivingEntity) sourceentity).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 70, 255, false, false));
        // Inner tasks are queued only when this outer one runs, so their delays stack on its 4:
        // counted from the call, the steps come at 20, 24, 43, 74 and 204. The three action steps
        // first check m_6084_ and do nothing when it is false, while the two flag resets run
        // regardless.
        FathomlessMod.queueServerWork(4, () -> {
            FathomlessMod.queueServerWork(16, () -> {
                if (sourceentity.m_6084_()) {
                    // The sound is played through one of two calls chosen by m_5776_: m_5594_ with
                    // a null player or m_7785_ at the same spot. A world that is not a Level plays
                    // no sound. The later sounds follow the same split.
                    if (world instanceof Level _level) {
                        if (!_level.m_5776_()) {
                            _level.m_5594_(null,
                                    BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(),
                                            sourceentity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS
                                            .getValue(new ResourceLocation("fathomless:sfx.whoosh")),
                                    SoundSource.NEUTRAL, 1, 1);
                        } else {
                            _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                                    ForgeRegistries.SOUND_EVENTS
                                            .getValue(new ResourceLocation("fathomless:sfx.whoosh")),
                                    SoundSource.NEUTRAL, 1, 1, false);
                        }
                    }
                    // Velocity is replaced, not added to: each of the three components of m_20154_
                    // is scaled by 0.75, so (0, 0, 1) gives (0, 0, 0.75).
                    sourceentity.m_20256_(
                            new Vec3((sourceentity.m_20154_().f_82479_ * 0.75),
                                    (sourceentity.m_20154_().f_82480_ * 0.75),
                                    (sourceentity.m_20154_().f_82481_ * 0.75)));
                    // Particle at the block hit by a 3-block ray from the eyes
                    if (world instanceof ServerLevel _level)
                        _level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.EMISSARY_SLASH.get()),
                                sourceentity.m_9236_()
                                        .m_45547_(new ClipContext(sourceentity.m_20299_(1f),
                                                sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
                                                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
                                        .m_82425_().m_123341_(),
                                sourceentity.m_9236_()
                                        .m_45547_(new ClipContext(sourceentity.m_20299_(1f),
                                                sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
                                                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
                                        .m_82425_().m_123342_(),
                                sourceentity.m_9236_()
                                        .m_45547_(new ClipContext(sourceentity.m_20299_(1f),
                                                sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
                                                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
                                        .m_82425_().m_123343_(),
                                1, 0, 0, 0, 0);
                }
            });
            // Runs 4 after the particle step, when the push above may already have moved the
            // source, so the ray is cast again and its hit can differ from where the particle
            // appeared.
            FathomlessMod.queueServerWork(20, () -> {
                if (sourceentity.m_6084_()) {
                    // As in the particle step, a new ClipContext is built for each of the three
                    // coordinates of _center.
                    final Vec3 _center = new Vec3(
                            (sourceentity.m_9236_()
                                    .m_45547_(new ClipContext(sourceentity.m_20299_(1f),
                                            sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
                                            ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
                                    .m_82425_().m_123341_()),
                            (sourceentity.m_9236_()
                                    .m_45547_(new ClipContext(sourceentity.m_20299_(1f),
                                            sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
                                            ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
                                    .m_82425_().m_123342_()),
                            (sourceentity.m_9236_()
                                    .m_45547_(new ClipContext(sourceentity.m_20299_(1f),
                                            sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
                                            ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
                                    .m_82425_().m_123343_()));
                    // Candidates are every Entity in a box built from _center alone and widened by
                    // 3.0, since the filter e -> true keeps all of them. They are sorted in
                    // ascending m_20238_ to _center, which only decides the order in which they
                    // are handled.
                    List<Entity> _entfound = world.m_6443_(Entity.class,
                                    new AABB(_center, _center).m_82400_(3.0), e -> true)
                            .stream()
                            .sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
                            .toList();
                    // Each candidate that passes the filter falls into exactly one of the three
                    // branches below. No branch stops the loop, so every candidate in the box is
                    // handled in the same tick.
                    for (Entity entityiterator : _entfound) {
                        // A candidate is struck only if it is not the source, is a LivingEntity,
                        // and its m_6095_ is not in the fathomless:undaunted_friends tag. The tag
                        // key is rebuilt for each candidate.
                        if ((entityiterator != sourceentity)
                                && (entityiterator instanceof LivingEntity)
                                && (!entityiterator.m_6095_()
                                .m_204039_(TagKey.m_203882_(Registries.f_256939_,
                                        new ResourceLocation("fathomless:undaunted_friends"))))) {
                            // Non-players get a burn sound, 8 damage through a command and a push.
                            // Players take one of the two branches further down, depending on the
                            // m_21254_ test.
                            if (!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer)) {
                                if (world instanceof Level _level) {
                                    if (!_level.m_5776_()) {
                                        // The burn sound plays at the target's position, not at
                                        // the source.
                                        _level.m_5594_(null,
                                                BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(),
                                                        entityiterator.m_20189_()),
                                                ForgeRegistries.SOUND_EVENTS
                                                        .getValue(new ResourceLocation("entity.generic.burn")),
                                                SoundSource.NEUTRAL, 1, 1);
                                    } else {
                                        _level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(),
                                                entityiterator.m_20189_(),
                                                ForgeRegistries.SOUND_EVENTS
                                                        .getValue(new ResourceLocation("entity.generic.burn")),
                                                SoundSource.NEUTRAL, 1, 1, false);
                                    }
                                }
                                // The command runs as the target at permission level 4, so @s is
                                // the target. The attacker is sourceentity, named by its UUID.
                                if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null) {
                                    entityiterator.m_20194_().m_129892_().m_230957_(
                                            new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(),
                                                    entityiterator.m_20155_(),
                                                    entityiterator.m_9236_() instanceof ServerLevel
                                                            ? (ServerLevel) entityiterator.m_9236_() : null,
                                                    4,
                                                    entityiterator.m_7755_().getString(),
                                                    entityiterator.m_5446_(),
                                                    entityiterator.m_9236_().m_7654_(), entityiterator),
                                            ("damage @s 8 minecraft:player_attack by " + sourceentity.m_20149_()));
                                }
                                // The target's velocity is set to the source's m_20154_ times 1.5,
                                // replacing whatever speed it had, so (1, 0, 0) throws it at (1.5,
                                // 0, 0) along the source's facing.
                                entityiterator.m_20256_(new Vec3(
                                        (sourceentity.m_20154_().f_82479_ * 1.5),
                                        (sourceentity.m_20154_().f_82480_ * 1.5),
                                        (sourceentity.m_20154_().f_82481_ * 1.5)));
                            } else if (((entityiterator instanceof LivingEntity _livEnt) && _livEnt.m_21254_())
                                    && (!((entityiterator instanceof Player _plrCldItm) && _plrCldItm
                                    .m_36335_().m_41519_(
                                            (entityiterator instanceof LivingEntity 
                                                    ? ((LivingEntity) entityiterator).m_21211_()
                                                    : ItemStack.f_41583_).m_41720_())))) {
                                // Reached by a player whose m_21254_ is true and whose m_21211_
                                // item is not caught by m_41519_ on its m_36335_. Such a player
                                // takes no damage, only the same 1.5 push, the shield sound and
                                // wear on that item.
                                entityiterator.m_20256_(new Vec3(
                                        (sourceentity.m_20154_().f_82479_ * 1.5),
                                        (sourceentity.m_20154_().f_82480_ * 1.5),
                                        (sourceentity.m_20154_().f_82481_ * 1.5)));
                                if (world instanceof Level _level) {
                                    if (!_level.m_5776_()) {
                                        // item.shield.block plays in place of the burn sound used
                                        // by the other two branches.
                                        _level.m_5594_(null,
                                                BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(),
                                                        entityiterator.m_20189_()),
                                                ForgeRegistries.SOUND_EVENTS
                                                        .getValue(new ResourceLocation("item.shield.block")),
                                                SoundSource.NEUTRAL, 1, 1);
                                    } else {
                                        _level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(),
                                                entityiterator.m_20189_(),
                                                ForgeRegistries.SOUND_EVENTS
                                                        .getValue(new ResourceLocation("item.shield.block")),
                                                SoundSource.NEUTRAL, 1, 1, false);
                                    }
                                }
                                // The stack is read again from m_21211_; the ItemStack.f_41583_
                                // fallback is not reached, because the loop already required a
                                // LivingEntity.
                                ItemStack _stktoremove = (entityiterator instanceof LivingEntity _livEntUse
                                        ? _livEntUse.m_21211_() : ItemStack.f_41583_);
                                // m_220157_ is asked about 1 with a new random source and a null
                                // third argument. Only when it returns true is the stack shrunk by
                                // one and m_41721_ called with 0.
                                if (_stktoremove.m_220157_(1, RandomSource.m_216327_(), null)) {
                                    _stktoremove.m_41774_(1);
                                    _stktoremove.m_41721_(0);
                                }
                                // The player's m_36335_ then gets m_41524_ with the same m_21211_
                                // item and 50. This is the same m_36335_ whose m_41519_ test
                                // guards this branch.
                                if ((entityiterator instanceof Player _player)) {
                                    _player.m_36335_().m_41524_((entityiterator instanceof LivingEntity 
                                            ? ((LivingEntity) entityiterator).m_21211_()
                                            : ItemStack.f_41583_).m_41720_(), 50);
                                }
                            } else {
                                // A player who fails the m_21254_ test gets the same burn sound
                                // and push as a non-player, but 6 damage instead of 8.
                                if (world instanceof Level _level) {
                                    if (!_level.m_5776_()) {
                                        _level.m_5594_(null,
                                                BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(),
                                                        entityiterator.m_20189_()),
                                                ForgeRegistries.SOUND_EVENTS
                                                        .getValue(new ResourceLocation("entity.generic.burn")),
                                                SoundSource.NEUTRAL, 1, 1);
                                    } else {
                                        _level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(),
                                                entityiterator.m_20189_(),
                                                ForgeRegistries.SOUND_EVENTS
                                                        .getValue(new ResourceLocation("entity.generic.burn")),
                                                SoundSource.NEUTRAL, 1, 1, false);
                                    }
                                }
                                // Same command as in the non-player branch, with @s bound to the
                                // player and 6 in place of 8. Its result is not checked, so the
                                // push below happens either way.
                                if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null) {
                                    entityiterator.m_20194_().m_129892_().m_230957_(
                                            new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(),
                                                    entityiterator.m_20155_(),
                                                    entityiterator.m_9236_() instanceof ServerLevel
                                                            ? (ServerLevel) entityiterator.m_9236_() : null,
                                                    4,
                                                    entityiterator.m_7755_().getString(),
                                                    entityiterator.m_5446_(),
                                                    entityiterator.m_9236_().m_7654_(), entityiterator),
                                            ("damage @s 6 minecraft:player_attack by " + sourceentity.m_20149_()));
                                }
                                entityiterator.m_20256_(new Vec3(
                                        (sourceentity.m_20154_().f_82479_ * 1.5),
                                        (sourceentity.m_20154_().f_82480_ * 1.5),
                                        (sourceentity.m_20154_().f_82481_ * 1.5)));
                            }
                        }
                    }
                }
            });
            // The blast sound plays at the source, then three hell_beam entities are summoned by
            // commands run as the source at permission level 4. Caret coordinates are local to the
            // stack's rotation: ^2 ^ ^ is two blocks to the left, ^-2 ^ ^ two to the right and ^ ^
            // ^2 two ahead.
            FathomlessMod.queueServerWork(39, () -> {
                if (sourceentity.m_6084_()) {
                    if (world instanceof Level _level) {
                        if (!_level.m_5776_()) {
                            _level.m_5594_(null,
                                    BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(),
                                            sourceentity.m_20189_()),
                                    ForgeRegistries.SOUND_EVENTS
                                            .getValue(new ResourceLocation("entity.firework_rocket.large_blast")),
                                    SoundSource.NEUTRAL, 1, 1);
                        } else {
                            _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                                    ForgeRegistries.SOUND_EVENTS
                                            .getValue(new ResourceLocation("entity.firework_rocket.large_blast")), SoundSource.NEUTRAL, 1,
                                    1, false);
                        }
                    }
                    // Each summon builds its own CommandSourceStack from the source's position and
                    // rotation, under the same m_5776_ and m_20194_ guard.
                    if (!sourceentity.m_9236_().m_5776_() && sourceentity.m_20194_() != null) {
                        sourceentity.m_20194_().m_129892_().m_230957_(
                                new CommandSourceStack(CommandSource.f_80164_, sourceentity.m_20182_(),
                                        sourceentity.m_20155_(),
                                        sourceentity.m_9236_() instanceof ServerLevel ? (ServerLevel) sourceentity.m_9236_() : null,
                                        4,
                                        sourceentity.m_7755_().getString(),sourceentity.m_5446_(),
                                        sourceentity.m_9236_().m_7654_(), sourceentity),
                                ("summon fathomless:hell_beam ^2 ^ ^"));
                    }
                    if (!sourceentity.m_9236_().m_5776_() && sourceentity.m_20194_() != null) {
                        sourceentity.m_20194_().m_129892_().m_230957_(
                                new CommandSourceStack(CommandSource.f_80164_, sourceentity.m_20182_(),
                                        sourceentity.m_20155_(),
                                        sourceentity.m_9236_() instanceof ServerLevel ? (ServerLevel) sourceentity.m_9236_() : null,
                                        4,
                                        sourceentity.m_7755_().getString(),sourceentity.m_5446_(),
                                        sourceentity.m_9236_().m_7654_(), sourceentity),
                                ("summon fathomless:hell_beam ^-2 ^ ^"));
                    }
                    if (!sourceentity.m_9236_().m_5776_() && sourceentity.m_20194_() != null) {
                        sourceentity.m_20194_().m_129892_().m_230957_(
                                new CommandSourceStack(CommandSource.f_80164_, sourceentity.m_20182_(),
                                        sourceentity.m_20155_(),
                                        sourceentity.m_9236_() instanceof ServerLevel ? (ServerLevel) sourceentity.m_9236_() : null,
                                        4,
                                        sourceentity.m_7755_().getString(),sourceentity.m_5446_(),
                                        sourceentity.m_9236_().m_7654_(), sourceentity),
                                ("summon fathomless:hell_beam ^ ^ ^2"));
                    }
                }
            });
            // This task and the next do not check m_6084_, so both flags are lowered even if the
            // source failed that check in the earlier steps.
            FathomlessMod.queueServerWork(70, () -> {
                if (sourceentity instanceof BishopEntity bishop)
                    bishop.m_20088_().m_135381_(BishopEntity.DATA_attacking, false);
            });
            FathomlessMod.queueServerWork(200, () -> {
                if (sourceentity instanceof BishopEntity bishop)
                    bishop.m_20088_().m_135381_(BishopEntity.DATA_teleport, false);
            });
        });
    }
}
