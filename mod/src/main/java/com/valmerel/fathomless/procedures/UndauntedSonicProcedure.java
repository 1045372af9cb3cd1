/*
 * Runs the Undaunted's sonic boom. The call sets its animation and data flags and gives it two
 * effects right away, then queues timed server work that plays a warning, fires the boom and later
 * clears the flags. The boom samples a ray from the Undaunted's eyes one block at a time and hits
 * each living entity near a sample at most once per boom. A hit takes one of three forms: a
 * config-scaled hit on non-players when a switch is on, a shield block, or a heavier hit plus an
 * effect.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.UndauntedEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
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

public class UndauntedSonicProcedure {
	/**
	 * The Undaunted's ranged move, picked when the target is 16 to 28 away: it holds still, then
	 * fires a sonic boom along its line of sight that hits everything near each block of the line.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		// Both entities are needed, because the queued tasks play the boom at entity's position
		// and act from sourceentity throughout.
		if (entity == null || sourceentity == null)
			return;
		// "empty" first, so the sonic animation is always set from a different value.
		if (sourceentity instanceof UndauntedEntity) {
			((UndauntedEntity) sourceentity).setAnimation("empty");
		}
		if (sourceentity instanceof UndauntedEntity) {
			((UndauntedEntity) sourceentity).setAnimation("animation.undaunted.sonic_boom");
		}
		// Both flags stay set until the last two tasks clear them, so an earlier call's clear task
		// can clear them while a later call is still under way.
		if (sourceentity instanceof UndauntedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, true);
		if (sourceentity instanceof UndauntedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_sonic_boom, true);
		// Amplifier 255 for 30 ticks, neither ambient nor visible, so it shows no particles.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 255, false, false));
		// This effect lasts 35 ticks from the call, which covers the boom at 22.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), 35, 0, (true), (true)));
		// Inner delays count from when this outer task runs: the warning at 7, the boom at 22,
		// the attacking flag at 42 and the sonic flag at 302 after the call.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(5, () -> {
				// The check reads sourceentity when the task runs, not when it was queued, so a
				// change in those 7 ticks skips the warning.
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							// The sound is played at sourceentity's block position as read at run
							// time, since it may have moved since the call.
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.warning")), SoundSource.HOSTILE, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.warning")), SoundSource.HOSTILE, 1, 1, false);
						}
					}
				}
			});
			FathomlessMod.queueServerWork(20, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							// Volume 3, against 1 for the warning, so the boom carries farther.
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.sonic_boom")), SoundSource.HOSTILE, 3, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.sonic_boom")), SoundSource.HOSTILE, 3, 1, false);
						}
					}
					// The boom is played a second time at entity's position, since the target can
					// be up to 28 away from the Undaunted.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.sonic_boom")), SoundSource.HOSTILE, 3, 1);
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.sonic_boom")), SoundSource.HOSTILE, 3, 1, false);
						}
					}
					// One sample point per block, from 2 to 30 ahead of the eyes, so the boom reaches
					// past the farthest target that can trigger it (28).
					for (int index0 = 0; index0 < 29; index0++) {
						// Values 0 to 28 of index0 give distances 2 to 30.
						final double distance = 2 + index0;
						// Each sample is a fresh clip from the eyes that stops at the first block
						// outline and ignores fluids, so past a wall every later sample lands on
						// that wall's block and the boom goes no further.
						BlockPos _pos = sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
								sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(distance)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
								.m_82425_();
						// Despite its name this is the block's lowest corner, not its middle:
						// block (10, 64, -3) gives (10.0, 64.0, -3.0).
						Vec3 _center = new Vec3(_pos.m_123341_(), _pos.m_123342_(), _pos.m_123343_());
						if (world instanceof ServerLevel _level)
							_level.m_8767_(FathomlessModParticleTypes.UNDAUNTED_SONIC_BOOM.get(), _center.f_82479_, _center.f_82480_, _center.f_82481_, 1, 0, 0, 0, 0);
						// A zero-size box grown by 1.5 each way is 3 by 3 by 3 around that corner,
						// and every entity in it is taken, nearest first.
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							// The sample boxes overlap, so the short invulnerability keeps one
							// target from being hit at several points of the same boom.
							if (entityiterator != sourceentity && entityiterator instanceof LivingEntity
									&& !(entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get()))) {
								// The effect goes on before the damage, so later samples of this
								// boom skip the entity even if the damage command fails.
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 20, 0, false, false));
								// Non-players take 25 times UNDAUNT_DAMAGE with no shield check
								// while UNDAUNT_ENTITYBONUS is on, so a setting of 2 gives 50.
								// Players, and non-players with the bonus off, go on to the shield
								// check.
								if (!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer) && CommonConfigConfiguration.UNDAUNT_ENTITYBONUS.get()) {
									damage(entityiterator, sourceentity, 25 * CommonConfigConfiguration.UNDAUNT_DAMAGE.get());
								} else if (entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21254_()
										&& !(entityiterator instanceof Player _plr && _plr.m_36335_().m_41519_(_livEnt.m_21211_().m_41720_()))) {
									// A raised shield that is not cooling down takes the boom: it
									// is worn, put on cooldown, and the holder takes 2.
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									ItemStack _ist = _livEnt.m_21211_();
									// Wear of 5 is applied with a fresh random source, and the two
									// follow-up changes to the stack are made only when that call
									// returns true.
									if (_ist.m_220157_(5, RandomSource.m_216327_(), null)) {
										_ist.m_41774_(1);
										_ist.m_41721_(0);
									}
									if (entityiterator instanceof Player _plr)
										_plr.m_36335_().m_41524_(_livEnt.m_21211_().m_41720_(), 40);
									_livEnt.m_21011_(InteractionHand.OFF_HAND, true);
									// A flat 2 that UNDAUNT_DAMAGE does not scale.
									damage(entityiterator, sourceentity, 2);
								} else {
									// Unshielded targets get a 60-tick effect at amplifier 0
									// before the damage.
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 0));
									// Ten times UNDAUNT_DAMAGE, so a setting of 1.5 gives 15.
									damage(entityiterator, sourceentity, 10 * CommonConfigConfiguration.UNDAUNT_DAMAGE.get());
								}
							}
						}
					}
				}
			});
			// This task runs whether or not the boom fired, and it reads sourceentity's effects
			// when it runs.
			FathomlessMod.queueServerWork(40, () -> {
				// With FLASH_EFFECT active the attacking flag stays set, as in the other moves.
				if (!(sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get()))) {
					if (sourceentity instanceof UndauntedEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, false);
				}
			});
			// The sonic flag outlives the attacking flag by 260 ticks, so it stays set long after
			// the boom.
			FathomlessMod.queueServerWork(300, () -> {
				if (sourceentity instanceof UndauntedEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_sonic_boom, false);
			});
		});
	}

	/**
	 * Runs the damage command as the target at permission level 4, crediting the attacker.
	 */
	private static void damage(Entity target, Entity attacker, double amount) {
		// Nothing runs client-side or without the target's server reference. The source sits at
		// the target with the target as its entity, so @s picks the target. The amount prints as a
		// double, so 25 times 2 becomes "damage @s 50.0 minecraft:sonic_boom by " followed by the
		// attacker's string.
		if (!target.m_9236_().m_5776_() && target.m_20194_() != null)
			target.m_20194_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, target.m_20182_(), target.m_20155_(), target.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4,
							target.m_7755_().getString(), target.m_5446_(), target.m_9236_().m_7654_(), target),
					"damage @s " + amount + " minecraft:sonic_boom by " + attacker.m_20149_());
	}
}
