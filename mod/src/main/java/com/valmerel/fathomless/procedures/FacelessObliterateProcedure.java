/*
 * Runs a Faceless entity's obliterate attack on entity. It first starts the attack animation and
 * data flags on sourceentity, applies two strong effects to it and grants the face_me advancement
 * criteria to a player target. The rest is scheduled through nested FathomlessMod.queueServerWork
 * calls: a whoosh, then the sonic boom procedure and damage to everything near a point ahead of
 * sourceentity, then clearing the attacking flag, then m_146870_ on sourceentity with a death
 * sound and particles, and last clearing the obliterate flag. Both arguments are captured by the
 * lambdas, so each later step reads their positions at the time it runs.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.FacelessEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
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

public class FacelessObliterateProcedure {
	/**
	 * entity is the target and sourceentity the attacker, and nothing happens if either is null.
	 * Only a FacelessEntity source gets the animation and data flags, while any LivingEntity
	 * source gets the effects.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// The animation is set to "empty" and then to the obliterate name, so the second call
		// always sets a value different from the one just set.
		if ((sourceentity instanceof FacelessEntity _entity) )
			_entity.setAnimation("empty");
		if ((sourceentity instanceof FacelessEntity _entity) )
			_entity.setAnimation("animation.faceless.obliterate");
		// DATA_attacking is cleared by the task at 45 and DATA_obliterate by the task at 125, both
		// counted from when the outer task runs.
		if (sourceentity instanceof FacelessEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(FacelessEntity.DATA_attacking, (boolean) (true));
		if (sourceentity instanceof FacelessEntity _datEntSetB)
			_datEntSetB.m_20088_().m_135381_(FacelessEntity.DATA_obliterate, (boolean) (true));
		// Applied only where m_5776_ is false: 400 ticks (20 seconds) at amplifier 255, with the
		// ambient and visible flags both false.
		if (sourceentity instanceof LivingEntity _livEnt13 && _livEnt13.m_9236_().m_5776_() == false)
			_livEnt13.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int) 400, (int) 255, false, false));
		// ALTERNATE_DAMAGE lasts 45 ticks at amplifier 255, under the same m_5776_ condition.
		if (sourceentity instanceof LivingEntity _livEnt15 && _livEnt15.m_9236_().m_5776_() == false)
			_livEnt15.m_7292_(new MobEffectInstance((MobEffect) FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), (int) 45, (int) 255, false, false));
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("fathomless:face_me"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			// If m_8193_ is false, each criterion from m_8219_ is passed to m_135988_, so every
			// remaining criterion is handled in one pass.
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// The inner tasks are queued only when this outer task runs, so each inner delay adds to
		// the outer 2. That puts the whoosh at 16, the blast at 18, the attacking flag clear at
		// 47, the removal at 62 and the final flag clear at 127.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(14, () -> {
				// The m_5776_ check chooses m_5594_ with a null player on one side and m_7785_ on
				// the other, and every sound below follows the same pattern.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			});
			FathomlessMod.queueServerWork(16, () -> {
				// The sonic boom procedure gets the same pair before the warden sonic_boom sound
				// plays at volume 3, first at sourceentity and then at entity.
				FacelessSonicBoomProcedure.execute(world, entity, sourceentity);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.sonic_boom")), SoundSource.NEUTRAL, 3, 1);
					} else {
						_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.sonic_boom")), SoundSource.NEUTRAL, 3, 1, false);
					}
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.sonic_boom")), SoundSource.NEUTRAL, 3, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.sonic_boom")), SoundSource.NEUTRAL, 3, 1, false);
					}
				}
				// The same ClipContext ray is cast three times and one component of the result is
				// taken from each cast to form _center. The ray is built from sourceentity
				// positions with a vector scaled by 3, uses block outlines and ignores fluids.
				Vec3 _center = new Vec3(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
						(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_()),
						(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()));
				// Entities in an AABB around _center widened by 3 are collected with no filter and
				// sorted ascending by m_20238_ against _center, so the nearest come first.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					// The caster is skipped so that it never damages itself.
					if (!(entityiterator == sourceentity)) {
						if (((entityiterator instanceof Player) || (entityiterator instanceof ServerPlayer))) {
							// For players, the shield-break path runs when the m_21254_ check
							// passes and m_41519_ on the player's m_36335_ does not report the
							// m_21211_ item. That path gives wear, cooldown and an off-hand call
							// but only 2 damage, while any other player takes 5.
							if ((entityiterator instanceof LivingEntity _livEnt14 && _livEnt14.m_21254_()) && !((entityiterator instanceof Player _plr23 ? _plr23.m_36335_()
									.m_41519_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_()) : false))) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								ItemStack _ist = entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_;
								// m_220157_ gets amount 10, a new RandomSource and a null player.
								// When it returns true, the stack goes through m_41774_(1) and
								// m_41721_(0).
								if (_ist.m_220157_(10, RandomSource.m_216327_(), null)) {
									_ist.m_41774_(1);
									_ist.m_41721_(0);
								}
								// The item is read from m_21211_ again, after the stack above may
								// have changed, and m_41524_ receives it with 40.
								if (entityiterator instanceof Player _plr23)
									_plr23.m_36335_()
											.m_41524_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_(), (int) 40);
								if (entityiterator instanceof LivingEntity _livEnt)
									_livEnt.m_21011_(InteractionHand.OFF_HAND, true);
								// The command runs as the target at permission level 4, so @s is
								// the target. The hit is credited to sourceentity.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityiterator.m_7755_().getString(),
													entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											"damage @s 2 minecraft:player_attack by " + sourceentity.m_20149_());
							} else {
								// This is a player hit without the shield path: 5 damage instead
								// of 2, still credited to the m_20149_ text of sourceentity.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityiterator.m_7755_().getString(),
													entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											"damage @s 5 minecraft:player_attack by " + sourceentity.m_20149_());
							}
						} else {
							// Non-player targets take the full hit
							if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
								entityiterator.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityiterator.m_7755_().getString(),
												entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
										"damage @s 85 minecraft:player_attack by " + sourceentity.m_20149_());
						}
					}
				}
			});
			// Clears only the attacking flag; DATA_obliterate stays set until the step at 125.
			FathomlessMod.queueServerWork(45, () -> {
				if ((sourceentity instanceof FacelessEntity _datEntSetB))
					_datEntSetB.m_20088_().m_135381_(FacelessEntity.DATA_attacking, (boolean) (false));
			});
			// m_146870_ is called only where m_5776_ is false. The death sound and particles that
			// follow still read the coordinates of sourceentity and are placed one block above its
			// y.
			FathomlessMod.queueServerWork(60, () -> {
				if (!sourceentity.m_9236_().m_5776_())
					sourceentity.m_146870_();
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_()), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.demon_death")), SoundSource.NEUTRAL, 3, 1);
					} else {
						_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_(), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.demon_death")), SoundSource.NEUTRAL, 3, 1, false);
					}
				}
				// Two particle bursts spawn only on a ServerLevel. Their counts come from
				// Mth.m_216271_ with bounds 25 and 50, then 50 and 100, and the spreads and speed
				// are fixed.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123762_,
							sourceentity.m_20185_() + (0), sourceentity.m_20186_() + 1 + (0), sourceentity.m_20189_() + (0),
							(int) Mth.m_216271_(RandomSource.m_216327_(), (int) 25, (int) 50), 0.5, 0.8, 0.5, 0.05);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123755_,
							sourceentity.m_20185_() + (0), sourceentity.m_20186_() + 1 + (0), sourceentity.m_20189_() + (0),
							(int) Mth.m_216271_(RandomSource.m_216327_(), (int) 50, (int) 100), 0.5, 0.9, 0.5, 0.05);
			});
			// This is the last step, 65 after the removal step at 60, and it clears
			// DATA_obliterate.
			FathomlessMod.queueServerWork(125, () -> {
				if ((sourceentity instanceof FacelessEntity _datEntSetB))
					_datEntSetB.m_20088_().m_135381_(FacelessEntity.DATA_obliterate, (boolean) (false));
			});
		});
	}
}
