/*
 * Runs one delayed combo attack for an ArchbishopEntity. It sets three ArchbishopEntity flags and
 * starts an animation, applies three effects to the attacker, then schedules timed tasks through
 * FathomlessMod.queueServerWork. The first task, with delay 2, only queues the rest: a push with a
 * sound, a second sound, the hit at delay 10, and three flag resets at 18, 60 and 100. The hit
 * gathers living entities around a point just ahead of the attacker and handles each in one of
 * four branches, chosen by player type, m_21254_() and an item check. The tasks share only the
 * captured world and sourceentity.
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
import net.minecraft.world.effect.MobEffect;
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

public class IgnitedArchbishopNormalExtenderProcedure {
	/**
	 * Returns at once on a null sourceentity, and this check also keeps every lambda below from
	 * seeing null, since they capture the same variable. world may be any LevelAccessor, and the
	 * sound steps simply skip when it is not a Level.
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		// The animation name is set to "empty" before AnimationHandlerProcedure runs with 4 and
		// the combo animation. A non-Archbishop source skips the reset but still reaches the
		// handler.
		if (sourceentity instanceof ArchbishopEntity)
			((ArchbishopEntity) sourceentity).setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.normal_combo");
		// All three flags go true now and are set back to false by separate tasks: DATA_attacking
		// at 18, DATA_combo_inbetween at 60 and DATA_combo at 100, the last one only under a
		// condition.
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, (boolean) (true));
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo_inbetween, (boolean) (true));
		if (sourceentity instanceof ArchbishopEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(ArchbishopEntity.DATA_combo, (boolean) (true));
		// MobEffectInstance takes effect, duration, amplifier, ambient and visible in that order,
		// so these three are 20, 80 and 13 long at amplifier 255 with ambient and visible both
		// false. Each is applied only when m_5776_() on the entity's level returns false.
		if (sourceentity instanceof LivingEntity _livingEntity0 && !_livingEntity0.m_9236_().m_5776_())
			_livingEntity0.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int) 20, (int) 255, (false), (false)));
		// The 80-long effect added here is the one the delay-100 task tests before clearing
		// DATA_combo.
		if (sourceentity instanceof LivingEntity _livingEntity1 && !_livingEntity1.m_9236_().m_5776_())
			_livingEntity1.m_7292_(new MobEffectInstance(MobEffects.f_19590_, (int) 80, (int) 255, (false), (false)));
		if (sourceentity instanceof LivingEntity _livingEntity2 && !_livingEntity2.m_9236_().m_5776_())
			_livingEntity2.m_7292_(new MobEffectInstance((MobEffect) FathomlessModMobEffects.ASHES.get(), (int) 13, (int) 255, (false), (false)));
		// The outer task only queues the six inner tasks, so none of them exists until it has run.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(6, () -> {
				// Each delayed step re-tests m_6084_() because the entity may have changed between
				// queuing and running.
				if (sourceentity.m_6084_()) {
					// Keeps the m_7098_() part of m_20184_() and replaces the other two with twice
					// the f_82479_ and f_82481_ parts of m_20154_(). For m_20154_() of (0.6, y,
					// 0.8), that gives (1.2, kept, 1.6).
					sourceentity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 2), (sourceentity.m_20184_().m_7098_()), (sourceentity.m_20154_().f_82481_ * 2)));
					if (world instanceof Level _level) {
						// The branches call m_5594_ or m_7785_ depending on m_5776_(), both with
						// volume 1 and pitch 1. The ID has no namespace, so ResourceLocation reads
						// it as minecraft:entity.blaze.shoot.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			FathomlessMod.queueServerWork(9, () -> {
				if (sourceentity.m_6084_() && (world instanceof Level _level)) {
					if (!_level.m_5776_()) {
						// Same two-way sound pattern, at volume 2 with the mod's own
						// fathomless:sfx.whoosh.
						_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 2,
								1);
					} else {
						_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 2, 1, false);
					}
				}
			});
			FathomlessMod.queueServerWork(10, () -> {
				// The ray from m_20299_(1) along m_20252_(1) scaled by 1 is cast three times, once
				// per axis, and ignores fluids. Each m_82425_() coordinate is taken as int, so a
				// result of (10, 64, -3) gives center (10.0, 64.0, -3.0).
				if (sourceentity.m_6084_()) {
					// Hit area is centred on the block one unit ahead of the eyes
					Vec3 center = new Vec3((int) sourceentity.m_9236_()
							.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
							(int) sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_(),
							(int) sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_());
					// The search box starts as the single point center and is passed through
					// m_82400_(2.5). Matches are visited in ascending order of m_20238_(center),
					// and the predicate accepts everything, so all filtering happens in the loop.
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(center, center).m_82400_(2.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList()) {
						// Skips the attacker itself, anything not a LivingEntity, and any entity
						// whose m_6095_() matches the tag fathomless:undaunted_friends.
						if (entityiterator != sourceentity && entityiterator instanceof LivingEntity && !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
							// Players fall to the three later branches. The second branch needs
							// m_21254_() true and m_41519_ on m_36335_() false for the m_21211_()
							// item. The third is taken whenever that m_41519_ test is true,
							// whatever m_21254_() says. The last is taken when both are false.
							if (!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer)) {
								// Non-player targets cannot block
								if (sourceentity instanceof LivingEntity _livEnt23)
									_livEnt23.m_21153_((float) ((sourceentity instanceof LivingEntity _livEntHP24 ? _livEntHP24.m_21223_() : -1) + 8));
								// The command runs as the target with permission level 4. The
								// amount is 10 * ARCHBISHOP_DAMAGE as a double, so a config of 1.5
								// yields "damage @s 15.0 ...". The attacker credited is
								// sourceentity.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entityiterator.m_7755_().getString(),
													entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("damage @s " + 10 * (double) CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get() + " minecraft:player_attack by " + sourceentity.m_20149_()));
								// By this point the attacker has gained 8 through m_21153_ on its
								// m_21223_() value. The damage command has also run with the
								// attacker's m_20149_() string as the "by" target.
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								// Effect 10 long at amplifier 4, neither ambient nor visible.
								if (entityiterator instanceof LivingEntity _livingEntity19 && !_livingEntity19.m_9236_().m_5776_())
									_livingEntity19.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int) 10, (int) 4, (false), (false)));
								// The push uses the attacker's m_20154_(): 0.8 of its f_82479_ and
								// f_82481_, and its f_82480_ plus 0.1. So (0, -0.5, 1) gives (0,
								// -0.4, 0.8).
								entityiterator.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 0.8), sourceentity.m_20154_().f_82480_ + 0.1, (sourceentity.m_20154_().f_82481_ * 0.8)));
								entityiterator.m_20254_((int) 1);
								// The effect give command reads 5 as seconds, 0 as amplifier and
								// false as hideParticles. The effect ID is in the nexuslayer
								// namespace, so the command only applies it if that effect is
								// registered.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entityiterator.m_7755_().getString(),
													entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("effect give @s nexuslayer:bleeding 5 0 false"));
							} else if (entityiterator instanceof LivingEntity _livEnt36 && _livEnt36.m_21254_()
									&& (entityiterator instanceof Player _plrCldRem41 ? _plrCldRem41.m_36335_().m_41519_((entityiterator instanceof LivingEntity _plrCldItem40 ? _plrCldItem40.m_21211_() : ItemStack.f_41583_).m_41720_()) == false : true)) {
								// Blocking player: the shield takes the hit
								if (world instanceof Level _level) {
									// This branch only plays the block sound and wears the item.
									// No damage, heal or push reaches this player.
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1,
												1, false);
									}
								}
								// Reads the same m_21211_() stack again. m_220157_(1, ...) gets a
								// fresh RandomSource and no entity. When it returns true, the
								// stack is cut by 1 through m_41774_, and m_41721_ sets 0.
								ItemStack _ist = (entityiterator instanceof LivingEntity _plrCldItem40 ? _plrCldItem40.m_21211_() : ItemStack.f_41583_);
								if (_ist.m_220157_(1, RandomSource.m_216327_(), null)) {
									_ist.m_41774_(1);
									_ist.m_41721_(0);
								}
							} else if (entityiterator instanceof Player _plrCldRem44 ? _plrCldRem44.m_36335_().m_41519_((entityiterator instanceof LivingEntity _plrCldItem43 ? _plrCldItem43.m_21211_() : ItemStack.f_41583_).m_41720_()) == true : false) {
								// Unlike the other branches, this one calls m_6469_ directly
								// instead of using the command. It builds a DamageSource from the
								// registry entry for DamageTypes.f_268566_, cast to float, so an
								// ARCHBISHOP_DAMAGE of 1.5 gives 15.0f. That source names no
								// attacker, unlike the command's "by" clause.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), (float) (10 * (double) CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get()));
								if (entityiterator instanceof LivingEntity _livingEntity45 && !_livingEntity45.m_9236_().m_5776_())
									_livingEntity45.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int) 10, (int) 4, (false), (false)));
								// Heavier bleeding than the other branches: 7 seconds at amplifier
								// 1.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entityiterator.m_7755_().getString(),
													entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("effect give @s nexuslayer:bleeding 7 1 false"));
								entityiterator.m_20254_((int) 1);
								// The attacker gains 8 on this path too, as in every hit branch
								// except the second.
								if (sourceentity instanceof LivingEntity _livEnt56)
									_livEnt56.m_21153_((float) ((sourceentity instanceof LivingEntity _livEntHP57 ? _livEntHP57.m_21223_() : -1) + 8));
							} else {
								// Uses the same command-based damage as for non-players, so
								// sourceentity is credited as the attacker.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entityiterator.m_7755_().getString(),
													entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("damage @s " + 10 * (double) CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get() + " minecraft:player_attack by " + sourceentity.m_20149_()));
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								if (entityiterator instanceof LivingEntity _livingEntity55 && !_livingEntity55.m_9236_().m_5776_())
									_livingEntity55.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int) 10, (int) 4, (false), (false)));
								// Heal, push, bleeding and m_20254_(1) match the non-player
								// branch, but they run here after the damage, sound and effect,
								// and in a different order.
								if (sourceentity instanceof LivingEntity _livEnt58)
									_livEnt58.m_21153_((float) ((sourceentity instanceof LivingEntity _livEntHP59 ? _livEntHP59.m_21223_() : -1) + 8));
								entityiterator.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 0.8), sourceentity.m_20154_().f_82480_ + 0.1, (sourceentity.m_20154_().f_82481_ * 0.8)));
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entityiterator.m_7755_().getString(),
													entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("effect give @s nexuslayer:bleeding 5 0 false"));
								entityiterator.m_20254_((int) 1);
							}
						}
					}
				}
			});
			FathomlessMod.queueServerWork(18, () -> {
				// Runs without testing m_6084_(), so the flag is cleared whatever state the entity
				// is in.
				if (sourceentity instanceof ArchbishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, (boolean) (false));
			});
			// DATA_combo_inbetween stays true well after DATA_attacking, which is cleared at 18.
			FathomlessMod.queueServerWork(60, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_combo_inbetween, (boolean) (false));
			});
			FathomlessMod.queueServerWork(100, () -> {
				// DATA_combo is cleared only if the source is not a LivingEntity, or if m_21023_
				// reports false for the effect given with duration 80 at the start. Otherwise it
				// stays true, and no other task queued here clears it.
				if (!(sourceentity instanceof LivingEntity _livEnt75 && _livEnt75.m_21023_(MobEffects.f_19590_))) {
					if (sourceentity instanceof ArchbishopEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_combo, (boolean) (false));
				}
			});
		});
	}
}
