/*
 * Runs gameplay reactions whenever a living entity is about to be attacked, using Forge's
 * LivingAttackEvent. The handler passes the event, the target's world and position, the target,
 * the attacker and the damage amount to execute. execute then runs a chain of independent checks
 * in a fixed order: the target's type, its worn armor set, active mob effects on either side, a
 * Muse held by the target, summon ownership and paintings. A single hit can trigger several of
 * these branches, and some branches cancel the event. Shared state lives only on the entities, on
 * their mob effects and on the Muse stack's NBT tag (parryTicks, resonance, tempo, overture).
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.BetrayedSummonEntity;
import com.valmerel.fathomless.entity.BloodOrbEntity;
import com.valmerel.fathomless.entity.DevotedShockwaveEntity;
import com.valmerel.fathomless.entity.ExecutionerEntity;
import com.valmerel.fathomless.entity.FacelessEntity;
import com.valmerel.fathomless.init.FathomlessModItems;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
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
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The annotation registers the static handler below with the event bus, so no instance of this
 * class is ever created.
 */
@Mod.EventBusSubscriber
public class EntityAttackedProcedure {
    @SubscribeEvent
    public static void onEntityAttacked(LivingAttackEvent event) {
        // The event object itself is passed on so that the cancelling branches in execute can act
        // on it. The attacker comes from event.getSource().m_7639_() and may be null; execute
        // handles that case.
        if (event != null && event.getEntity() != null) {
            execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(), event.getEntity(), event.getSource().m_7639_(), event.getAmount());
        }
    }

    /**
     * This entry point passes a null event, so every branch that cancels is skipped when it is
     * called this way. For example, a Faceless still takes the hit, although its dodge animation
     * and effects still run.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity,
            double amount) {
        execute(null, world, x, y, z, entity, sourceentity, amount);
    }

    /**
     * Each check below is its own if, except that the Crimson and Conquerer set checks form an
     * else-if pair. Cancelling the event does not return, so later branches still run on a
     * cancelled hit. For example, a dodging Faceless can still receive the Wrath bonus hit.
     */
    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity,
            Entity sourceentity, double amount) {
        // Any attack without an attacking entity stops here, before any branch runs. The Wrath
        // bonus hit further down depends on this check to avoid recursing.
        if (entity == null || sourceentity == null)
            return;
        // The blood orb is launched along the attacker's look vector scaled by 4. For example, a
        // look of (0, 0, 1) gives a velocity of (0, 0, 4). It also gets ALTERNATE_DAMAGE for 400
        // ticks at amplifier 0, with the ambient and visible flags both false.
        if (entity instanceof BloodOrbEntity) {
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), 400, 0, false, false));
            entity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 4D), (sourceentity.m_20154_().f_82480_ * 4D), (sourceentity.m_20154_().f_82481_ * 4D)));
            Vec3 _center = new Vec3(x, y, z);
            // The query box is the point (x, y, z) grown by 16 blocks in every direction, and the
            // predicate accepts everything. The result therefore includes the orb, the attacker
            // and non-living entities. Sorting nearest-first has no effect on the outcome, because
            // each living entity gets the same effect.
            List<Entity> _entfound = world
                    .m_6443_(Entity.class, new AABB(_center, _center).m_82400_(16.0), e -> true)
                    .stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
                    .toList();
            // Each living entity in range gets FLASH_EFFECT for 5 ticks, but only where its own
            // level's m_5776_ is false.
            for (Entity entityiterator : _entfound) {
                if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                    _entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.FLASH_EFFECT.get(), 5, 0, false, false));
            }
            // This two-branch sound pattern recurs throughout the file. When m_5776_ is false,
            // m_5594_ plays the sound with a null player; otherwise m_7785_ plays it at the
            // coordinates. A LevelAccessor that is not a Level plays nothing. Here the parry sound
            // plays at the attacker's position.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null,
                            BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.parry")),
                            SoundSource.NEUTRAL, 1, 1);
                } else {
                    _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.parry")),
                            SoundSource.NEUTRAL, 1, 1, false);
                }
            }
            // Only a ServerLevel spawns these particles: 150 of them at the attacker's position,
            // spread by 1 on each axis, with speed 0.05.
            if (world instanceof ServerLevel _level)
                _level.m_8767_(ParticleTypes.f_123810_, sourceentity.m_20185_(), sourceentity.m_20186_(),
                        sourceentity.m_20189_(), 150, 1, 1, 1, 0.05);
        }
        // A Faceless that is not attacking dodges every hit
        if (entity instanceof FacelessEntity
                && !(entity instanceof FacelessEntity _datEntW ? _datEntW.m_20088_()
                        .m_135370_(FacelessEntity.DATA_attacking) : false)) {
            // The dodge cancels the hit only when a real event was passed in; calls through the
            // public overload take the hit.
            if (event != null && event.isCancelable()) {
                event.setCanceled(true);
            }
            // Points the Faceless's eyes anchor at the attacker's position coordinates, so it
            // faces whoever struck it.
            entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()));
            // The Faceless gets MobEffects.f_19597_ for 10 ticks at amplifier 2, without
            // particles.
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 2, false, false));
            // The animation is first set to "empty" and then to a dodge name. The dodge name is
            // the prefix plus a random number from m_216271_ with bounds 1 and 8, for example
            // "animation.faceless.dodge3".
            if (entity instanceof FacelessEntity _datEntSetS)
                _datEntSetS.setAnimation("empty");
            if (entity instanceof FacelessEntity _datEntSetS)
                _datEntSetS.setAnimation("animation.faceless.dodge"
                        + Mth.m_216271_(RandomSource.m_216327_(), 1, 8));
            // The dodge sound plays at the attacker's position, not the Faceless's, using the same
            // two-branch pattern as above.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null,
                            BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.weak")),
                            SoundSource.NEUTRAL, 1, 1);
                } else {
                    _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.weak")),
                            SoundSource.NEUTRAL, 1, 1, false);
                }
            }
        }
        // Adds a second hit of amount × WRATH amplifier × 0.2, for example 10 × 2 × 0.2 = 4. At
        // amplifier 0 it deals 0. The source is built from a damage type alone, with no entity, so
        // the attack event this hit raises stops at the null attacker check and does not recurse.
        // The target's hurt cooldown is put back after it, so the blow itself still lands in full.
        if (sourceentity instanceof LivingEntity _livEntWrath && _livEntWrath.m_21023_(FathomlessModMobEffects.WRATH.get())) {
            int _prevInvulnerableTime = entity.f_19802_;
            entity.m_6469_(new DamageSource(
                            world.m_9598_().m_175515_(Registries.f_268580_)
                                    .m_246971_(DamageTypes.f_268631_)),
                    (float) (amount
                            * ((sourceentity instanceof LivingEntity _livEnt
                                    && _livEnt.m_21023_(FathomlessModMobEffects.WRATH.get())
                                            ? _livEnt.m_21124_(FathomlessModMobEffects.WRATH.get()).m_19564_()
                                            : 0)
                            * 0.2)));
            entity.f_19802_ = _prevInvulnerableTime;
        }
        // The Crimson set requires all four slots to hold Crimson pieces. A non-living target is
        // checked against the empty stack, so it never matches. Because the Conquerer check below
        // is an else-if, a full Crimson set never reaches it.
        if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
                        .m_41720_() == FathomlessModItems.CRIMSON_HELMET.get()
                && (entity instanceof LivingEntity _livEnt
                        ? _livEnt.m_6844_(EquipmentSlot.CHEST)
                        : ItemStack.f_41583_).m_41720_() == FathomlessModItems.CRIMSON_CHESTPLATE.get()
                && (entity instanceof LivingEntity _livEnt
                        ? _livEnt.m_6844_(EquipmentSlot.LEGS)
                        : ItemStack.f_41583_).m_41720_() == FathomlessModItems.CRIMSON_LEGGINGS.get()
                && (entity instanceof LivingEntity _livEnt
                        ? _livEnt.m_6844_(EquipmentSlot.FEET)
                        : ItemStack.f_41583_).m_41720_() == FathomlessModItems.CRIMSON_BOOTS.get()) {
            // WARFRONT stacks on each hit taken while the full set is worn; each new instance
            // lasts 160 ticks.
            if (entity instanceof LivingEntity _livEntWarfront
                    && _livEntWarfront.m_21023_(FathomlessModMobEffects.WARFRONT.get())) {
                // Below amplifier 5, the effect is re-added one level higher, so amplifier 3
                // becomes 4.
                if ((entity instanceof LivingEntity _livEnt
                                && _livEnt.m_21023_(FathomlessModMobEffects.WARFRONT.get())
                                ? _livEnt.m_21124_(FathomlessModMobEffects.WARFRONT.get()).m_19564_()
                                : 0) < 5) {
                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                        _entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.WARFRONT.get(), 160,
                                ((entity instanceof LivingEntity _livEnt
                                        && _livEnt.m_21023_(FathomlessModMobEffects.WARFRONT.get())
                                                ? _livEnt.m_21124_(FathomlessModMobEffects.WARFRONT.get())
                                                        .m_19564_()
                                                : 0) + 1)));
                } else {
                    // At amplifier 5 or above, the effect is set to 5 with a fresh 160-tick
                    // duration, so 5 is the ceiling.
                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                        _entity.m_7292_(
                                new MobEffectInstance(FathomlessModMobEffects.WARFRONT.get(), 160, 5));
                }
            } else {
                // The first hit without WARFRONT starts it at amplifier 0 and plays the resonate
                // sound at volume 2 at the target. Later stacks play no sound.
                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                    _entity.m_7292_(
                            new MobEffectInstance(FathomlessModMobEffects.WARFRONT.get(), 160, 0));
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                                ForgeRegistries.SOUND_EVENTS
                                        .getValue(new ResourceLocation(
                                                "block.amethyst_block.resonate")),
                                SoundSource.NEUTRAL, 2, 1);
                    } else {
                        _level.m_7785_(x, y, z,
                                ForgeRegistries.SOUND_EVENTS
                                        .getValue(new ResourceLocation("block.amethyst_block.resonate")),
                                SoundSource.NEUTRAL, 2, 1, false);
                    }
                }
            }
        } else if ((entity instanceof LivingEntity _livEnt
                ? _livEnt.m_6844_(EquipmentSlot.HEAD)
                : ItemStack.f_41583_).m_41720_() == FathomlessModItems.CONQUERER_HELMET.get()
                && (entity instanceof LivingEntity _livEnt
                        ? _livEnt.m_6844_(EquipmentSlot.CHEST)
                        : ItemStack.f_41583_).m_41720_() == FathomlessModItems.CRIMSON_CHESTPLATE.get()
                && (entity instanceof LivingEntity _livEnt
                        ? _livEnt.m_6844_(EquipmentSlot.LEGS)
                        : ItemStack.f_41583_).m_41720_() == FathomlessModItems.CRIMSON_LEGGINGS.get()
                && (entity instanceof LivingEntity _livEnt
                        ? _livEnt.m_6844_(EquipmentSlot.FEET)
                        : ItemStack.f_41583_).m_41720_() == FathomlessModItems.CRIMSON_BOOTS.get()) {
            // The Conquerer set swaps only the helmet and keeps the other three Crimson pieces. It
            // stacks WARFRONT exactly as the Crimson branch does, and adds an attacker mark below.
            if (entity instanceof LivingEntity _livEntWarfront
                    && _livEntWarfront.m_21023_(FathomlessModMobEffects.WARFRONT.get())) {
                if ((entity instanceof LivingEntity _livEnt
                                && _livEnt.m_21023_(FathomlessModMobEffects.WARFRONT.get())
                                ? _livEnt.m_21124_(FathomlessModMobEffects.WARFRONT.get()).m_19564_()
                                : 0) < 5) {
                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                        _entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.WARFRONT.get(), 160,
                                ((entity instanceof LivingEntity _livEnt
                                        && _livEnt.m_21023_(FathomlessModMobEffects.WARFRONT.get())
                                                ? _livEnt.m_21124_(FathomlessModMobEffects.WARFRONT.get())
                                                        .m_19564_()
                                                : 0) + 1)));
                } else {
                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                        _entity.m_7292_(
                                new MobEffectInstance(FathomlessModMobEffects.WARFRONT.get(), 160, 5));
                }
            } else {
                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                    _entity.m_7292_(
                            new MobEffectInstance(FathomlessModMobEffects.WARFRONT.get(), 160, 0));
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                                ForgeRegistries.SOUND_EVENTS
                                        .getValue(new ResourceLocation(
                                                "block.amethyst_block.resonate")),
                                SoundSource.NEUTRAL, 2, 1);
                    } else {
                        _level.m_7785_(x, y, z,
                                ForgeRegistries.SOUND_EVENTS
                                        .getValue(new ResourceLocation("block.amethyst_block.resonate")),
                                SoundSource.NEUTRAL, 2, 1, false);
                    }
                }
            }
            // The amplifier is read after this hit's update, so the stack just added counts. For
            // example, a wearer at amplifier 1 rises to 2 on this hit and marks the attacker with
            // EYES_ON_ME for 160 ticks on that same hit.
            if ((entity instanceof LivingEntity _livEnt
                            && _livEnt.m_21023_(FathomlessModMobEffects.WARFRONT.get())
                            ? _livEnt.m_21124_(FathomlessModMobEffects.WARFRONT.get()).m_19564_()
                            : 0) >= 2) {
                if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                    _entity.m_7292_(
                            new MobEffectInstance(FathomlessModMobEffects.EYES_ON_ME.get(), 160, 0));
            }
        }
        // The Executioner is pushed along the attacker's look vector scaled by 1.2, so a look of
        // (1, 0, 0) sets its velocity to (1.2, 0, 0). Its ALTERNATE_DAMAGE lasts 50 ticks.
        if (entity instanceof ExecutionerEntity) {
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), 50, 0, false, false));
            entity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.2), (sourceentity.m_20154_().f_82480_ * 1.2), (sourceentity.m_20154_().f_82481_ * 1.2)));
        }
        // A shockwave entity never takes an attack that arrives with an event, whatever its
        // attacker or amount.
        if (entity instanceof DevotedShockwaveEntity && event != null && event.isCancelable()) {
            event.setCanceled(true);
        }
        // Any entity type in the fathomless:invincible tag has its attacks cancelled. Attacks
        // without an attacking entity already returned at the null check, so those still go
        // through.
        if (entity.m_6095_()
                .m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:invincible")))
                && event != null && event.isCancelable()) {
            event.setCanceled(true);
        }
        // A target with THERE_BE_TREASURE heals a living attacker by 30% of the damage amount, by
        // setting its health to current health plus amount × 0.3. For example, health 12 and
        // amount 10 give 15.
        if (entity instanceof LivingEntity _livEntTreasure
                && _livEntTreasure.m_21023_(FathomlessModMobEffects.THERE_BE_TREASURE.get())) {
            if (sourceentity instanceof LivingEntity _entity)
                _entity.m_21153_((float)((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + amount * 0.3));
            if (world instanceof ServerLevel _level) {
                // One item of Items.f_42587_ spawns one block above the target with a pickup delay
                // of 20 ticks, only on a ServerLevel.
                ItemEntity entityToSpawn = new ItemEntity(_level, x, (y + 1), z, new ItemStack(Items.f_42587_));
                entityToSpawn.m_32010_(20);
                _level.m_7967_(entityToSpawn);
            }
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, BlockPos.m_274561_(x, y + 1, z),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.amethyst_block.resonate")),
                            SoundSource.NEUTRAL, 1, 1);
                } else {
                    _level.m_7785_(x, y + 1, z,
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.amethyst_block.resonate")),
                            SoundSource.NEUTRAL, 1, 1, false);
                }
            }
            // A second identical item spawns when the amount is at least 1. A 0.5 hit yields one
            // item, and any hit of 1 or more yields two.
            if (amount >= 1) {
                if (world instanceof ServerLevel _level) {
                    ItemEntity entityToSpawn = new ItemEntity(_level, x, (y + 1), z, new ItemStack(Items.f_42587_));
                    entityToSpawn.m_32010_(20);
                    _level.m_7967_(entityToSpawn);
                }
            }
        }
        // Muse parry: cancels the hit, builds resonance and counters the attacker
        if (entity instanceof LivingEntity _livEntMuse
                && _livEntMuse.m_21055_(FathomlessModItems.MUSE.get())
                && (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
                                .m_41720_() == FathomlessModItems.MUSE.get()
                                ? (entity instanceof LivingEntity _livEnt
                                        ? _livEnt.m_21205_()
                                        : ItemStack.f_41583_)
                                : (entity instanceof LivingEntity _livEnt
                                        ? _livEnt.m_21206_()
                                        : ItemStack.f_41583_)).m_41784_()
                                .m_128459_("parryTicks") > 0)) {
            // Throughout the Muse block, the stack used is the main-hand item if it is a Muse,
            // otherwise the off-hand item. A positive parryTicks in that stack's tag opens the
            // parry window, and a real event is cancelled.
            if (event != null && event.isCancelable()) {
                event.setCanceled(true);
            }
            (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
                            .m_41720_() == FathomlessModItems.MUSE.get()
                            ? (entity instanceof LivingEntity _livEnt
                                    ? _livEnt.m_21205_()
                                    : ItemStack.f_41583_) : (entity instanceof LivingEntity _livEnt
                                            ? _livEnt.m_21206_()
                                            : ItemStack.f_41583_)).m_41784_())
                                                    .m_128347_("parryTicks", 0);
            // parryTicks was zeroed just above, so one window parries exactly one hit. Resonance
            // rises by 1 only while it is below 3, so it goes 0, 1, 2, 3 and then stays at 3.
            if ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
                            .m_41720_() == FathomlessModItems.MUSE.get()
                            ? (entity instanceof LivingEntity _livEnt
                                    ? _livEnt.m_21205_()
                                    : ItemStack.f_41583_) : (entity instanceof LivingEntity _livEnt
                                            ? _livEnt.m_21206_()
                                            : ItemStack.f_41583_)).m_41784_())
                                                    .m_128459_("resonance") < 3) {
                (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
                                .m_41720_() == FathomlessModItems.MUSE.get()
                                ? (entity instanceof LivingEntity _livEnt
                                        ? _livEnt.m_21205_()
                                        : ItemStack.f_41583_) : (entity instanceof LivingEntity _livEnt
                                                ? _livEnt.m_21206_()
                                                : ItemStack.f_41583_)).m_41784_())
                                                        .m_128347_("resonance",
                                                                (((entity instanceof LivingEntity _livEnt
                                                                        ? _livEnt.m_21205_()
                                                                        : ItemStack.f_41583_)
                                                                                .m_41720_() == FathomlessModItems.MUSE.get()
                                                                                        ? (entity
                                                                                                instanceof LivingEntity _livEnt
                                                                                                        ? _livEnt.m_21205_()
                                                                                                        : ItemStack.f_41583_)
                                                                                        : (entity
                                                                                                instanceof LivingEntity _livEnt
                                                                                                        ? _livEnt.m_21206_()
                                                                                                        : ItemStack.f_41583_))
                                                                                                                .m_41784_()
                                                                                                                .m_128459_("resonance") + 1));
            }
            // The same Muse stack is fetched once more and takes one point of wear through
            // m_220157_. When that call returns true, the stack shrinks by one and m_41721_ sets
            // it to 0.
            ItemStack _setstack = ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == FathomlessModItems.MUSE.get()
                    ? (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
                    : (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_));
            if (_setstack.m_220157_(1, RandomSource.m_216327_(), null)) {
                _setstack.m_41774_(1);
                _setstack.m_41721_(0);
            }
            // Three sounds layer at volume 2 at the target's position: the parry sound, the shield
            // block sound and the amethyst resonate sound.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.parry")),
                            SoundSource.NEUTRAL, 2, 1);
                } else {
                    _level.m_7785_(x, y, z,
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.parry")),
                            SoundSource.NEUTRAL, 2, 1, false);
                }
            }
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")),
                            SoundSource.NEUTRAL, 2, 1);
                } else {
                    _level.m_7785_(x, y, z,
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")),
                            SoundSource.NEUTRAL, 2, 1, false);
                }
            }
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.amethyst_block.resonate")),
                            SoundSource.NEUTRAL, 2, 1);
                } else {
                    _level.m_7785_(x, y, z,
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.amethyst_block.resonate")),
                            SoundSource.NEUTRAL, 2, 1, false);
                }
            }
            // The defender gets RESONANCE for 20 ticks and MobEffects.f_19598_ for 40 ticks at
            // amplifier 1. The attacker gets MobEffects.f_19597_ for 20 ticks at amplifier 1.
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(
                        new MobEffectInstance(FathomlessModMobEffects.RESONANCE.get(), 20, 0));
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 40, 1));
            if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 1));
            // The defender's look vector is added to the attacker's current velocity, with the
            // vertical part halved. For example, a look of (0, 0.4, 0.9) adds (0, 0.2, 0.9).
            sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + entity.m_20154_().f_82479_), (sourceentity.m_20184_().m_7098_() + (entity.m_20154_().f_82480_ * 0.5)), (sourceentity.m_20184_().m_7094_() + entity.m_20154_().f_82481_)));
            // A ray from the defender's eye, 2 blocks along its view, clipped against block
            // outlines and ignoring fluids, places one RESONANCE_BLAST. The ray is cast three
            // times, once per coordinate, and each reads the integer block coordinates of the hit.
            if (world instanceof ServerLevel _level)
                _level.m_8767_(FathomlessModParticleTypes.RESONANCE_BLAST.get(),
                        entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
                                entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(2)),
                                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
                                .m_123341_(),
                        entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
                                entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(2)),
                                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
                                .m_123342_(),
                        entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
                                entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(2)),
                                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
                                .m_123343_(),
                        1, 0, 0, 0, 0);
            // The same ray is cast at 1.5 blocks to place 15 f_123810_ particles, spread by 0.15
            // on each axis with speed 0.2.
            if (world instanceof ServerLevel _level)
                _level.m_8767_(ParticleTypes.f_123810_,
                        entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
                                entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)),
                                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
                                .m_123341_(),
                        entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
                                entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)),
                                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
                                .m_123342_(),
                        entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
                                entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)),
                                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
                                .m_123343_(),
                        15, 0.15, 0.15, 0.15, 0.2);
            // A tempo above 1 counters with the full amount, using the fathomless:excise damage
            // type with the defender as the source entity. Because that source carries an entity,
            // the counter raises a new attack event on the attacker with the roles swapped.
            if ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
                            .m_41720_() == FathomlessModItems.MUSE.get()
                            ? (entity instanceof LivingEntity _livEnt
                                    ? _livEnt.m_21205_()
                                    : ItemStack.f_41583_) : (entity instanceof LivingEntity _livEnt
                                            ? _livEnt.m_21206_()
                                            : ItemStack.f_41583_)).m_41784_())
                                                    .m_128459_("tempo") > 1) {
                sourceentity.m_6469_(new DamageSource(
                                world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(
                                        ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:excise"))),
                                entity), (float) amount);
                // Overture applies only in the full counter. The attacker gets INTERNAL_HELLFLAME
                // for 40 ticks and m_20254_(2).
                if ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
                                .m_41720_() == FathomlessModItems.MUSE.get()
                                ? (entity instanceof LivingEntity _livEnt
                                        ? _livEnt.m_21205_()
                                        : ItemStack.f_41583_)
                                : (entity instanceof LivingEntity _livEnt
                                        ? _livEnt.m_21206_()
                                        : ItemStack.f_41583_)).m_41784_())
                                                        .m_128459_("overture") > 0) {
                    if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                        _entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.INTERNAL_HELLFLAME.get(), 40, 0));
                    sourceentity.m_20254_(2);
                }
            } else {
                // A tempo of 1 or less counters with half the amount, so a hit of 8 returns 4.
                sourceentity.m_6469_(new DamageSource(
                                world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(
                                        ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:excise"))),
                                entity), (float) (amount / 2D));
            }
            // Any tempo above 0 reaches this step, including a tempo of 1 that took the half
            // counter. Only a Player defender is affected, and the chosen Muse stack's item is
            // passed with 0 to the tracker from m_36335_.
            if ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
                            .m_41720_() == FathomlessModItems.MUSE.get()
                            ? (entity instanceof LivingEntity _livEnt
                                    ? _livEnt.m_21205_()
                                    : ItemStack.f_41583_) : (entity instanceof LivingEntity _livEnt
                                            ? _livEnt.m_21206_()
                                            : ItemStack.f_41583_)).m_41784_())
                                                    .m_128459_("tempo") > 0) {
                if (entity instanceof Player _plr) {
                    _plr.m_36335_().m_41524_((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
                            .m_41720_() == FathomlessModItems.MUSE.get()
                            ? (entity instanceof LivingEntity _livEnt
                                    ? _livEnt.m_21205_()
                                    : ItemStack.f_41583_)
                            : (entity instanceof LivingEntity _livEnt
                                    ? _livEnt.m_21206_()
                                    : ItemStack.f_41583_))).m_41720_(), 0);
                }
            }
        }
        // The summon's owner cannot hurt it unless sneaking. The owner gets the hint through
        // m_5661_ with the flag true, and the event is cancelled. Hits from non-owners, and from
        // an owner who is sneaking, go through.
        if (entity instanceof BetrayedSummonEntity && entity instanceof TamableAnimal _taImTam
                && sourceentity instanceof LivingEntity livingEntity
                && (_taImTam.m_21830_(livingEntity) && !sourceentity.m_6144_())) {
            if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
                _player.m_5661_(Component
                        .m_237113_("Attack while sneaking to attack your own summon!"), true);
            if (event != null && event.isCancelable()) {
                event.setCanceled(true);
            }
        }
        // A painting cannot be attacked by a living entity under DIVINE_INFLUENCE, but only when a
        // real, cancellable event was passed in.
        if (entity instanceof Painting && sourceentity instanceof LivingEntity
                && ((sourceentity instanceof LivingEntity _livEnt
                        && _livEnt.m_21023_(FathomlessModMobEffects.DIVINE_INFLUENCE.get()))
                        && event != null && event.isCancelable())) {
            event.setCanceled(true);
        }
    }
}
