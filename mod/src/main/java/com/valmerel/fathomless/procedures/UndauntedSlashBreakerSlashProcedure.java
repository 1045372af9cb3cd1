/*
 * Runs a long melee attack for an UndauntedEntity. It starts an animation and two data flags at
 * once, then queues timed server tasks through FathomlessMod.queueServerWork that play sounds,
 * push the attacker forward, spawn particles and HELL_BEAM entities, and hit every living entity
 * near points found by clipping along sourceentity.m_20252_(1). Every inner task is queued inside
 * one outer task with delay 2, so their delays of 9, 10, 20, 25, 27, 28, 40, 42, 60 and 64 count
 * from when that outer task runs. There are two ordinary slashes, at 10 and 42, that a raised
 * shield can block, and a breaker slash at 27 that shatters a raised shield instead. The first
 * eight inner tasks re-check sourceentity.m_6084_() before acting, and the last two clear the
 * DATA_attacking and DATA_slashes flags set at the start.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.UndauntedEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only the static execute entry point and keeps no state between calls, so overlapping calls
 * on the same entity each queue their own full set of tasks.
 */
public class UndauntedSlashBreakerSlashProcedure {
	/**
	 * Clips always run on sourceentity.m_9236_(), while the entity searches, sounds and HELL_BEAM
	 * spawns go through world. The two should be the same level for hits and spawns to line up
	 * with the clip points.
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		// The queued lambdas capture sourceentity and dereference it with no further null checks,
		// so a null source must stop here before anything is queued.
		if (sourceentity == null)
			return;
		// Setting "empty" first and the slash animation second makes the stored animation value
		// change on every call, even when the previous attack left the same slash animation in
		// place.
		if (sourceentity instanceof UndauntedEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		if (sourceentity instanceof UndauntedEntity _datEntSetS)
			_datEntSetS.setAnimation("animation.undaunted.slash_breaker_slash");
		// Both flags are set true here and cleared only by the tasks at 60 and 64, so they stay
		// true for the whole attack window.
		if (sourceentity instanceof UndauntedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, true);
		if (sourceentity instanceof UndauntedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_slashes, true);
		// Gives the attacker itself f_19597_ with duration 61 and amplifier 255, both booleans
		// true, but only when m_5776_() on its own level is false.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 61, 255, true, true));
		// Inner tasks are queued only when this outer task runs, so each inner delay adds to this
		// 2. For example, the breaker slash lands at 2 + 27 = 29 after the call.
		FathomlessMod.queueServerWork(2, () -> {
			// First lunge: a whoosh sound, a forward push and one DAUNTING_SLASH particle 3 along
			// the clip.
			FathomlessMod.queueServerWork(9, () -> {
				// Each timed task stops here if sourceentity.m_6084_() is now false, so an
				// attacker that has stopped meanwhile does nothing more; the tasks at 60 and 64
				// have no such check.
				if (sourceentity.m_6084_()) {
					// Sound pattern used throughout the file. When the Level's m_5776_() is false,
					// m_5594_ plays the sound at the entity's block position with a null first
					// argument; otherwise m_7785_ plays it at the exact coordinates. A world that
					// is not a Level plays nothing.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1,
									1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1,
									1, false);
						}
					}
					// Each component of the new velocity is (m_20184_() + m_20154_()) × 1.25, so
					// the push builds on any motion already present. For example, x components of
					// 0.2 and 0.6 give (0.2 + 0.6) × 1.25 = 1.0.
					sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + sourceentity.m_20154_().f_82479_) * 1.25,
							(sourceentity.m_20184_().m_7098_() + sourceentity.m_20154_().f_82480_) * 1.25,
							(sourceentity.m_20184_().m_7094_() + sourceentity.m_20154_().f_82481_) * 1.25));
					// The particle point comes from a clip running from m_20299_(1) to that point
					// plus m_20252_(1) scaled by 3. It uses outline block shapes, ignores fluids
					// and ignores sourceentity. The hit's m_82425_() supplies x, y and z, each
					// read from a fresh but identical clip.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) FathomlessModParticleTypes.DAUNTING_SLASH.get(), sourceentity.m_9236_()
								.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
								.m_82425_().m_123341_(),
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_(),
								1, 0, 0, 0, 0);
				}
			});
			// First ordinary slash: a hurt sound, then knockback and damage for every living
			// entity other than the attacker near a point 2 along the clip.
			FathomlessMod.queueServerWork(10, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// The hit centre comes from a clip of length 2, not 3, so this slash is
					// centred closer to the attacker than the particle drawn one step earlier.
					Vec3 _center = new Vec3(
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_());
					// The predicate accepts every entity, and the filtering happens in the loop
					// below. comparingDouble on m_20238_(_center) visits entities in ascending
					// order of that value, so sounds and damage happen in that order.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// Skips the attacker itself, which can fall inside its own search box, and
						// any entity that is not a LivingEntity.
						if (entityiterator != sourceentity && entityiterator instanceof LivingEntity) {
							// Knockback replaces the target's velocity with
							// sourceentity.m_20154_() times 1.5 and ignores the target's own
							// motion; for example, a component of 0.8 becomes 1.2. It runs before
							// the shield test, so players who block are still pushed.
							entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.5, sourceentity.m_20154_().f_82480_ * 1.5, sourceentity.m_20154_().f_82481_ * 1.5));
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.poof")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.poof")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							// Players go through the shield test. Every other living entity falls
							// to the else branch and takes a flat 25 with no way to block.
							if (entityiterator instanceof Player || entityiterator instanceof ServerPlayer) {
								// A raised shield that is not on cooldown blocks the hit
								if (entityiterator instanceof LivingEntity _entity && _entity.m_21254_()
										&& (entityiterator instanceof Player _plr ? _plr.m_36335_()
												.m_41519_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_()) : false) == false) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1,
													false);
										}
									}
									{
										// Blocking wears the stack from m_21211_() through
										// m_220157_ with amount 2, against 10 at the breaker
										// slash. When that call returns true, the stack goes
										// through m_41774_(1) and m_41721_(0).
										ItemStack _ist = (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_);
										if (_ist.m_220157_(2, RandomSource.m_216327_(), null)) {
											_ist.m_41774_(1);
											_ist.m_41721_(0);
										}
									}
									// Always passes OFF_HAND, whichever hand actually holds the
									// stack read from m_21211_().
									if (entityiterator instanceof LivingEntity _entity1)
										_entity1.m_21011_(InteractionHand.OFF_HAND, true);
								} else {
									// Reached by a player whose shield is down or whose shield
									// item is on cooldown. That player gets f_19596_ for duration
									// 30 at amplifier 1 and then 6 damage, well below the 25 dealt
									// to non-players.
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 1));
									// Damage goes through a command run as the target, at its
									// position, with permission level 4, credited to sourceentity.
									if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
										entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(),
												entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel ? (ServerLevel) entityiterator.m_9236_() : null, 4,
												entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
												"damage @s 6 minecraft:player_attack by " + sourceentity.m_20149_());
								}
							} else {
								// Non-player targets take 25 through the same command form,
								// whatever they hold.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
											entityiterator.m_9236_() instanceof ServerLevel ? (ServerLevel) entityiterator.m_9236_() : null, 4,
											entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											"damage @s 25 minecraft:player_attack by " + sourceentity.m_20149_());
							}
						}
					}
				}
			});
			// Warning for the breaker slash: a PERIASTRON_ALERT particle and a warning sound, 7
			// before the hit at 27.
			FathomlessMod.queueServerWork(20, () -> {
				if (sourceentity.m_6084_()) {
					// x and z come from a clip of length 1.5, but y is sourceentity.m_20186_() + 3
					// rather than the clip's value, which raises the particle above the attacker.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) FathomlessModParticleTypes.PERIASTRON_ALERT.get(), sourceentity.m_9236_()
								.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(1.5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
								.m_82425_().m_123341_(),
								sourceentity.m_20186_() + 3,
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(1.5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_(),
								1, 0, 0, 0, 0);
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.warning")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.warning")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			// Plays two sounds together, a sweep and a hurt, 2 before the breaker damage.
			FathomlessMod.queueServerWork(25, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			// Breaker slash: its centre is 3 along the clip and there is no knockback, unlike the
			// ordinary slashes.
			FathomlessMod.queueServerWork(27, () -> {
				if (sourceentity.m_6084_()) {
					Vec3 _center = new Vec3(
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_());
					// The box uses 3.5 instead of the 3 used by the ordinary slashes, so this hit
					// reaches a little wider around a centre that is farther out.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator != sourceentity && entityiterator instanceof LivingEntity) {
							// Unlike the ordinary slashes, the shield test here checks no
							// cooldown, so a raised shield that is already on cooldown is still
							// struck. Only players take this branch.
							if (entityiterator instanceof Player || entityiterator instanceof ServerPlayer) {
								// The breaker slash shatters a raised shield and puts it on cooldown
								if (entityiterator instanceof LivingEntity _entity && _entity.m_21254_()) {
									{
										// Wear here uses amount 10, five times the 2 used when a
										// shield blocks an ordinary slash.
										ItemStack _ist = (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_);
										if (_ist.m_220157_(10, RandomSource.m_216327_(), null)) {
											_ist.m_41774_(1);
											_ist.m_41721_(0);
										}
									}
									// While this cooldown of 120 lasts, the ordinary slash at 42
									// sees the shield item on cooldown. It then treats the player
									// as unblocked and applies f_19596_ and 6 damage.
									if (entityiterator instanceof Player _plr)
										_plr.m_36335_().m_41524_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_(), 120);
									// Only a ServerPlayer gets fathomless:surprise. Unless
									// _ap.m_8193_() is already true, each name from _ap.m_8219_()
									// is passed to m_135988_.
									if (entityiterator instanceof ServerPlayer _player) {
										Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("fathomless:surprise"));
										AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
										if (!_ap.m_8193_()) {
											for (String criteria : _ap.m_8219_())
												_player.m_8960_().m_135988_(_adv, criteria);
										}
									}
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1,
													false);
										}
									}
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, 1,
													false);
										}
									}
									// Even with the shield shattered, the player takes 10 damage,
									// dealt after the break and chain sounds.
									if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
										entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(),
												entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel ? (ServerLevel) entityiterator.m_9236_() : null, 4,
												entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
												"damage @s 10 minecraft:player_attack by " + sourceentity.m_20149_());
									if (entityiterator instanceof LivingEntity _entity1)
										_entity1.m_21011_(InteractionHand.OFF_HAND, true);
								} else {
									// A player without a raised shield takes no damage from the
									// breaker slash. They only hear a whoosh and get f_19600_ for
									// duration 60 at amplifier 0.
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1,
													1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1,
													1, false);
										}
									}
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 0));
								}
							} else {
								// Non-players take 35 here, the largest single hit in the attack.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(),
											entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel ? (ServerLevel) entityiterator.m_9236_() : null, 4,
											entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											"damage @s 35 minecraft:player_attack by " + sourceentity.m_20149_());
							}
						}
					}
				}
			});
			// Spawns five HELL_BEAM entities at clip lengths 3, 5, 7, 9 and 11, one step after the
			// breaker damage. Each spawn takes x and z from its own pair of clips and y from
			// sourceentity.m_20186_(), so all five share the attacker's height.
			FathomlessMod.queueServerWork(28, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = FathomlessModEntities.HELL_BEAM.get().m_262496_(_level,
								BlockPos.m_274561_(
										sourceentity.m_9236_()
												.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
														ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
												.m_82425_().m_123341_(),
										sourceentity.m_20186_(),
										sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()),
								MobSpawnType.MOB_SUMMONED);
						// The spawn result is null-checked before the rotation calls. m_146922_,
						// m_5618_ and m_5616_ all get a constant 90f, so every beam gets the same
						// angles whichever way the attacker faces.
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_(90f);
							entityToSpawn.m_5618_(90f);
							entityToSpawn.m_5616_(90f);
						}
					}
					if (world instanceof ServerLevel _level) {
						// Same spawn with clip length 5; when nothing blocks the clip, the beam
						// points are 2 apart.
						Entity entityToSpawn = FathomlessModEntities.HELL_BEAM.get().m_262496_(_level,
								BlockPos.m_274561_(
										sourceentity.m_9236_()
												.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(5)),
														ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
												.m_82425_().m_123341_(),
										sourceentity.m_20186_(),
										sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(5)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_(90f);
							entityToSpawn.m_5618_(90f);
							entityToSpawn.m_5616_(90f);
						}
					}
					if (world instanceof ServerLevel _level) {
						// Third beam, clip length 7.
						Entity entityToSpawn = FathomlessModEntities.HELL_BEAM.get().m_262496_(_level,
								BlockPos.m_274561_(
										sourceentity.m_9236_()
												.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(7)),
														ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
												.m_82425_().m_123341_(),
										sourceentity.m_20186_(),
										sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(7)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_(90f);
							entityToSpawn.m_5618_(90f);
							entityToSpawn.m_5616_(90f);
						}
					}
					if (world instanceof ServerLevel _level) {
						// Fourth beam, clip length 9.
						Entity entityToSpawn = FathomlessModEntities.HELL_BEAM.get().m_262496_(_level,
								BlockPos.m_274561_(
										sourceentity.m_9236_()
												.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(9)),
														ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
												.m_82425_().m_123341_(),
										sourceentity.m_20186_(),
										sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(9)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_(90f);
							entityToSpawn.m_5618_(90f);
							entityToSpawn.m_5616_(90f);
						}
					}
					if (world instanceof ServerLevel _level) {
						// Farthest beam, clip length 11.
						Entity entityToSpawn = FathomlessModEntities.HELL_BEAM.get().m_262496_(_level,
								BlockPos.m_274561_(
										sourceentity.m_9236_()
												.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(11)),
														ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
												.m_82425_().m_123341_(),
										sourceentity.m_20186_(),
										sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(11)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_(90f);
							entityToSpawn.m_5618_(90f);
							entityToSpawn.m_5616_(90f);
						}
					}
				}
			});
			// Second lunge, 31 after the first, using the same formula. Because it adds the
			// current m_20184_(), any motion the attacker still has makes this push larger.
			FathomlessMod.queueServerWork(40, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + sourceentity.m_20154_().f_82479_) * 1.25,
							(sourceentity.m_20184_().m_7098_() + sourceentity.m_20154_().f_82480_) * 1.25,
							(sourceentity.m_20184_().m_7094_() + sourceentity.m_20154_().f_82481_) * 1.25));
				}
			});
			// Second ordinary slash, matching the one at 10: centre 2 along the clip, box 3,
			// knockback, shield test, 6 damage to players and 25 to others.
			FathomlessMod.queueServerWork(42, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// The centre is recomputed from the attacker's pose at this moment, so the
					// lunge at 40 shifts where this slash lands.
					Vec3 _center = new Vec3(
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_());
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator != sourceentity && entityiterator instanceof LivingEntity) {
							// A player whose shield the breaker slash put on cooldown fails the
							// test below and is hit as if unblocked.
							if (entityiterator instanceof Player || entityiterator instanceof ServerPlayer) {
								// A raised shield that is not on cooldown blocks the hit
								if (entityiterator instanceof LivingEntity _entity && _entity.m_21254_()
										&& (entityiterator instanceof Player _plr ? _plr.m_36335_()
												.m_41519_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_()) : false) == false) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1,
													false);
										}
									}
									{
										// Same wear amount of 2 as in the first ordinary slash.
										ItemStack _ist = (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_);
										if (_ist.m_220157_(2, RandomSource.m_216327_(), null)) {
											_ist.m_41774_(1);
											_ist.m_41721_(0);
										}
									}
									if (entityiterator instanceof LivingEntity _entity1)
										_entity1.m_21011_(InteractionHand.OFF_HAND, true);
								} else {
									// Same unblocked result as at 10: f_19596_ for 30 at amplifier
									// 1, then 6 damage.
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 1));
									if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
										entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(),
												entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel ? (ServerLevel) entityiterator.m_9236_() : null, 4,
												entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
												"damage @s 6 minecraft:player_attack by " + sourceentity.m_20149_());
								}
							} else {
								// Non-players again take 25, so one that stays in range through
								// all three slashes takes 25 + 35 + 25 = 85 in total.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(),
											entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel ? (ServerLevel) entityiterator.m_9236_() : null, 4,
											entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											"damage @s 25 minecraft:player_attack by " + sourceentity.m_20149_());
							}
						}
					}
				}
			});
			// Clears DATA_attacking unless m_21023_ reports FLASH_EFFECT on sourceentity. In that
			// case the flag stays true, and nothing else in this procedure clears it.
			FathomlessMod.queueServerWork(60, () -> {
				if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get()) : false))) {
					if (sourceentity instanceof UndauntedEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, false);
				}
			});
			// Last task, 4 after the one above. It clears DATA_slashes on any UndauntedEntity with
			// no m_6084_ check, so the flag is reset even if the attacker stopped earlier.
			FathomlessMod.queueServerWork(64, () -> {
				if (sourceentity instanceof UndauntedEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_slashes, false);
			});
		});
	}
}
