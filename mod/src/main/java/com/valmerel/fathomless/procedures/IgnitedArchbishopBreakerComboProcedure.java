/*
 * Runs the Archbishop's breaker combo. It starts the combo animation, raises three combo flags on
 * the entity, applies three hidden effects to it and then queues a timed sequence of server work.
 * An outer task with delay 2 nests six more tasks whose delays (10, 14, 16, 28, 60, 120) count on
 * top of it. Together they give a dash with a sound, a whoosh, one area hit and the staged
 * clearing of the flags. Every task reuses the captured world and sourceentity. The dash, whoosh
 * and hit tasks first check that the entity is still alive, but the flag-clearing tasks do not.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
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

public class IgnitedArchbishopBreakerComboProcedure {
	/**
	 * Returns at once on a null source. A source that is not an Archbishop still gets the
	 * animation call, the effects, the dash and the hit, but no flag changes.
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (sourceentity instanceof ArchbishopEntity) {
			((ArchbishopEntity) sourceentity).setAnimation("empty");
		}
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.breaker_combo");
		// The three flags are set together here but cleared at different times below: attacking
		// after 2+28, combo_inbetween after 2+60, and combo after 2+120, and that last one only
		// conditionally.
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, (boolean) (true));
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo_inbetween, (boolean) (true));
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo, (boolean) (true));
		// Effects are added only when the entity's level is not client side. Each has amplifier
		// 255 and is hidden (both booleans false), and their durations of 26, 60 and 15 let them
		// lapse at separate times.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 26, 255, false, false));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 60, 255, false, false));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ASHES.get(), 15, 255, false, false));
		// Inner delays count from when this outer task runs, so the hit task fires 2 + 16 = 18
		// units after the call.
		com.valmerel.fathomless.FathomlessMod.queueServerWork(2, () -> {
			com.valmerel.fathomless.FathomlessMod.queueServerWork(10, () -> {
				if (sourceentity.m_6084_()) {
					// The dash sets the horizontal velocity to twice the look vector's x and z and
					// keeps the current vertical velocity. For example, looking level along +x
					// gives (2, vy, 0).
					sourceentity.m_20256_(
							new Vec3(sourceentity.m_20154_().f_82479_ * 2, (sourceentity.m_20184_().m_7098_()), (sourceentity.m_20154_().f_82481_ * 2)));
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							// On the server the sound plays with a null player, so nearby clients
							// hear it; the client branch only plays it locally. Every sound below
							// follows the same pattern.
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			com.valmerel.fathomless.FathomlessMod.queueServerWork(14, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
				}
			});
			com.valmerel.fathomless.FathomlessMod.queueServerWork(16, () -> {
				if (sourceentity.m_6084_()) {
					// hit centre: the block one block ahead of the eyes
					Vec3 _center = new Vec3((sourceentity.m_9236_()
							.m_45547_(
									new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
							.m_82425_().m_123341_()),
							(sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_()),
							(sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_()));
					// The search box is the single point at the hit block's integer corner, grown
					// by 2.5 on every side. Block (10, 64, 5) gives the box (7.5, 61.5, 2.5) to
					// (12.5, 66.5, 7.5). Results are ordered nearest-first by squared distance.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// The caster can fall inside its own search box, so it is skipped.
						if (entityiterator == sourceentity)
							continue;
						// Entities that are not living are found but left untouched.
						if (entityiterator instanceof LivingEntity) {
							if ((entityiterator.m_6095_().m_204039_(
									TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
								continue;
							}
							if (((entityiterator instanceof Player) || (entityiterator instanceof ServerPlayer))) {
								// players only get hit through a raised shield that is not on cooldown
								if ((entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21254_())
										&& (entityiterator instanceof Player _plrCldRem
												? _plrCldRem.m_36335_().m_41519_((entityiterator instanceof LivingEntity _entGetArm ? (_entGetArm.m_21211_()).m_41720_()
														: ItemStack.f_41583_.m_41720_())) == false
												: true)) {
									// A blocking player whose used item is not on cooldown gets a
									// shield-break sound, 12 damage, fire, a heal for the caster,
									// a 100-tick cooldown on the used item, durability loss and
									// knockback.
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), 12);
									// The caster heals by reading its health and setting it 9
									// higher, once per victim. For example, 40 health with two
									// victims becomes 58, capped at max health.
									if (sourceentity instanceof LivingEntity _entity)
										_entity.m_21153_((float) ((sourceentity instanceof LivingEntity _datEntL ? _datEntL.m_21223_() : -1) + 9));
									entityiterator.m_20254_(2);
									if (entityiterator instanceof Player _plrCldItem) {
										_plrCldItem.m_36335_().m_41524_((entityiterator instanceof LivingEntity _entGetArm ? (_entGetArm.m_21211_()).m_41720_()
												: ItemStack.f_41583_.m_41720_()), (int) (100));
									}
									{
										ItemStack _ist = (entityiterator instanceof LivingEntity _entGetArm ? _entGetArm.m_21211_() : ItemStack.f_41583_);
										// The used stack takes 2 durability damage with a fresh
										// random source and no player. If that call reports the
										// stack broke, one item is removed and its damage is reset
										// to 0.
										if (_ist.m_220157_(2, RandomSource.m_216327_(), null)) {
											_ist.m_41774_(1);
											_ist.m_41721_(0);
										}
									}
									// Knockback replaces the player's velocity rather than adding
									// to it. It uses 1.2 times the caster's horizontal look plus
									// the raw vertical look component.
									entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.2, sourceentity.m_20154_().f_82480_, sourceentity.m_20154_().f_82481_ * 1.2));
								} else {
									// A player who is not blocking, or whose used item is on
									// cooldown, takes no harm at all; only a whoosh plays at them.
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
								}
							} else {
								// Every other living entity is always hit: the caster heals 9
								// first, then the target takes 12 damage and 2 seconds of fire.
								// There is no shield check and no knockback.
								if (sourceentity instanceof LivingEntity _entity)
									_entity.m_21153_((float) ((sourceentity instanceof LivingEntity _datEntL ? _datEntL.m_21223_() : -1) + 9));
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), 12);
								entityiterator.m_20254_(2);
							}
						}
					}
				}
			});
			// Only the attacking flag is cleared here; the other two stay set longer.
			com.valmerel.fathomless.FathomlessMod.queueServerWork(28, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, (boolean) (false));
			});
			com.valmerel.fathomless.FathomlessMod.queueServerWork(60, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetB)
					_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo_inbetween, (boolean) (false));
			});
			com.valmerel.fathomless.FathomlessMod.queueServerWork(120, () -> {
				// The combo flag is cleared only if the caster no longer has the effect applied
				// above with duration 60. A later call that reapplies that effect therefore keeps
				// the flag up.
				if (!((sourceentity instanceof LivingEntity _livEnt13 && _livEnt13.m_21023_(MobEffects.f_19590_)))) {
					if (sourceentity instanceof ArchbishopEntity _datEntSetB)
						_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo, (boolean) (false));
				}
			});
		});
	}
}
