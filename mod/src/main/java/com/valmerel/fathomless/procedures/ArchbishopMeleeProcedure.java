/*
 * Runs the archbishop's timed melee swing on the entity passed in: it flags the entity as
 * attacking, plays the melee animation and roots it in place, then queues nested delayed tasks.
 * The delays count from the outer delay of 2, so the dash runs at 2+7=9, the slash particle at 12,
 * the hit at 14, clearing the attacking flag at 30 and clearing the melee flag at 62. The dash,
 * slash and hit tasks first check that the attacker is still alive. The two flag-clearing tasks
 * check nothing and always run.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;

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

public class ArchbishopMeleeProcedure {
	/**
	 * Does nothing when the attacker is null. Each step below casts the attacker separately, so a
	 * non-archbishop attacker still gets the effects and the hit, but none of the synced flags.
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		// Sets the animation to "empty" before the handler runs with the melee animation name.
		if (sourceentity instanceof ArchbishopEntity _datEntA)
			_datEntA.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.melee");
		// These three synced flags mark the attack for other code. Combo is cleared, attacking is
		// cleared in the task at 30 and melee in the task at 62.
		if (sourceentity instanceof ArchbishopEntity _entSetL)
			_entSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, (boolean) (true));
		if (sourceentity instanceof ArchbishopEntity _entSetL)
			_entSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_melee, (boolean) (true));
		if (sourceentity instanceof ArchbishopEntity _entSetL)
			_entSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_combo, (boolean) (false));
		// Applies an effect for 45 duration units at amplifier 255 with no ambient or visible
		// flag, on the server side only. This holds the attacker in place while the wind-up plays.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 45, 255, false, false));
		// Removes one effect from the attacker, on both sides.
		if (sourceentity instanceof LivingEntity _entity)
			_entity.m_21195_(MobEffects.f_19590_);
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(7, () -> {
				if (sourceentity.m_6084_()) {
					// The dash overwrites horizontal motion with 0.8 times the look vector's x and
					// z and keeps the current vertical speed. Looking due east (1,0,0) gives an x
					// speed of 0.8.
					sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 0.8, sourceentity.m_20184_().m_7098_(), sourceentity.m_20154_().f_82481_ * 0.8));
					if (world instanceof Level _level) {
						// A server level broadcasts the sound with no excluded player. A client
						// level plays it only locally. Each sound in this file uses this same pair
						// of calls.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			FathomlessMod.queueServerWork(10, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// Spawns one slash particle with zero spread and speed at the block hit by a
					// 3-block ray from the eyes along the view direction. Outlines count as solid
					// and fluids are ignored. On a miss the ray's end position is used. The same
					// ray is cast once for each coordinate.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.EMISSARY_SLASH.get()),
								(sourceentity.m_9236_()
										.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123341_()),
								(sourceentity.m_9236_()
										.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123342_()),
								(sourceentity.m_9236_()
										.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123343_()),
								1, 0.0, 0.0, 0.0, 0);
				}
			});
			FathomlessMod.queueServerWork(12, () -> {
				if (sourceentity.m_6084_()) {
					// hits everything around the block the archbishop looks at, up to 3 blocks ahead
					for (Entity entityiterator : world.m_6443_(Entity.class,
							new AABB(new Vec3((sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123341_()),
									(sourceentity.m_9236_()
											.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
											.m_82425_().m_123342_()),
									(sourceentity.m_9236_()
											.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
											.m_82425_().m_123343_())),
									new Vec3((sourceentity.m_9236_()
											.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
											.m_82425_().m_123341_()),
											(sourceentity.m_9236_()
													.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
															ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
													.m_82425_().m_123342_()),
											(sourceentity.m_9236_()
													.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
															ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
													.m_82425_().m_123343_())))
									.m_82400_(2.5), e -> true)
							.stream().sorted(Comparator.comparingDouble(entityNeedingSpawnedSorted -> entityNeedingSpawnedSorted.m_20238_((new Vec3((sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123341_()),
									(sourceentity.m_9236_()
											.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
											.m_82425_().m_123342_()),
									(sourceentity.m_9236_()
											.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
											.m_82425_().m_123343_()))))))
							.toList()) {
						// Skips the attacker itself, non-living entities and any entity whose type
						// carries the fathomless:undaunted_friends tag.
						if (entityiterator != sourceentity) {
							if (entityiterator instanceof LivingEntity) {
								if (!entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))) {
									// Non-players take 7 damage and are thrown along the
									// attacker's look vector. The look vector's x and z are scaled
									// by 1.2 and its y is used as is, replacing the target's own
									// motion.
									if (!((entityiterator instanceof Player) || (entityiterator instanceof ServerPlayer))) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1,
														1);
											} else {
												_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1,
														1, false);
											}
										}
										// A fresh damage source is built from the level's
										// damage-type registry on every hit.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), (float) 7);
										entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.2, sourceentity.m_20154_().f_82480_, sourceentity.m_20154_().f_82481_ * 1.2));
									} else {
										// Reached only for players. This branch needs the player
										// to be blocking with a used item that is not on cooldown.
										// The "not a player" alternative cannot hold here.
										if ((entityiterator instanceof LivingEntity _livEnt1 && _livEnt1.m_21254_())
												&& (!(entityiterator instanceof Player _cooldownEntity)
														|| !_cooldownEntity.m_36335_().m_41519_(
																(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_()))) {
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1);
												} else {
													_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1, false);
												}
											}
											// A guarding player still takes the 7-damage hit. The
											// held item is then put on a 100-unit cooldown, so a
											// second swing within that time falls to the unguarded
											// branch.
											entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), (float) 7);
											if (entityiterator instanceof Player _player)
												_player.m_36335_().m_41524_(
														(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_(), (int) (100));
											{
												// This is the stack the player is currently using,
												// so the changes below act on the player's held item
												// directly.
												ItemStack _ist =
														entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_;
												// Deals 2 durability damage with no player credited.
												// When this breaks the item, the stack is shrunk by
												// one and its damage value reset to 0.
												if (_ist.m_220157_(2, RandomSource.m_216327_(), null)) {
													_ist.m_41774_(1);
													_ist.m_41721_(0);
												}
											}
											entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.2, sourceentity.m_20154_().f_82480_, sourceentity.m_20154_().f_82481_ * 1.2));
										} else {
											// Players who are not blocking, or whose item is on
											// cooldown, take only 1 damage plus the same
											// knockback.
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
												} else {
													_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
												}
											}
											entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), (float) 1);
											entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.2, sourceentity.m_20154_().f_82480_, sourceentity.m_20154_().f_82481_ * 1.2));
										}
									}
								}
							}
						}
					}
				}
			});
			// Runs whether or not the attacker is alive, so the flag is cleared even after death.
			FathomlessMod.queueServerWork(28, () -> {
				if (sourceentity instanceof ArchbishopEntity _entSetL)
					_entSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, (boolean) (false));
			});
			// Melee stays set until well after attacking is cleared, 62 against 30 from the start.
			FathomlessMod.queueServerWork(60, () -> {
				if (sourceentity instanceof ArchbishopEntity _entSetL)
					_entSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_melee, (boolean) (false));
			});
		});
	}
}
