/*
 * Runs a timed multi-stage swing attack by entity aimed at hitEntity. execute first resets
 * animation state, sets the TheDevotedEntity swing and attack flags, applies two effects to entity
 * and turns it toward hitEntity. It then queues one outer task through
 * FathomlessMod.queueServerWork, and that task queues all the later stages when it runs: three
 * lunges, two area damage passes, a ground strike that places a shockwave, and two tasks that
 * clear the flags again. Every stage captures the same world, entity and hitEntity, and most
 * stages re-check entity with m_6084_ before acting.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.DevotedStaticEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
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

/**
 * Stateless holder for execute; everything it does is carried by the lambdas it queues.
 */
public class DevotedSwingsProcedure {
	/**
	 * Entry point; either argument being null makes it return before any state, effect or task is
	 * touched, so no flag is set that a later task would need to clear.
	 */
	public static void execute(LevelAccessor world, Entity hitEntity, Entity entity) {
		if (hitEntity == null || entity == null) {
			return;
		}
		double shockwavePoint = 0;
		// The DevotedStaticEntity animation is set to "empty" before AnimationHandlerProcedure
		// runs, so that handler starts from a reset state rather than whatever clip was playing.
		if (entity instanceof DevotedStaticEntity devoted) {
			devoted.setAnimation("empty");
		}
		AnimationHandlerProcedure.execute(world, entity, 4.0, "animation.devoted.swings");
		// DATA_swings set here is cleared only by the delay-120 task, and DATA_attacking only by
		// the delay-75 task, so the two flags stay true for different spans.
		if (entity instanceof TheDevotedEntity devoted) {
			devoted.m_20088_().m_135381_(TheDevotedEntity.DATA_swings, true);
		}
		if (entity instanceof TheDevotedEntity devoted) {
			devoted.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, true);
		}
		// Both effects are applied only when the entity's level fails the m_5776_ check, so a call
		// on the other side of that check skips them.
		if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_())
			livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 79, 1, true, true));
		if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_())
			livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 92, 255, true, true));
		// The first facing step uses hitEntity's three coordinates from m_20185_, m_20186_ and
		// m_20189_; the delay-23 and delay-46 tasks repeat it so each later lunge starts aimed at
		// the target's current position.
		entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
				new Vec3(hitEntity.m_20185_(), hitEntity.m_20186_(), hitEntity.m_20189_()));
		// The swing sequence is timed relative to a short initial delay
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(11, () -> {
				// Each stage re-checks entity with m_6084_ because its state can change during the
				// delay; the facing tasks and both flag-clearing tasks skip this check.
				if (entity.m_6084_()) {
					if (world instanceof Level level) {
						// Same sound either way: with m_5776_ false it goes through m_5594_ with a
						// null player, otherwise through the local m_7785_ call.
						if (!level.m_5776_())
							level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh"))), SoundSource.NEUTRAL, 2, 1);
						else
							level.m_7785_(entity.m_20185_(), entity.m_20186_(),
									entity.m_20189_(), (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh"))), SoundSource.NEUTRAL, 2, 1, false);
					}
					// The lunge adds m_20154_ to the current m_20184_ velocity and scales the sum
					// by 1.5, e.g. current (0.2, 0, 0) plus (1, 0, 0) gives (1.8, 0, 0); the
					// delay-32 and delay-53 tasks repeat this exact formula.
					entity.m_20256_(new Vec3(((entity.m_20184_().m_7096_() + entity.m_20154_().f_82479_) * 1.5), ((entity.m_20184_().m_7098_() + entity.m_20154_().f_82480_) * 1.5), ((entity.m_20184_().m_7094_() + entity.m_20154_().f_82481_) * 1.5)));
					// The slash particle sits where a ClipContext ray, from m_20299_(1) along
					// m_20252_(1) scaled by 5, meets a block outline, with fluids ignored; the
					// clip is run once per coordinate, so changing the distance means changing all
					// three.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.EMISSARY_SLASH.get()), entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
												entity))
										.m_82425_().m_123341_(),
								entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
												entity))
										.m_82425_().m_123342_(),
								entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
												entity))
										.m_82425_().m_123343_(),
								1, 0, 0, 0, 0);
				}
			});
			// First damage pass, two steps after the first lunge; its centre comes from the same
			// kind of ray, shortened to 4.
			FathomlessMod.queueServerWork(13, () -> {
				if (entity.m_6084_()) {
					Vec3 _center = new Vec3(entity.m_9236_()
							.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
							.m_123341_(), entity.m_9236_()
							.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
							.m_123342_(), entity.m_9236_()
							.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
							.m_123343_());
					// The box grows by 3.5 from a single point, a 7-wide cube, and the filter
					// accepts every entity, so all selection happens in the loop; results are
					// sorted ascending by m_20238_ against the centre.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.5), e -> true).stream().sorted(new Object() {
						// The anonymous object exists only to carry the centre coordinates into
						// the comparator.
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(new Vec3(_x, _y, _z)));
						}
					}.compareDistOf(_center.m_7096_(), _center.m_7098_(), _center.m_7094_())).toList();
					for (Entity entityiterator : _entfound) {
						// The swinging entity and anything not a LivingEntity are skipped, so the
						// attacker never hits itself.
						if ((entityiterator != entity) && entityiterator instanceof LivingEntity) {
							// Non-players are damaged by running a damage command whose source is
							// the victim itself, so @s resolves to that victim; the attacker is
							// named by entity.m_20149_() appended after "by".
							if (!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer)) {
								{
									Entity _ent = entityiterator;
									// The command runs only when the victim's level fails m_5776_
									// and m_20194_ is non-null; otherwise this entity takes no
									// damage from the pass.
									if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
										_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
												_ent.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
												("damage @s 10 minecraft:player_attack by " + entity.m_20149_()));
									}
								}
							} else if ((entityiterator instanceof LivingEntity _livEnt7 ? _livEnt7.m_21254_() : false)
									&& !((entityiterator instanceof Player _plrCldCheck5 ? _plrCldCheck5.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt6 ? _livEnt6.m_21211_() : ItemStack.f_41583_).m_41720_()) : false))) {
								if (world instanceof Level level) {
									if (!level.m_5776_())
										level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block"))), SoundSource.NEUTRAL, 1, 1);
									else
										level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(),
												entityiterator.m_20189_(), (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block"))), SoundSource.NEUTRAL, 1, 1, false);
								}
								// In this branch the player takes no damage, only the shield-block
								// sound, stack wear and the off-hand m_21011_ call.
								ItemStack _itemstack = entityiterator instanceof LivingEntity _livingEntity2 ? _livingEntity2.m_21211_() : ItemStack.f_41583_;
								// m_220157_ is asked with an amount of 1; when it returns true the
								// stack is reduced by one with m_41774_ and m_41721_ is reset to
								// 0.
								if (_itemstack.m_220157_((int) 1, RandomSource.m_216327_(), null)) {
									_itemstack.m_41774_(1);
									_itemstack.m_41721_(0);
								}
								if (entityiterator instanceof LivingEntity _entity3)
									_entity3.m_21011_(InteractionHand.OFF_HAND, true);
							} else {
								{
									// Players who fail the test above take the same 10-point
									// command damage as non-players.
									Entity _ent = entityiterator;
									if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
										_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
												_ent.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
												("damage @s 10 minecraft:player_attack by " + entity.m_20149_()));
									}
								}
							}
						}
					}
				}
			});
			// Second lunge, same sound, velocity formula and slash particle as the delay-11 stage.
			FathomlessMod.queueServerWork(32, () -> {
				if (entity.m_6084_()) {
					if (world instanceof Level level) {
						if (!level.m_5776_())
							level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh"))), SoundSource.NEUTRAL, 2, 1);
						else
							level.m_7785_(entity.m_20185_(), entity.m_20186_(),
									entity.m_20189_(), (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh"))), SoundSource.NEUTRAL, 2, 1, false);
					}
					entity.m_20256_(new Vec3(((entity.m_20184_().m_7096_() + entity.m_20154_().f_82479_) * 1.5), ((entity.m_20184_().m_7098_() + entity.m_20154_().f_82480_) * 1.5), ((entity.m_20184_().m_7094_() + entity.m_20154_().f_82481_) * 1.5)));
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.EMISSARY_SLASH.get()), entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
												entity))
										.m_82425_().m_123341_(),
								entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
												entity))
										.m_82425_().m_123342_(),
								entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
												entity))
										.m_82425_().m_123343_(),
								1, 0, 0, 0, 0);
				}
			});
			// Re-aim before the second lunge and damage pass; with no m_6084_ guard it runs
			// whatever entity's state.
			FathomlessMod.queueServerWork(23, () -> {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3(hitEntity.m_20185_(), hitEntity.m_20186_(), hitEntity.m_20189_()));
			});
			// Second damage pass, one step after the second lunge, centred on a ray hit only 3
			// ahead, so it lands closer to entity than the first.
			FathomlessMod.queueServerWork(33, () -> {
				if (entity.m_6084_()) {
					Vec3 _center = new Vec3(entity.m_9236_()
							.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
							.m_123341_(), entity.m_9236_()
							.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
							.m_123342_(), entity.m_9236_()
							.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
							.m_123343_());
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.5), e -> true).stream().sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(new Vec3(_x, _y, _z)));
						}
					}.compareDistOf(_center.m_7096_(), _center.m_7098_(), _center.m_7094_())).toList();
					for (Entity entityiterator : _entfound) {
						if ((entityiterator != entity) && entityiterator instanceof LivingEntity) {
							// Non-players get the same command damage as in the first pass.
							if (!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer)) {
								{
									Entity _ent = entityiterator;
									if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
										_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
												_ent.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
												("damage @s 10 minecraft:player_attack by " + entity.m_20149_()));
									}
								}
							} else if (entityiterator instanceof LivingEntity _livEnt13 ? _livEnt13.m_21254_() : false) {
								// A blocking player gets the shield damaged and put on cooldown
								ItemStack _itemstack = entityiterator instanceof LivingEntity _livingEntity4 ? _livingEntity4.m_21211_() : ItemStack.f_41583_;
								// Here m_220157_ is asked with an amount of 3 rather than 1, with
								// the same shrink-and-reset when it returns true.
								if (_itemstack.m_220157_((int) 3, RandomSource.m_216327_(), null)) {
									_itemstack.m_41774_(1);
									_itemstack.m_41721_(0);
								}
								// m_41524_ with 80 records the item in the player's m_36335_
								// state, the state the first pass reads through m_41519_.
								if (entityiterator instanceof Player _player) {
									_player.m_36335_()
											.m_41524_((entityiterator instanceof LivingEntity _livEnt12 ? _livEnt12.m_21211_() : ItemStack.f_41583_).m_41720_(), (int) 80);
								}
								if (entityiterator instanceof ServerPlayer _player) {
									// Looks up the fathomless:surprise advancement; unless its
									// progress reports m_8193_, every criterion listed by m_8219_
									// is passed to m_135988_.
									Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("fathomless:surprise"));
									AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
									if (!_ap.m_8193_()) {
										for (String criteria : _ap.m_8219_())
											_player.m_8960_().m_135988_(_adv, criteria);
									}
								}
								if (world instanceof Level level) {
									if (!level.m_5776_())
										level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break"))), SoundSource.NEUTRAL, 1, 1);
									else
										level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(),
												entityiterator.m_20189_(), (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break"))), SoundSource.NEUTRAL, 1, 1, false);
								}
								if (world instanceof Level level) {
									if (!level.m_5776_())
										level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain"))), SoundSource.NEUTRAL, 1, 1);
									else
										level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(),
												entityiterator.m_20189_(), (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain"))), SoundSource.NEUTRAL, 1, 1, false);
								}
								// Direct 10-point hit built from DamageTypes.f_268566_ through the
								// registry access of world, applied after the cooldown and sounds.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), (float) 10);
								if (entityiterator instanceof LivingEntity _entity5)
									_entity5.m_21011_(InteractionHand.OFF_HAND, true);
							} else {
								// Players who fail m_21254_ take no damage on this pass; they only
								// get a whoosh sound and the f_19600_ effect for 60 ticks at
								// amplifier 0.
								if (world instanceof Level level) {
									if (!level.m_5776_())
										level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh"))), SoundSource.NEUTRAL, 1, 1);
									else
										level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(),
												entityiterator.m_20189_(), (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh"))), SoundSource.NEUTRAL, 1, 1, false);
								}
								if (entityiterator instanceof LivingEntity _entity6 && !_entity6.m_9236_().m_5776_())
									_entity6.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 0));
							}
						}
					}
				}
			});
			// Third lunge; it has no slash particle and no damage pass of its own, the strike at
			// delay 56 follows it.
			FathomlessMod.queueServerWork(53, () -> {
				if (entity.m_6084_()) {
					if (world instanceof Level level) {
						if (!level.m_5776_())
							level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh"))), SoundSource.NEUTRAL, 2, 1);
						else
							level.m_7785_(entity.m_20185_(), entity.m_20186_(),
									entity.m_20189_(), (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh"))), SoundSource.NEUTRAL, 2, 1, false);
					}
					entity.m_20256_(new Vec3(((entity.m_20184_().m_7096_() + entity.m_20154_().f_82479_) * 1.5), ((entity.m_20184_().m_7098_() + entity.m_20154_().f_82480_) * 1.5), ((entity.m_20184_().m_7094_() + entity.m_20154_().f_82481_) * 1.5)));
				}
			});
			// Re-aims ten steps after the re-aim at delay 23; it has no m_6084_ guard.
			FathomlessMod.queueServerWork(46, () -> {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3(hitEntity.m_20185_(), hitEntity.m_20186_(), hitEntity.m_20189_()));
			});
			// Ground strike, three steps after the third lunge.
			FathomlessMod.queueServerWork(56, () -> {
				if (entity.m_6084_()) {
					// The shockwave's X and Z come from a ray hit 3 ahead, but its Y is entity's
					// own m_20186_ plus 0.1, not the hit's Y.
					DevotedShockwavePlacementProcedure.execute(world,
							entity.m_9236_()
									.m_45547_(
											new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123341_(),
							entity.m_20186_() + 0.1,
							entity.m_9236_()
									.m_45547_(
											new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123343_());
					{
						if (world instanceof Level level) {
							if (!level.m_5776_())
								level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.break_block"))), SoundSource.NEUTRAL, 3, 0.75f);
							else
								level.m_7785_(entity.m_20185_(), entity.m_20186_(),
										entity.m_20189_(), (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.break_block"))), SoundSource.NEUTRAL, 3, 0.75f, false);
						}
					}
					// The burst of f_123778_ particles uses a ray of 4 for X and Z and entity
					// height plus 1 for Y, so it need not line up with the shockwave point.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123778_, (entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
												entity))
										.m_82425_().m_123341_()),
								(entity.m_20186_() + 1),
								(entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
												entity))
										.m_82425_().m_123343_()),
								25, 1, 0.65, 1, 0.25);
					{
						// The strike's hit area centres on a ray of only 2 and grows the box by 4,
						// a wider cube than either swing pass.
						Vec3 _center = new Vec3(entity.m_9236_()
								.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
								.m_123341_(), entity.m_9236_()
								.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
								.m_123342_(), entity.m_9236_()
								.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
								.m_123343_());
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4), e -> true).stream().sorted(new Object() {
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(new Vec3(_x, _y, _z)));
							}
						}.compareDistOf(_center.m_7096_(), _center.m_7098_(), _center.m_7094_())).toList();
						for (Entity entityiterator : _entfound) {
							// Unlike the swing passes this loop makes no player distinction, and
							// all damage uses the fathomless:crushed damage type.
							if ((entityiterator != entity) && entityiterator instanceof LivingEntity) {
								// Blocking targets take half damage and less knockback
								if (entityiterator instanceof LivingEntity _livEnt21 && _livEnt21.m_21254_()) {
									// The m_21254_ branch halves the damage to 5.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(
													ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))),
											(float) 5);
									// Velocity is replaced, not added to: m_20154_ of (1, 0, 0)
									// sets the target to (0.75, 0, 0), against (1.5, 0, 0) in the
									// other branch.
									entityiterator.m_20256_(new Vec3((entity.m_20154_().f_82479_ * 0.75), (entity.m_20154_().f_82480_ * 0.75), (entity.m_20154_().f_82481_ * 0.75)));
								} else {
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(
													ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))),
											(float) 10);
									entityiterator.m_20256_(new Vec3((entity.m_20154_().f_82479_ * 1.5), (entity.m_20154_().f_82480_ * 1.5), (entity.m_20154_().f_82481_ * 1.5)));
								}
							}
						}
					}
				}
			});
			// DATA_attacking is cleared only if entity does not have FLASH_EFFECT at this moment;
			// if it does, nothing here resets the flag.
			FathomlessMod.queueServerWork(75, () -> {
				if (!(entity instanceof LivingEntity _livingEntity
						? _livingEntity.m_21023_((MobEffect) FathomlessModMobEffects.FLASH_EFFECT.get())
						: false)) {
					if (entity instanceof TheDevotedEntity devoted) {
						devoted.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, false);
					}
				}
			});
			// DATA_swings is cleared unconditionally, without an m_6084_ check, which makes this
			// the last task to run in the sequence.
			FathomlessMod.queueServerWork(120, () -> {
				if (entity instanceof TheDevotedEntity devoted) {
					devoted.m_20088_().m_135381_(TheDevotedEntity.DATA_swings, false);
				}
			});
		});
	}
}
