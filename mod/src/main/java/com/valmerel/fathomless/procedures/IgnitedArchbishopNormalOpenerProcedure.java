/*
 * Runs the archbishop's opening strike against a target. It sets the attacker's synced combat
 * flags, starts the opener animation and gives the attacker three short effects, then puts the
 * rest on the server work queue. One task queued 2 ticks out queues six more, and their delays add
 * up: a dash with a sound at tick 13, a whoosh at 17, the hit sweep and the beam placement at 18,
 * and flag resets at 22 and 82. The sweep hits living entities one block ahead of the attacker's
 * eyes with damage, fire, knockback and bleeding, and players get a shield check.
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
import net.minecraft.util.Mth;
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

public class IgnitedArchbishopNormalOpenerProcedure {
	/**
	 * The queued lambdas capture both entities, so positions, health and look direction are read
	 * when each task fires, not when this method is called. A null for either entity stops
	 * everything before any flag is set.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// Only an ArchbishopEntity gets the animation reset and the synced flags. Any other
		// attacker still gets the effects and the queued attack below.
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.normal_opener");
		// Nothing here keeps DATA_combo true for good: DATA_attacking is cleared 22 ticks from now
		// and DATA_combo_opening 82 ticks from now, but this method never clears DATA_combo.
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, true);
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.m_20088_().m_135381_(ArchbishopEntity.DATA_combo_opening, true);
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.m_20088_().m_135381_(ArchbishopEntity.DATA_combo, true);
		// The attacker's effects are applied only on the server: 22 ticks at amplifier 255, 60
		// ticks at amplifier 255, and ASHES for 15 ticks. None of them is ambient.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 22, 255, false, false));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 60, 255, false, false));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ASHES.get(), 15, 0, false, false));
		// Inner delays count from when this outer task runs, so the 11 below fires 13 ticks after
		// execute. Changing this 2 shifts every later step together.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(11, () -> {
				// Each attack step checks at fire time that the attacker is still alive, so a
				// killed attacker stops mid-combo. The two flag resets at the end do not check
				// this.
				if (sourceentity.m_6084_()) {
					// Replaces the horizontal velocity with twice the look direction and keeps the
					// current vertical speed. For example, looking level along +Z gives (0, vy,
					// 2).
					sourceentity.m_20256_(new Vec3(2 * sourceentity.m_20154_().f_82479_, sourceentity.m_20184_().m_7098_(), 2 * sourceentity.m_20154_().f_82481_));
					if (world instanceof Level _level) {
						// On the server the sound goes to everyone nearby, with no player left
						// out. A client-side world only plays it locally.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("entity.blaze.shoot"))), SoundSource.NEUTRAL, (float) (1), (float) (1));
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("entity.blaze.shoot"))), SoundSource.NEUTRAL, (float) (1), (float) (1), false);
						}
					}
				}
			});
			FathomlessMod.queueServerWork(15, () -> {
				// The whoosh plays 4 ticks after the dash, at volume 2.
				if (sourceentity.m_6084_() && world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
								(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("fathomless:sfx.whoosh"))), SoundSource.NEUTRAL, (float) (2), (float) (1));
					} else {
						_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
								(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("fathomless:sfx.whoosh"))), SoundSource.NEUTRAL, (float) (2), (float) (1), false);
					}
				}
			});
			FathomlessMod.queueServerWork(16, () -> {
				if (sourceentity.m_6084_()) {
					// The ray runs from the eyes one block along the view, and the block position
					// it yields becomes the sweep centre. The centre is therefore a whole-number
					// block corner, and it still lands one block ahead when nothing is hit,
					// because a missed clip reports its end point.
					Vec3 center = new Vec3((sourceentity.m_9236_()
							.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
							.m_82425_().m_123341_()),
							(sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_()),
							(sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_()));
					// Growing a zero-size box by 2.5 gives a 5-block cube around the centre.
					// Targets are sorted nearest first by squared distance, so hits, heals and
					// knockback go out in order of distance.
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(center, center).m_82400_(2.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd0 -> _entcnd0.m_20238_(center)))
							.toList()) {
						// The loop skips the attacker itself, non-living entities and any type in
						// the fathomless:undaunted_friends entity tag.
						if (!(entityiterator == sourceentity)) {
							if (entityiterator instanceof LivingEntity) {
								if (!entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))) {
									// Non-player targets take this path, which has no shield
									// check. Players go to the else branch.
									if (!(entityiterator instanceof Player) && !(((entityiterator instanceof ServerPlayer)))) {
										// Each target hit heals the attacker by 8, and setHealth
										// caps the result at max health. For example, three mobs
										// hit at 60 of 100 health gives 84.
										if (sourceentity instanceof LivingEntity _entity)
											_entity.m_21153_((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 8);
										// The target gets an effect for 10 ticks at amplifier 4,
										// then 1 second of fire.
										if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
										entityiterator.m_20254_(1);
										// The damage is run as a command so it counts as
										// player_attack. The attacker credited is
										// `sourceentity`, selected by its UUID. With
										// ARCHBISHOP_DAMAGE 1.5 the command
										// reads "damage @s 15.0 ...".
										if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
											entityiterator.m_20194_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
															entityiterator.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityiterator.m_7755_().getString(),
															entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
													("damage @s " + (10 * (double) CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get()) + " minecraft:player_attack by " + sourceentity.m_20149_()));
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null,
														BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("entity.player.attack.strong"))), SoundSource.NEUTRAL, (float) (1), (float) (1));
											} else {
												_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("entity.player.attack.strong"))), SoundSource.NEUTRAL, (float) (1), (float) (1),
														false);
											}
										}
										// Knockback replaces the target's velocity rather than
										// adding to it. With the attacker looking level along +X,
										// it becomes (0.8, 0.1, 0).
										entityiterator.m_20256_(new Vec3((0.8 * sourceentity.m_20154_().f_82479_), (0.1 + sourceentity.m_20154_().f_82480_), (0.8 * sourceentity.m_20154_().f_82481_)));
										// Bleeding is given by a command run as the target at
										// permission 4, so @s resolves to the target. It lasts 5
										// seconds at amplifier 0.
										if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
											entityiterator.m_20194_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
															entityiterator.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityiterator.m_7755_().getString(),
															entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
													"effect give @s nexuslayer:bleeding 5 0 false");
									} else {
										// a raised shield blocks the hit unless the shield is on cooldown
										if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false)
												&& !(((Object) entityiterator) instanceof Player _plr
														&& _plr.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_()))) {
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
															(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("item.shield.block"))), SoundSource.NEUTRAL,
															(float) (1), (float) (1));
												} else {
													_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
															(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("item.shield.block"))), SoundSource.NEUTRAL,
															(float) (1), (float) (1), false);
												}
											}
											// Each blocked hit costs the raised item 1 durability.
											// When that breaks it, the stack shrinks by one and
											// its damage resets to 0. A blocked player takes no
											// damage and gives no heal.
											if (((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_220157_(1, RandomSource.m_216327_(), null))) {
												(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41774_(1);
												(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41721_(0);
											}
										} else if (((Object) entityiterator) instanceof Player _plr
												&& _plr.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_())) {
											// A player whose use item is on cooldown is hurt
											// directly for 10 times ARCHBISHOP_DAMAGE. This damage
											// source names no attacker entity, unlike the command
											// path. This branch gives longer, stronger bleeding (7
											// seconds at amplifier 1) and no knockback.
											entityiterator.m_6469_(
													new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), (float) (10 * (double) CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get()));
											if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
												entityiterator.m_20194_().m_129892_().m_230957_(
														new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
																entityiterator.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityiterator.m_7755_().getString(),
																entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
														"effect give @s nexuslayer:bleeding 7 1 false");
											if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
												_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
											entityiterator.m_20254_(1);
											if (sourceentity instanceof LivingEntity _entity)
												_entity.m_21153_((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 8);
										} else {
											// An unshielded player gets the same damage, sound,
											// knockback, bleeding, effect, fire and heal as a mob,
											// but the effect, fire and heal come after the
											// knockback.
											if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
												entityiterator.m_20194_().m_129892_().m_230957_(
														new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
																entityiterator.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityiterator.m_7755_().getString(),
																entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
														("damage @s " + (10 * (double) CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get()) + " minecraft:player_attack by " + sourceentity.m_20149_()));
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null,
															BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
															(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("entity.player.attack.strong"))), SoundSource.NEUTRAL, (float) (1), (float) (1));
												} else {
													_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
															(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("entity.player.attack.strong"))), SoundSource.NEUTRAL, (float) (1), (float) (1), false);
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
											entityiterator.m_20254_(1);
											if (sourceentity instanceof LivingEntity _entity)
												_entity.m_21153_((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 8);
										}
									}
								}
							}
						}
					}
				}
			});
			FathomlessMod.queueServerWork(16, () -> {
				// The hell beams are placed at the target's position when this runs at tick 18,
				// not at call time, while the archbishop is alive. The last argument is a random 3
				// to 5, inclusive.
				if (sourceentity.m_6084_())
					HellBeamPlacerProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 2, 5, 1, Mth.m_216271_(RandomSource.m_216327_(), 3, 5));
			});
			// This runs even if the attacker has died, so the flag is still cleared.
			FathomlessMod.queueServerWork(20, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetS)
					_datEntSetS.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, false);
			});
			// DATA_combo_opening stays set 60 ticks longer than DATA_attacking.
			FathomlessMod.queueServerWork(80, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetS)
					_datEntSetS.m_20088_().m_135381_(ArchbishopEntity.DATA_combo_opening, false);
			});
		});
	}
}
