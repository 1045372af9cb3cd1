/*
 * Runs one slash combo for the Undaunted entity. It sets the attacker's synced animation and
 * attack flags, puts a mob effect on the attacker, and then schedules a chain of delayed server
 * tasks. Those tasks mix lunges with slash particles, two light sweeps that damage living entities
 * in a box ahead of the attacker, a warning cue, and a final heavier sweep that punishes shield
 * blocks. Each sweep casts a ray from the attacker's eyes along its view, centres a box on the
 * block the ray reaches, and visits the entities inside nearest first. The last two tasks clear
 * the flags set at the start, and every task between them first checks that the attacker is still
 * alive.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.UndauntedEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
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
 * Holds only a static entry point and keeps no state of its own, so each call works from the
 * entities it is given and the closures it schedules.
 */
public class UndauntedSlashBreakerProcedure {
	/**
	 * entity is the target that the attacker turns to face before the second sweep. sourceentity
	 * is the attacker: it moves, plays the sounds, and is named as the source of all damage. world
	 * decides whether sounds, particles and entity searches run.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		// Both entities are captured by the delayed tasks, so a null value would only fail later;
		// returning here means nothing is scheduled.
		if (entity == null || sourceentity == null)
			return;
		// A blank animation is set before the slash animation, so the slash is always applied as a
		// change from a different value, even when the previous combo left it in place.
		if (sourceentity instanceof UndauntedEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		if (sourceentity instanceof UndauntedEntity _datEntSetS)
			_datEntSetS.setAnimation("animation.undaunted.slash_breaker");
		// DATA_attacking and DATA_slashes are synced entity-data flags. Only the tasks at delays
		// 53 and 57 set them back to false, so they stay set until those tasks run.
		if (sourceentity instanceof UndauntedEntity _datEntSetS)
			_datEntSetS.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, true);
		if (sourceentity instanceof UndauntedEntity _datEntSetS)
			_datEntSetS.m_20088_().m_135381_(UndauntedEntity.DATA_slashes, true);
		// Applies a mob effect to the attacker on the server side only, for 56 ticks at amplifier
		// 4 (level 5), marked ambient and visible.
		if (sourceentity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
			_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int) 56, (int) 4, (true), (true)));
		// Every later step is nested inside this task, so each inner delay counts from when this
		// task runs rather than from the original call.
		FathomlessMod.queueServerWork(2, () -> {
			// First lunge: a whoosh sound, a forward push and a slash particle.
			FathomlessMod.queueServerWork(9, () -> {
				// If the attacker has died or been removed by the time this runs, the whole step
				// is skipped, including its sound.
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						// On the server, playSound with a null player sends the sound to everyone
						// nearby, while the client branch only plays it locally; every sound below
						// follows this pattern.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// Adds the look direction to the current velocity and scales the sum by 1.25.
					// For example, an attacker at rest looking along +X with look vector (1,0,0)
					// gets (0+1)*1.25 = 1.25 on X, and one already moving 0.5 on X gets
					// (0.5+1)*1.25 = 1.875.
					sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + sourceentity.m_20154_().f_82479_) * 1.25,
							(sourceentity.m_20184_().m_7098_() + sourceentity.m_20154_().f_82480_) * 1.25, (sourceentity.m_20184_().m_7094_() + sourceentity.m_20154_().f_82481_) * 1.25));
					// Spawns one particle, with zero spread and zero speed, at the block reached
					// by a 3-block ray from the eyes along the view that ignores fluids; if the
					// ray hits nothing, the block at the ray's end is used. The ray is cast once
					// for each coordinate, with the same inputs each time.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DAUNTING_SLASH.get()),
								sourceentity.m_9236_()
										.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123341_(),
								sourceentity.m_9236_()
										.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123342_(),
								sourceentity.m_9236_()
										.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123343_(),
								(int) 1, 0, 0, 0, 0);
				}
			});
			// First damaging sweep, one step after the first lunge, with a hurt sound at the
			// attacker.
			FathomlessMod.queueServerWork(10, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// The centre of the hit area is the corner of the block reached by a 2-block
					// eye ray. Block coordinates are integers, so an eye at (10.3, 65.6, 5.2)
					// looking along +Z with nothing in the way reaches block (10, 65, 7), and the
					// centre becomes (10.0, 65.0, 7.0).
					final Vec3 center = new Vec3(sourceentity.m_9236_()
							.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
							.m_82425_().m_123341_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_());
					// Growing the zero-size box by 3 on each side gives a 6-block cube: with
					// centre (10,65,7) it spans (7,62,4) to (13,68,10). Entities are visited
					// nearest first by squared distance to the centre, and the filter accepts
					// every entity.
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(center, center).m_82400_(3), e -> true).stream()
							.sorted(Comparator.comparingDouble(entcnd -> entcnd.m_20238_(center))).toList()) {
						// The attacker itself is skipped so it never hits itself, and entities
						// that are not living, such as dropped items, are ignored.
						if (entityiterator != sourceentity && entityiterator instanceof LivingEntity) {
							// Non-players take 25, with no blocking check. The command runs as the
							// victim at permission level 4. The attacker is sourceentity, named
							// by its UUID.
							if ((!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer))) {
								Entity _ent = entityiterator;
								// The command needs a server and a server-side level, so nothing
								// is run on the client or when no server is attached.
								if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
									_ent.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, new Vec3(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_()), _ent.m_20155_(),
													_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
													_ent.m_9236_().m_7654_(), _ent),
											("damage @s 25 minecraft:player_attack by " + sourceentity.m_20149_()));
							} else if (entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21254_()
									&& (!(entityiterator instanceof Player _plr42 && _plr42.m_36335_()
											.m_41519_(((entityiterator instanceof LivingEntity _livEnt2) ? _livEnt2.m_21211_() : ItemStack.f_41583_).m_41720_())))) {
								// Because the first branch already takes every living entity that
								// is not a player, this branch is reached only by blocking players
								// whose item in use is not on cooldown; these players take no
								// damage here and only hear the block sound.
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								// The item in use is the one held up to block. It loses 2
								// durability, and when the durability call reports that it broke,
								// the stack shrinks by one and its damage value is reset.
								ItemStack _is = ((entityiterator instanceof LivingEntity _livEnt3) ? _livEnt3.m_21211_() : ItemStack.f_41583_);
								if (_is.m_220157_(2, RandomSource.m_216327_(), null)) {
									_is.m_41774_(1);
									_is.m_41721_(0);
								}
								// Swings the off hand, whichever hand is actually holding the
								// blocking item.
								if (entityiterator instanceof LivingEntity _entity)
									_entity.m_21011_(InteractionHand.OFF_HAND, true);
							} else {
								// Players who are not blocking, or whose blocking item is on
								// cooldown, get a mob effect for 30 ticks at amplifier 1 and then
								// take 6 damage, far less than the 25 dealt to non-players.
								if (entityiterator instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
									_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19596_, (int) 30, (int) 1));
								Entity _ent = entityiterator;
								// Uses the same command pattern as the non-player branch: server
								// side only, run as the victim, with the attacker's UUID as the
								// source.
								if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
									_ent.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, new Vec3(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_()), _ent.m_20155_(),
													_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
													_ent.m_9236_().m_7654_(), _ent),
											("damage @s 6 minecraft:player_attack by " + sourceentity.m_20149_()));
							}
						}
					}
				}
			});
			// Second lunge, built the same way as the first: whoosh, a forward push of (velocity +
			// look) * 1.25, and a slash particle 3 blocks ahead.
			FathomlessMod.queueServerWork(16, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// The push adds to the current velocity, so any motion left over from the
					// first lunge is scaled up again; for example, a remaining X velocity of 0.4
					// plus look 1 gives (0.4+1)*1.25 = 1.75.
					sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + sourceentity.m_20154_().f_82479_) * 1.25,
							(sourceentity.m_20184_().m_7098_() + sourceentity.m_20154_().f_82480_) * 1.25, (sourceentity.m_20184_().m_7094_() + sourceentity.m_20154_().f_82481_) * 1.25));
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DAUNTING_SLASH.get()),
								sourceentity.m_9236_()
										.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123341_(),
								sourceentity.m_9236_()
										.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123342_(),
								sourceentity.m_9236_()
										.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123343_(),
								(int) 1, 0, 0, 0, 0);
				}
			});
			// Second damaging sweep.
			FathomlessMod.queueServerWork(19, () -> {
				if (sourceentity.m_6084_()) {
					// Turns the attacker's eyes toward the target's position before the ray is
					// cast, so this sweep's hit area is aimed at the target rather than wherever
					// the lunge left the attacker facing.
					sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// Uses the same 2-block ray and block-corner centre as the first sweep, now
					// computed after the turn.
					final Vec3 center = new Vec3(sourceentity.m_9236_()
							.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
							.m_82425_().m_123341_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_());
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(center, center).m_82400_(3), e -> true).stream()
							.sorted(Comparator.comparingDouble(entcnd -> entcnd.m_20238_(center))).toList()) {
						if (entityiterator != sourceentity && entityiterator instanceof LivingEntity) {
							// Non-players take 25 damage here too, in the same way as in the first
							// sweep.
							if ((!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer))) {
								Entity _ent = entityiterator;
								if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
									_ent.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, new Vec3(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_()), _ent.m_20155_(),
													_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
													_ent.m_9236_().m_7654_(), _ent),
											("damage @s 25 minecraft:player_attack by " + sourceentity.m_20149_()));
							} else if (entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21254_()
									&& (!(entityiterator instanceof Player _plr72 && _plr72.m_36335_()
											.m_41519_(((entityiterator instanceof LivingEntity _livEnt2) ? _livEnt2.m_21211_() : ItemStack.f_41583_).m_41720_())))) {
								// Blocking players whose item is not on cooldown hear the block
								// sound and lose 2 durability, as in the first sweep, and then
								// also get a cooldown.
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								ItemStack _is = ((entityiterator instanceof LivingEntity _livEnt3) ? _livEnt3.m_21211_() : ItemStack.f_41583_);
								if (_is.m_220157_(2, RandomSource.m_216327_(), null)) {
									_is.m_41774_(1);
									_is.m_41721_(0);
								}
								// Puts the item type in use on a 10-tick cooldown in the player's
								// cooldown tracker, a step the first sweep does not take.
								if (entityiterator instanceof Player _player)
									_player.m_36335_().m_41524_(((entityiterator instanceof LivingEntity _livEnt4) ? _livEnt4.m_21211_() : ItemStack.f_41583_).m_41720_(), 10);
								if (entityiterator instanceof LivingEntity _entity)
									_entity.m_21011_(InteractionHand.OFF_HAND, true);
							} else {
								// Same unblocked outcome as in the first sweep: a 30-tick effect
								// at amplifier 1, then 6 damage.
								if (entityiterator instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
									_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19596_, (int) 30, (int) 1));
								Entity _ent = entityiterator;
								if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
									_ent.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, new Vec3(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_()), _ent.m_20155_(),
													_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
													_ent.m_9236_().m_7654_(), _ent),
											("damage @s 6 minecraft:player_attack by " + sourceentity.m_20149_()));
							}
						}
					}
				}
			});
			// Warning cue: one alert particle 3 blocks above the attacker's feet, placed over the
			// x and z of the block reached by a 1.5-block eye ray, followed by a warning sound.
			// The final sweep is scheduled 10 units after this one.
			FathomlessMod.queueServerWork(30, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.PERIASTRON_ALERT.get()),
								sourceentity.m_9236_()
										.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(1.5)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123341_(),
								(sourceentity.m_20186_() + 3),
								sourceentity.m_9236_()
										.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(1.5)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123343_(),
								(int) 1, 0, 0, 0, 0);
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.warning")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.warning")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			// Plays two sounds together at the attacker, with no movement and no damage.
			FathomlessMod.queueServerWork(36, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			// Final and heaviest sweep.
			FathomlessMod.queueServerWork(40, () -> {
				if (sourceentity.m_6084_()) {
					// The centre comes from a 3-block ray, one block longer than the rays of the
					// earlier sweeps.
					final Vec3 center = new Vec3(sourceentity.m_9236_()
							.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
							.m_82425_().m_123341_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_());
					// Growing the box by 3.5 gives a 7-block cube: with centre (10,65,8) it spans
					// (6.5,61.5,4.5) to (13.5,68.5,11.5).
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(center, center).m_82400_(3.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(entcnd -> entcnd.m_20238_(center))).toList()) {
						if (entityiterator != sourceentity && entityiterator instanceof LivingEntity) {
							// Non-players take 35 damage in this sweep.
							if ((!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer))) {
								Entity _ent = entityiterator;
								if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
									_ent.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, new Vec3(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_()), _ent.m_20155_(),
													_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
													_ent.m_9236_().m_7654_(), _ent),
											("damage @s 35 minecraft:player_attack by " + sourceentity.m_20149_()));
							} else if (entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21254_()) {
								// Any blocking player reaches this branch, because unlike the
								// earlier sweeps there is no cooldown check. The item loses 10
								// durability, with the same shrink and reset when the durability
								// call reports that it broke.
								ItemStack _is = ((entityiterator instanceof LivingEntity _livEnt2) ? _livEnt2.m_21211_() : ItemStack.f_41583_);
								if (_is.m_220157_(10, RandomSource.m_216327_(), null)) {
									_is.m_41774_(1);
									_is.m_41721_(0);
								}
								// Sets an 80-tick cooldown on the item type in use, eight times
								// the cooldown of the second sweep.
								if (entityiterator instanceof Player _player)
									_player.m_36335_().m_41524_(((entityiterator instanceof LivingEntity _livEnt3) ? _livEnt3.m_21211_() : ItemStack.f_41583_).m_41720_(), 80);
								// Awards each remaining criterion of the fathomless:surprise
								// advancement; if the advancement is already done, nothing is
								// awarded.
								if (entityiterator instanceof ServerPlayer _player) {
									Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("fathomless:surprise"));
									AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
									if (!_ap.m_8193_()) {
										for (String criteria : _ap.m_8219_())
											_player.m_8960_().m_135988_(_adv, criteria);
									}
								}
								// Plays the shield-break and chain-equip sounds at the blocker's
								// position.
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								{
									// Blocking still costs 10 damage, dealt through the same
									// command pattern.
									Entity _ent = entityiterator;
									if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
										_ent.m_20194_().m_129892_().m_230957_(
												new CommandSourceStack(CommandSource.f_80164_, new Vec3(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_()), _ent.m_20155_(),
														_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
														_ent.m_9236_().m_7654_(), _ent),
												("damage @s 10 minecraft:player_attack by " + sourceentity.m_20149_()));
								}
								if (entityiterator instanceof LivingEntity _entity)
									_entity.m_21011_(InteractionHand.OFF_HAND, true);
							} else {
								// Players who are not blocking take no damage in this sweep; they
								// hear a whoosh and get a mob effect for 60 ticks at amplifier 0.
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								if (entityiterator instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
									_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19600_, (int) 60, (int) 0));
							}
						}
					}
				}
			});
			// Clears DATA_attacking unless the attacker has the mod's flash effect. Unlike the
			// earlier tasks, this one runs without an alive check.
			FathomlessMod.queueServerWork(53, () -> {
				if (!((sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get()))) && sourceentity instanceof UndauntedEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, false);
			});
			// Clears DATA_slashes with no condition beyond the type check, 4 units after the
			// attacking flag is cleared.
			FathomlessMod.queueServerWork(57, () -> {
				if (sourceentity instanceof UndauntedEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_slashes, false);
			});
		});
	}
}
