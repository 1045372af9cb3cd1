/*
 * Drives a three-slash melee attack for the attacker passed to execute, spread out over time
 * through FathomlessMod.queueServerWork. The method first sets the attacker's animation, its two
 * UndauntedHuntingEntity data flags and a potion effect on itself. It then queues one outer task,
 * which queues eight more at delays 9 through 60. Three lunge steps push the attacker along its
 * look vector and spawn a DAUNTING_SLASH particle. Each is followed one or two steps later by a
 * hit step that damages or staggers everything in a box in front of it. The last two tasks clear
 * the flags in turn.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.UndauntedEntity;
import com.valmerel.fathomless.entity.UndauntedHuntingEntity;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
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

public class UndauntedEviscerateProcedure {

	/**
	 * Returns at once when sourceentity is null. Every later step in the queued lambdas captures
	 * both world and sourceentity, so they act on the same attacker and level that were passed in
	 * here. The caller must pass the level the attacker lives in, because sounds, particles and
	 * the entity query go through world while the ray casts go through sourceentity.m_9236_().
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		// The animation is set to "empty" and then straight to the slash animation, so the value
		// always passes through a different name before the slash one, even when the slash
		// animation was already set.
		if (sourceentity instanceof UndauntedEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		if (sourceentity instanceof UndauntedEntity _datEntSetS)
			_datEntSetS.setAnimation("animation.undaunted.slashes");
		// Both flags are set to true here. DATA_attacking is set back to false by the task at
		// delay 50 and DATA_eviscerate by the task at delay 60, so eviscerate stays true for 10
		// more steps than attacking.
		if (sourceentity instanceof UndauntedHuntingEntity _entity)
			_entity.m_20088_().m_135381_(UndauntedHuntingEntity.DATA_attacking, true);
		if (sourceentity instanceof UndauntedHuntingEntity _entity)
			_entity.m_20088_().m_135381_(UndauntedHuntingEntity.DATA_eviscerate, true);
		// Adds effect f_19597_ to the attacker for 37 ticks at amplifier 4, with the ambient and
		// visible flags both true. This only happens when m_5776_ is false, and non-living
		// attackers skip it.
		if (sourceentity instanceof LivingEntity _entity) {
			if (!_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 37, 4, true, true));
		}

		// Three slashes: each one lunges forward with a particle, then hits everything in front of the attacker
		FathomlessMod.queueServerWork(2, () -> {
			// These inner delays are passed only when the outer task (delay 2) runs, so they count
			// from that moment. The slashes come in pairs: a lunge at 9 and hit at 10, a lunge at
			// 22 and hit at 24, then a lunge at 35 and hit at 36.
			FathomlessMod.queueServerWork(9, () -> {
				// Each queued step checks m_6084_ on the attacker again, so a slash whose attacker
				// fails that check later does nothing, while steps queued after it still run and
				// make their own check.
				if (sourceentity.m_6084_()) {
					// The whoosh sound goes through m_5594_ with a null player when m_5776_ is
					// false, and through m_7785_ otherwise. Either way it plays at the attacker's
					// position, with volume 1 and pitch 1.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// The new velocity is the old velocity plus the look vector, scaled by 1.25 on
					// each axis. For example, an attacker at rest looking straight along +x with
					// look (1, 0, 0) gets (1.25, 0, 0). One already moving at 0.5 along x gets
					// (1.5 × 1.25) = 1.875. The vertical term also uses the look's y, so looking
					// up or down lifts or drops the attacker.
					sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + sourceentity.m_20154_().f_82479_) * 1.25, (sourceentity.m_20184_().m_7098_() + sourceentity.m_20154_().f_82480_) * 1.25,
							(sourceentity.m_20184_().m_7094_() + sourceentity.m_20154_().f_82481_) * 1.25));
					// The particle is placed by a ClipContext ray from the eye position along the
					// view vector scaled to length 3. The ray stops at block outlines and ignores
					// fluids. The integer coordinates of the clip result's block position are
					// used. The ray is cast once for each axis, and since nothing moves in
					// between, all three casts agree. The velocity set above does not move the
					// attacker before this runs, so the ray starts from the same place.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DAUNTING_SLASH.get()),
								(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE,
										ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123341_(),
								(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE,
										ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123342_(),
								(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE,
										ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123343_(),
								1, 0, 0, 0, 0);
				}
			});
			// The first hit runs one step after the first lunge. It replays the hurt sound at the
			// attacker and then applies damage to everything near a point in front of it.
			FathomlessMod.queueServerWork(10, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// The hit center comes from the same kind of ray as the particle, but with
					// length 2 instead of 3. It snaps to the integer block coordinates of the clip
					// result. A wall closer than 2 blocks pulls the center back to the wall.
					Vec3 _center = new Vec3((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
							ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123341_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
									ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123342_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
									ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123343_());
					// The zero-size box at the center is grown by 3 on every side, giving a
					// 6-block cube. For example, center (10, 64, 5) gives the box from (7, 61, 2)
					// to (13, 67, 8). The predicate accepts every entity. Sorting by squared
					// distance to the center only sets the order in which targets are processed,
					// nearest first. The list is built before the loop, so damage dealt inside it
					// does not change which entities are visited.
					for (Entity entityiterator : world.m_6443_(Entity.class, (new AABB(_center, _center)).m_82400_(3), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList()) {
						// The attacker itself may fall inside its own box and is skipped here.
						if (entityiterator != sourceentity) {
							// Every non-player entity in the box, living or not, gets the
							// 25-damage command. Players take the else branch, where m_21254_
							// decides between shield wear and the 6-damage hit.
							if (!(entityiterator instanceof Player || entityiterator instanceof ServerPlayer)) {
								Entity entity = entityiterator;
								// Damage is dealt by a /damage command run as the target at
								// permission level 4. It runs on the server only, and only when a
								// server is present. The attacker credited is the source entity,
								// named by its UUID.
								if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
									entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _level ? _level : null,
											4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "damage @s 25 minecraft:player_attack by " + sourceentity.m_20149_());
							} else {
								// When a player passes m_21254_, no damage command runs for them.
								// Instead the shield block sound plays at the player's position,
								// and the item they hold through m_21211_ is worn down.
								if (entityiterator instanceof LivingEntity _entity && _entity.m_21254_()) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									// The instanceof test always succeeds here, because the branch
									// condition already matched LivingEntity, so
									// ItemStack.f_41583_ is never the chosen value.
									ItemStack itemstackCurrent = null;
									itemstackCurrent = (((entityiterator instanceof LivingEntity _livEnt) ? _livEnt.m_21211_() : ItemStack.f_41583_));
									// The first hit passes 2 to m_220157_, while the second and
									// third pass 1. When that call returns true, the stack is
									// shrunk by 1 and its damage value is reset to 0.
									if (itemstackCurrent.m_220157_(2, RandomSource.m_216327_(), null)) {
										itemstackCurrent.m_41774_(1);
										itemstackCurrent.m_41721_(0);
									}
								} else {
									// A player who fails the m_21254_ check gets effect f_19596_
									// for 30 ticks at amplifier 1 before the damage. This happens
									// only where m_5776_ is false.
									if (entityiterator instanceof LivingEntity _entity) {
										if (!_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 1));
									}
									// Players hit this way take 6 damage, while non-players take
									// 25. The command runs as the target at permission level 4, in
									// the same way as the 25-damage command, and is credited to
									// the attacker's UUID.
									Entity entity = entityiterator;
									if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
										entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _level ? _level : null,
												4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "damage @s 6 minecraft:player_attack by " + sourceentity.m_20149_());
								}
							}
						}
					}
				}
			});
			// The second lunge works the same way as the first, 13 steps after it. The velocity is
			// built from whatever velocity the attacker has at that moment, so leftover speed from
			// the first lunge is added in and scaled again.
			FathomlessMod.queueServerWork(22, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + sourceentity.m_20154_().f_82479_) * 1.25, (sourceentity.m_20184_().m_7098_() + sourceentity.m_20154_().f_82480_) * 1.25,
							(sourceentity.m_20184_().m_7094_() + sourceentity.m_20154_().f_82481_) * 1.25));
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DAUNTING_SLASH.get()),
								(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
										sourceentity))).m_82425_().m_123341_(),
								(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
										sourceentity))).m_82425_().m_123342_(),
								(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
										sourceentity))).m_82425_().m_123343_(),
								1, 0, 0, 0, 0);
				}
			});
			// The second hit uses the same box and branches as the first, but with the attacker's
			// facing and position at this later step. One target standing in all three boxes can
			// be hit three times.
			FathomlessMod.queueServerWork(24, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					Vec3 _center = new Vec3((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
							ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123341_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
									ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123342_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
									ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123343_());
					for (Entity entityiterator : world.m_6443_(Entity.class, (new AABB(_center, _center)).m_82400_(3), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList()) {
						if (entityiterator != sourceentity) {
							if (!(entityiterator instanceof Player || entityiterator instanceof ServerPlayer)) {
								Entity entity = entityiterator;
								if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
									entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _level ? _level : null,
											4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "damage @s 25 minecraft:player_attack by " + sourceentity.m_20149_());
							} else {
								if (entityiterator instanceof LivingEntity _entity && _entity.m_21254_()) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									ItemStack itemstackCurrent = null;
									itemstackCurrent = (((entityiterator instanceof LivingEntity _livEnt) ? _livEnt.m_21211_() : ItemStack.f_41583_));
									// The wear passed here is 1, half of the 2 used by the first
									// hit.
									if (itemstackCurrent.m_220157_(1, RandomSource.m_216327_(), null)) {
										itemstackCurrent.m_41774_(1);
										itemstackCurrent.m_41721_(0);
									}
								} else {
									if (entityiterator instanceof LivingEntity _entity) {
										if (!_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 1));
									}
									Entity entity = entityiterator;
									if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
										entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _level ? _level : null,
												4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "damage @s 6 minecraft:player_attack by " + sourceentity.m_20149_());
								}
							}
						}
					}
				}
			});
			// The third lunge comes 13 steps after the second and repeats the same velocity and
			// particle logic.
			FathomlessMod.queueServerWork(35, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + sourceentity.m_20154_().f_82479_) * 1.25, (sourceentity.m_20184_().m_7098_() + sourceentity.m_20154_().f_82480_) * 1.25,
							(sourceentity.m_20184_().m_7094_() + sourceentity.m_20154_().f_82481_) * 1.25));
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DAUNTING_SLASH.get()),
								(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
										sourceentity))).m_82425_().m_123341_(),
								(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
										sourceentity))).m_82425_().m_123342_(),
								(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
										sourceentity))).m_82425_().m_123343_(),
								1, 0, 0, 0, 0);
				}
			});
			// The third and last hit matches the second, wear 1 included, and comes one step after
			// its lunge.
			FathomlessMod.queueServerWork(36, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					Vec3 _center = new Vec3((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
							ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123341_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
									ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123342_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
									ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123343_());
					for (Entity entityiterator : world.m_6443_(Entity.class, (new AABB(_center, _center)).m_82400_(3), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList()) {
						if (entityiterator != sourceentity) {
							if (!(entityiterator instanceof Player || entityiterator instanceof ServerPlayer)) {
								Entity entity = entityiterator;
								if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
									entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _level ? _level : null,
											4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "damage @s 25 minecraft:player_attack by " + sourceentity.m_20149_());
							} else {
								if (entityiterator instanceof LivingEntity _entity && _entity.m_21254_()) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									ItemStack itemstackCurrent = null;
									itemstackCurrent = (((entityiterator instanceof LivingEntity _livEnt) ? _livEnt.m_21211_() : ItemStack.f_41583_));
									if (itemstackCurrent.m_220157_(1, RandomSource.m_216327_(), null)) {
										itemstackCurrent.m_41774_(1);
										itemstackCurrent.m_41721_(0);
									}
								} else {
									if (entityiterator instanceof LivingEntity _entity) {
										if (!_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 1));
									}
									Entity entity = entityiterator;
									if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
										entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _level ? _level : null,
												4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "damage @s 6 minecraft:player_attack by " + sourceentity.m_20149_());
								}
							}
						}
					}
				}
			});
			// This runs 14 steps after the last hit, if the attacker is still an
			// UndauntedHuntingEntity, and does not check m_6084_. So the flag is cleared whatever
			// became of the attacker.
			FathomlessMod.queueServerWork(50, () -> {
				if (sourceentity instanceof UndauntedHuntingEntity _entity)
					_entity.m_20088_().m_135381_(UndauntedHuntingEntity.DATA_attacking, false);
			});
			// This runs last, 10 steps after DATA_attacking is cleared, and like that step it has
			// no m_6084_ check. It returns the eviscerate flag to false and leaves the animation
			// as set at the start.
			FathomlessMod.queueServerWork(60, () -> {
				if (sourceentity instanceof UndauntedHuntingEntity _entity)
					_entity.m_20088_().m_135381_(UndauntedHuntingEntity.DATA_eviscerate, false);
			});
		});
	}
}
