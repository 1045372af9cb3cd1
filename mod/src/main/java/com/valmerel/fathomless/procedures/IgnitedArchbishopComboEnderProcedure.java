/*
 * The immediate setup sets DATA_attacking and DATA_melee, clears DATA_combo and puts three hidden
 * effects on the archbishop. A task queued for 2 ticks then queues the timed steps, so each inner
 * delay is 2 short of its absolute tick. The hit step gathers living targets in a cube ahead of
 * the archbishop and sends each one down one of three branches: a shielding player, a player whose
 * item in use is on cooldown, or anything else. Both damaging branches scale with
 * ARCHBISHOP_DAMAGE; the cooldown branch deals the damage directly and the last branch runs a
 * damage command.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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

/**
 * Combo ender of the ignited archbishop: the schedule of the normal combo ender (lunge at 8, whoosh
 * at 9, hit at 11, DATA_attacking cleared at 22 and DATA_melee at 62), with the ignited hit: double
 * damage, burning, +8 health per target struck, and hell beams around the target at the hit.
 * entity is the target and sourceentity the archbishop.
 */
public class IgnitedArchbishopComboEnderProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// Resets the animation before AnimationHandlerProcedure starts the combo_ender clip with
		// argument 4.
		if (sourceentity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.archbishop.combo_ender");
		if (sourceentity instanceof ArchbishopEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, true);
		if (sourceentity instanceof ArchbishopEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_melee, true);
		// Unlike DATA_attacking and DATA_melee, DATA_combo is cleared at once and has no later
		// reset in this file.
		if (sourceentity instanceof ArchbishopEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_combo, false);
		// All three effects are hidden and applied only when the archbishop's level is not
		// client-side. The 20-tick effect runs until about when DATA_attacking clears at tick 22,
		// and the 60-tick one until about DATA_melee at 62.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 255, false, false));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 60, 255, false, false));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ASHES.get(), 10, 255, false, false));
		// Outer delay of 2: inner 6 lands at tick 8, 7 at 9, 9 at 11, 20 at 22 and 60 at 62.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(6, () -> {
				if (sourceentity.m_6084_()) {
					// The lunge sets horizontal velocity to twice the look's x and z and keeps the
					// current vertical speed; e.g. looking level along +x while falling at -0.08
					// gives (2, -0.08, 0).
					sourceentity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 2), sourceentity.m_20184_().m_7098_(), (sourceentity.m_20154_().f_82481_ * 2)));
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			// The whoosh comes one tick after the lunge, at volume 2.
			FathomlessMod.queueServerWork(7, () -> {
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
			// The hit runs only if m_6084_ still holds for the archbishop at tick 11.
			FathomlessMod.queueServerWork(9, () -> {
				if (sourceentity.m_6084_()) {
					// hit area is centred on the block two blocks ahead of the eyes
					Vec3 _center = new Vec3((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
							sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
							.m_82425_().m_123341_()),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_()),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_()));
					// The ray is cast three times with identical inputs, once per coordinate, and
					// block coordinates are integers, so the centre is a block corner. Growing the
					// zero-size box by 2.5 gives a 5-block cube; e.g. a centre of (10, 64, 5)
					// searches x from 7.5 to 12.5.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					// Sorted by squared distance to the centre, so nearer targets are handled
					// first.
					for (Entity entityiterator : _entfound) {
						// The archbishop itself, anything that is not a LivingEntity and anything
						// tagged fathomless:undaunted_friends are skipped.
						if (entityiterator != sourceentity && (entityiterator instanceof LivingEntity)
								&& !entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))) {
							// This branch needs a player for whom m_21254_ holds and whose item in
							// use is not on that player's cooldown.
							if (((entityiterator instanceof Player) || (entityiterator instanceof ServerPlayer))
									&& ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false)
											&& (!(entityiterator instanceof Player _plrCldCheck1) || !_plrCldCheck1.m_36335_().m_41519_(((entityiterator instanceof LivingEntity _entUseItem1 ? _entUseItem1.m_21211_() : ItemStack.f_41583_))
													.m_41720_())))) {
								// a raised shield that is not on cooldown absorbs the hit and loses durability
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								// The stack in use is read again here, with the empty stack as the
								// fallback.
								ItemStack _ist = (entityiterator instanceof LivingEntity _entUseItem2 ? _entUseItem2.m_21211_() : ItemStack.f_41583_);
								// When the one-point durability call reports true, the stack is
								// shrunk by one and m_41721_ is set to 0.
								if (_ist.m_220157_(1, RandomSource.m_216327_(), null)) {
									_ist.m_41774_(1);
									_ist.m_41721_(0);
								}
								// Knockback follows the archbishop's look: x and z times 1.4 and y
								// plus 0.1; e.g. looking level along +z gives (0, 0.1, 1.4). A
								// shielding player takes no damage and the archbishop gains no
								// health.
								entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.4, sourceentity.m_20154_().f_82480_ + 0.1, sourceentity.m_20154_().f_82481_ * 1.4));
							} else if ((entityiterator instanceof Player _plrCldCheck2 && _plrCldCheck2.m_36335_().m_41519_(((entityiterator instanceof LivingEntity _entUseItem3 ? _entUseItem3.m_21211_() : ItemStack.f_41583_))
									.m_41720_()))) {
								// Direct damage of type f_268566_ for 10 times ARCHBISHOP_DAMAGE;
								// e.g. a config value of 1.5 deals 15.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), (float) (10 * (CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get())));
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
								// Runs as the target, from its position, at permission level 4,
								// and only off the client with a server present. Here the effect
								// is amplifier 1 for 7 seconds, against amplifier 0 for 5 seconds
								// in the last branch.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4,
													entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("effect give @s nexuslayer:bleeding 7 1 false"));
								// Sets the target on fire for 1 second, on top of the damage.
								entityiterator.m_20254_(1);
								entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.4, sourceentity.m_20154_().f_82480_ + 0.1, sourceentity.m_20154_().f_82481_ * 1.4));
								// The archbishop's current health goes up by 8 for each target
								// handled in this branch or the last one; e.g. 40 becomes 48 and
								// then 56 after two targets.
								if (sourceentity instanceof LivingEntity _entity)
									_entity.m_21153_((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 8);
							} else {
								// non-players, and players neither blocking nor on cooldown
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4,
													entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("damage @s " + 10 * (CommonConfigConfiguration.ARCHBISHOP_DAMAGE.get()) + " minecraft:player_attack by " + sourceentity.m_20149_()));
								// The damage command just above runs as the target, and the amount
								// is joined as a double, so a config value of 1.5 gives "damage @s
								// 15.0 minecraft:player_attack by " followed by the archbishop's
								// m_20149_ string.
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								// The same hidden 10-tick, amplifier-4 effect as in the cooldown
								// branch.
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
								entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.4, sourceentity.m_20154_().f_82480_ + 0.1, sourceentity.m_20154_().f_82481_ * 1.4));
								// This branch's bleeding command is weaker than the cooldown
								// branch's: 5 seconds at amplifier 0.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4,
													entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("effect give @s nexuslayer:bleeding 5 0 false"));
								// As in the cooldown branch, 1 second of fire follows, and the
								// archbishop gains 8 health.
								entityiterator.m_20254_(1);
								if (sourceentity instanceof LivingEntity _entity)
									_entity.m_21153_((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 8);
							}
						}
					}
				}
			});
			// Queued with the same delay as the hit but as its own task. It reads the target's
			// position when it runs and passes 2, 5 and 1, plus a random integer from
			// Mth.m_216271_ with bounds 3 and 5.
			FathomlessMod.queueServerWork(9, () -> {
				// The hell beams are placed around the target's position at the time of the hit.
				if (sourceentity.m_6084_())
					HellBeamPlacerProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 2, 5, 1, Mth.m_216271_(RandomSource.m_216327_(), 3, 5));
			});
			// The flag resets carry no m_6084_ check, so they run whatever state the archbishop is
			// in.
			FathomlessMod.queueServerWork(20, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, false);
			});
			// DATA_melee clears 40 ticks after DATA_attacking.
			FathomlessMod.queueServerWork(60, () -> {
				if (sourceentity instanceof ArchbishopEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(ArchbishopEntity.DATA_melee, false);
			});
		});
	}
}
