/*
 * Plays one extender swing for the archbishop. execute raises three flags and applies three short
 * effects to the caster, then queues tasks off a shared 2-tick start: a lunge, a whoosh, a hit
 * resolved in a small box in front of the caster, and the later flag clears. The hit splits living
 * targets into four outcomes. Non-players take command damage, knockback and bleeding. A blocking
 * player whose used item is off cooldown has that item worn instead. A player whose used item is
 * on cooldown takes direct damage and longer bleeding. Any other player is treated like a
 * non-player. Each damaging branch deals five times ARCHBISHOP_DAMAGE.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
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
 * Combo extender for the archbishop before ignition. Same schedule as the ignited extender: lunge
 * at tick 8, whoosh at 11, hit at 12, DATA_attacking cleared at 20, DATA_combo_inbetween at 62 and
 * DATA_combo at 102 unless the 80-tick effect is still on.
 */
public class ArchbishopNormalExtenderProcedure {
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.normal_combo");
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, true);
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.m_20088_().m_135381_(ArchbishopEntity.DATA_combo_inbetween, true);
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.m_20088_().m_135381_(ArchbishopEntity.DATA_combo, true);
		// The 20-tick, amplifier-255 effect ends at tick 20, the same tick DATA_attacking drops.
		// The 80-tick one is the effect the tick-102 task checks before lowering DATA_combo. ASHES
		// lasts 13 ticks, just past the tick-12 hit.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 255, false, false));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 80, 255, false, false));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ASHES.get(), 13, 0, false, false));
		// Nested delays add to this outer 2: lunge 2+6 = 8, whoosh 2+9 = 11, hit 2+10 = 12, and
		// the flag clears at 2+18 = 20, 2+60 = 62 and 2+100 = 102.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(6, () -> {
				if (sourceentity.m_6084_()) {
					// The lunge keeps the current vertical speed and sets the horizontal speed to
					// twice the look direction. A caster looking level along +x gets (2, vy, 0);
					// one looking 30 degrees down along +x gets about (1.73, vy, 0).
					sourceentity.m_20256_(new Vec3(2 * sourceentity.m_20154_().f_82479_, sourceentity.m_20184_().m_7098_(), 2 * sourceentity.m_20154_().f_82481_));
					// Both branches play the blaze shoot sound at the caster at volume 1 and pitch
					// 1; the m_5776_ result only picks the call.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			// This task folds the m_6084_ check and the Level test into one condition. The whoosh
			// plays at volume 2, louder than the lunge sound.
			FathomlessMod.queueServerWork(9, () -> {
				if (sourceentity.m_6084_() && world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
								(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 2, 1);
					} else {
						_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
								(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 2, 1, false);
					}
				}
			});
			FathomlessMod.queueServerWork(10, () -> {
				if (sourceentity.m_6084_()) {
					// hit centre: the block one block ahead of the eyes
					Vec3 center = new Vec3((sourceentity.m_9236_()
							.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
							.m_82425_().m_123341_()),
							(sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_()),
							(sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_()));
					// Each of the three identical ray casts supplies one integer block coordinate,
					// so center is the corner of the block the one-block ray ends on, not the
					// exact point in front of the eyes. The box reaches 2.5 blocks each way from
					// that corner, a 5-block cube, and targets are handled nearest first.
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(center, center).m_82400_(2.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd0 -> _entcnd0.m_20238_(center)))
							.toList()) {
						// A target must be living, must not be the caster, and its type must be
						// outside the fathomless:undaunted_friends tag; everything else in the box
						// is skipped.
						if (entityiterator != sourceentity && entityiterator instanceof LivingEntity
								&& !entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))) {
							// This branch covers any living target that is neither Player nor
							// ServerPlayer. With ARCHBISHOP_DAMAGE at 2, the command reads "damage
							// @s 10.0 minecraft:player_attack by" followed by the caster's UUID,
							// so the damage is credited to the caster.
							if (!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer)) {
								// The command runs as the target itself at permission 4, so @s
								// selects the target, and it is skipped where the m_5776_ test or
								// the null-server test fails.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
													entityiterator.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityiterator.m_7755_().getString(),
													entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("damage @s " + (5 * (double) CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get()) + " minecraft:player_attack by " + sourceentity.m_20149_()));
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
								// Knockback replaces the target's velocity with 0.8 times the
								// caster's horizontal look and 0.1 added to its vertical look. A
								// level look along +z gives (0, 0.1, 0.8).
								entityiterator.m_20256_(new Vec3((0.8 * sourceentity.m_20154_().f_82479_), (0.1 + sourceentity.m_20154_().f_82480_), (0.8 * sourceentity.m_20154_().f_82481_)));
								// Bleeding is given by command for 5 seconds at amplifier 0, after
								// the 10-tick amplifier-4 effect.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
													entityiterator.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityiterator.m_7755_().getString(),
													entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											"effect give @s nexuslayer:bleeding 5 0 false");
							} else if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false)
									&& !(entityiterator instanceof Player _plr && _plr.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_()))) {
								// a raised shield that is not on cooldown takes the hit
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								// The stack taken here is the item the target is using, the same
								// one whose cooldown was just tested. It takes 1 point of damage;
								// when that call returns true, the stack is shrunk by one and its
								// damage reset to 0. This branch deals no health damage, knockback
								// or bleeding.
								ItemStack _ist = (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_);
								if (_ist.m_220157_(1, RandomSource.m_216327_(), null)) {
									_ist.m_41774_(1);
									_ist.m_41721_(0);
								}
							} else if (entityiterator instanceof Player _plr && _plr.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_())) {
								// This branch is taken when the player's used item is on cooldown,
								// whether or not a shield is raised. Damage goes through m_6469_
								// with a source built from a damage type alone, so the caster is
								// not named as the attacker, unlike the command damage in the
								// other branches.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), (float) (5 * (double) CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get()));
								// Bleeding here is 7 seconds at amplifier 1, stronger than the
								// 5-second amplifier-0 dose elsewhere, and this branch gives no
								// knockback.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
													entityiterator.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityiterator.m_7755_().getString(),
													entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											"effect give @s nexuslayer:bleeding 7 1 false");
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
							} else {
								// The remaining players, those not blocking and not on cooldown,
								// get the same damage, sound, knockback and 5-second bleeding as
								// non-players. The 10-tick effect is applied last here rather than
								// before the knockback.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
													entityiterator.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityiterator.m_7755_().getString(),
													entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("damage @s " + (5 * (double) CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get()) + " minecraft:player_attack by " + sourceentity.m_20149_()));
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								entityiterator.m_20256_(new Vec3((0.8 * sourceentity.m_20154_().f_82479_), (0.1 + sourceentity.m_20154_().f_82480_), (0.8 * sourceentity.m_20154_().f_82481_)));
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
													entityiterator.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityiterator.m_7755_().getString(),
													entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											"effect give @s nexuslayer:bleeding 5 0 false");
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
							}
						}
					}
				}
			});
			// With no m_6084_ check, DATA_attacking drops at tick 20 even if the caster has died.
			FathomlessMod.queueServerWork(18, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetS)
					_datEntSetS.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, false);
			});
			// DATA_combo_inbetween stays up from tick 0 to 62, 42 ticks longer than
			// DATA_attacking.
			FathomlessMod.queueServerWork(60, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetS)
					_datEntSetS.m_20088_().m_135381_(ArchbishopEntity.DATA_combo_inbetween, false);
			});
			FathomlessMod.queueServerWork(100, () -> {
				// combo stays set while the 80-tick effect from the start is renewed by a later move
				if (!(sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19590_))) {
					// If the effect is still present at tick 102, DATA_combo stays set, and no
					// other task in this method lowers it.
					if (sourceentity instanceof ArchbishopEntity _datEntSetS)
						_datEntSetS.m_20088_().m_135381_(ArchbishopEntity.DATA_combo, false);
				}
			});
		});
	}
}
