/*
 * Runs a cultist's two-hit sword combo entirely from delayed server tasks. The call starts the
 * animation, raises two synced flags and roots the cultist, then queues one task for tick 2. When
 * that task runs, it queues six timed steps and the flag reset, and their delays count from tick
 * 2. Each of the six steps first checks that the cultist is still alive, but the reset does not,
 * so the flags clear even if the cultist dies mid-combo. Both hit steps share the same victim
 * filter and the same three outcomes: a parry, a punishment for a cooling-down item, or a full hit
 * with knockback and bleeding.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.CultistEntity;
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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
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
 * Two sword swings in a row, each the shape of the single swing (lunge, slash, area hit) at 5 times
 * CULT_DAMAGE: first lunge at tick 9, hit at 14; second lunge at 19, hit at 24. DATA_attacking and
 * DATA_swings clear together at 42, or at 72 while the cultist has the f_19590_ effect.
 */
public class CultistDoubleSwingProcedure {
	/**
	 * A null entity returns at once. A non-cultist entity still runs every timed step, but it gets
	 * no animation reset and no flag writes.
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (sourceentity instanceof CultistEntity) {
			((CultistEntity) sourceentity).setAnimation("empty");
		}
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.cultist.double_swing");
		// DATA_attacking and DATA_swings are raised here and only the final queued task lowers
		// them, together, so both stay true for the whole combo, 42 or 72 ticks.
		if (sourceentity instanceof CultistEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_attacking, true);
		if (sourceentity instanceof CultistEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_swings, true);
		// Effect f_19597_ is added at amplifier 255 for 40 ticks with particles hidden, on the
		// server side only. It runs out at tick 40, two ticks before the shorter flag reset.
		if (sourceentity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
			_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int) 40, (int) 255, (false), (false)));
		// The outer task fires at tick 2 and only queues work, and each inner delay is added to
		// those 2 ticks. So 7 means tick 9, 12 means tick 14, 22 means tick 24, and the reset's 40
		// or 70 means tick 42 or 72.
		FathomlessMod.queueServerWork(2, () -> {
			// First lunge at tick 9. The horizontal velocity is replaced by the look direction's x
			// and z times 1.5, and the current vertical speed is kept. For example, a level look
			// due east (1, 0, 0) gives an x speed of 1.5.
			FathomlessMod.queueServerWork(7, () -> {
				if (sourceentity.m_6084_()) {
					sourceentity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.5), (sourceentity.m_20184_().m_7098_()), (sourceentity.m_20154_().f_82481_ * 1.5)));
					// On the server the sound is sent to nearby players with no one excluded; on a
					// client it plays only locally. Every sound in this file uses this same split.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			// Tick 12, two ticks before the first hit: the whoosh sound and the slash particle.
			FathomlessMod.queueServerWork(10, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// The slash particle goes at the integer block position where a ray 2 blocks
					// out from the eyes, along the look, ends or first meets a block outline.
					// Fluids do not stop the ray, and the particle sits on a block corner rather
					// than the exact end point.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DAUNTING_SLASH.get()),
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_(),
								1, 0, 0, 0, 0);
				}
			});
			// Tick 14, the first hit.
			FathomlessMod.queueServerWork(12, () -> {
				if (sourceentity.m_6084_()) {
					// The hit center is the block position of a 1.5-block eye ray, in whole-block
					// coordinates. For example, a ray ending inside block (10, 64, -3) centers the
					// search on the point (10, 64, -3), which is that block's lowest corner.
					Vec3 _center = new Vec3((sourceentity.m_9236_()
							.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5d)), ClipContext.Block.OUTLINE,
									ClipContext.Fluid.NONE, sourceentity))
							.m_82425_().m_123341_()),
							(sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5d)), ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_()),
							(sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5d)), ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_()));
					// The zero-size box at the center is grown by 2 on every side, giving a 4 by 4
					// by 4 search box. All entity types are collected and then sorted nearest
					// first by squared distance, which sets the order in which victims are
					// processed.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList();
					for (Entity entityiterator : _entfound) {
						// A victim must be a living entity other than the cultist, and its type
						// must not be in the fathomless:undaunted_friends tag. Items, projectiles
						// and tagged allies are passed over.
						if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity)
								&& !entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))) {
							// The parry branch needs a player who is blocking and whose in-use
							// item is not on cooldown. A blocking player whose item is on cooldown
							// falls to the next branch, and a blocking non-player goes to the last
							// branch and is hit in full.
							if ((entityiterator instanceof Player || entityiterator instanceof ServerPlayer) && (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false)
									&& !((entityiterator instanceof Player _plr ? _plr.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_()) : false))) {
								// a player blocking with an item that is not on cooldown takes no damage, but the item loses durability
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								// The wear lands on the item in use, the one doing the blocking,
								// at 1 point per swing. If that wear breaks it, the stack shrinks
								// by one and its damage value resets to 0.
								ItemStack _stkprov = (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_);
								if (_stkprov.m_220157_(1, RandomSource.m_216327_(), null)) {
									_stkprov.m_41774_(1);
									_stkprov.m_41721_(0);
								}
							} else if (entityiterator instanceof Player _plr && _plr.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_())) {
								// This branch is reached by any player whose in-use item is on
								// cooldown. It deals direct damage of type f_268566_ with no
								// attacker entity, at 5 times CULT_DAMAGE, for example 10 when
								// CULT_DAMAGE is 2.0, and this code adds no knockback or sweep
								// sound here.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), (float) (5 * ((Double) CommonConfigConfiguration.CULT_DAMAGE.get())));
								// Bleeding is applied by a command run as the victim, at the
								// victim's own position, with permission level 4. It runs only on
								// the server side and only when the victim has a server, and it
								// gives the effect for 5 seconds at amplifier 0.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), entityiterator.m_20155_(),
											entityiterator.m_9236_() instanceof ServerLevel ? (ServerLevel) entityiterator.m_9236_() : null, 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("effect give @s nexuslayer:bleeding 5 0 false"));
							} else {
								// Every other victim takes the full hit: any non-player, blocking
								// or not, and any player who is not blocking. The damage goes
								// through the damage command rather than a direct call, naming the
								// cultist by UUID as the attacker. With CULT_DAMAGE at 2.0 the
								// command reads "damage @s 10.0 minecraft:player_attack by"
								// followed by the UUID.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), entityiterator.m_20155_(),
											entityiterator.m_9236_() instanceof ServerLevel ? (ServerLevel) entityiterator.m_9236_() : null, 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("damage @s " + (5 * ((Double) CommonConfigConfiguration.CULT_DAMAGE.get())) + " minecraft:player_attack by " + sourceentity.m_20149_()));
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								// Knockback replaces the victim's velocity rather than adding to
								// it. It uses the cultist's look x and z times 0.5 and the look's
								// y unscaled, so a level look east gives (0.5, 0, 0).
								entityiterator.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 0.5), sourceentity.m_20154_().f_82480_, (sourceentity.m_20154_().f_82481_ * 0.5)));
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), entityiterator.m_20155_(),
											entityiterator.m_9236_() instanceof ServerLevel ? (ServerLevel) entityiterator.m_9236_() : null, 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("effect give @s nexuslayer:bleeding 5 0 false"));
							}
						}
					}
				}
			});
			// Second lunge at tick 19, weaker than the first: look x and z times 1.2, with the
			// vertical speed kept.
			FathomlessMod.queueServerWork(17, () -> {
				if (sourceentity.m_6084_()) {
					sourceentity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.2), (sourceentity.m_20184_().m_7098_()), (sourceentity.m_20154_().f_82481_ * 1.2)));
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			// Tick 22: the same whoosh and slash particle as at tick 12, recomputed from the
			// cultist's current position and look.
			FathomlessMod.queueServerWork(20, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DAUNTING_SLASH.get()),
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_(),
								1, 0, 0, 0, 0);
				}
			});
			// Tick 24, the second hit, using the same ray, the same 4-block box and the same
			// nearest-first order as tick 14.
			FathomlessMod.queueServerWork(22, () -> {
				if (sourceentity.m_6084_()) {
					Vec3 _center = new Vec3((sourceentity.m_9236_()
							.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5d)), ClipContext.Block.OUTLINE,
									ClipContext.Fluid.NONE, sourceentity))
							.m_82425_().m_123341_()),
							(sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5d)), ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_()),
							(sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5d)), ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_()));
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList();
					for (Entity entityiterator : _entfound) {
						if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity)
								&& !entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))) {
							// The same three-way split as the first hit: parry, cooldown
							// punishment, or full hit.
							if ((entityiterator instanceof Player || entityiterator instanceof ServerPlayer) && (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false)
									&& !((entityiterator instanceof Player _plr ? _plr.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_()) : false))) {
								// a player blocking with an item that is not on cooldown takes no damage, but the item loses durability
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								// The parry again wears the blocking item by 1, so two parried
								// swings cost 2 points in all.
								ItemStack _stkprov = (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_);
								if (_stkprov.m_220157_(1, RandomSource.m_216327_(), null)) {
									_stkprov.m_41774_(1);
									_stkprov.m_41721_(0);
								}
							} else if (entityiterator instanceof Player _plr && _plr.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_())) {
								// The same cooldown punishment as the first hit: 5 times
								// CULT_DAMAGE with no attacker, then bleeding.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), (float) (5 * ((Double) CommonConfigConfiguration.CULT_DAMAGE.get())));
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), entityiterator.m_20155_(),
											entityiterator.m_9236_() instanceof ServerLevel ? (ServerLevel) entityiterator.m_9236_() : null, 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("effect give @s nexuslayer:bleeding 5 0 false"));
							} else {
								// The same command damage as the first hit, again naming the
								// cultist's UUID.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), entityiterator.m_20155_(),
											entityiterator.m_9236_() instanceof ServerLevel ? (ServerLevel) entityiterator.m_9236_() : null, 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("damage @s " + (5 * ((Double) CommonConfigConfiguration.CULT_DAMAGE.get())) + " minecraft:player_attack by " + sourceentity.m_20149_()));
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								// The one difference from the first hit: the knockback uses 0.7 on
								// x and z instead of 0.5, while y stays the unscaled look y.
								entityiterator.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 0.7), sourceentity.m_20154_().f_82480_, (sourceentity.m_20154_().f_82481_ * 0.7)));
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), entityiterator.m_20155_(),
											entityiterator.m_9236_() instanceof ServerLevel ? (ServerLevel) entityiterator.m_9236_() : null, 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("effect give @s nexuslayer:bleeding 5 0 false"));
							}
						}
					}
				}
			});
			// Effect f_19590_ is tested when the outer task runs at tick 2, not when the combo
			// starts. With it, the flags clear at tick 72; without it, at tick 42.
			if (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19590_) : false) {
				FathomlessMod.queueServerWork(70, () -> {
					// Neither reset checks that the cultist is alive, so the flags are lowered
					// even on a dead cultist.
					if (sourceentity instanceof CultistEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_attacking, false);
					if (sourceentity instanceof CultistEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_swings, false);
				});
			} else {
				FathomlessMod.queueServerWork(40, () -> {
					if (sourceentity instanceof CultistEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_attacking, false);
					if (sourceentity instanceof CultistEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_swings, false);
				});
			}
		});
	}
}
