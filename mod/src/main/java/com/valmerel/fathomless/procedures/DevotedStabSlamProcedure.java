/*
 * Runs a two-hit stab-and-slam attack in which sourceentity attacks and entity is the target it
 * keeps turning to face. The entry call starts the animation, sets the slashes and attacking
 * flags, applies two effects and turns to the target. It then queues one task, which in turn
 * queues the timed stages. Counting delays from the call, the source re-aims at 5, lunges at 14,
 * strikes a 7-block box at 15, re-aims at 28, lunges again at 37, slams a 6-block box and spawns a
 * vertical slash at 38, ends with a backward dash at 50 and clears the slashes flag at 72. The
 * lunge, strike and slam stages first check that the source is still alive; the aiming, end-dash
 * and flag tasks do not.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.DevotedStaticEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class DevotedStabSlamProcedure {
	/**
	 * Returns at once if either entity is null, before any flag, effect or task is set. The queued
	 * lambdas capture world, entity and sourceentity, so later stages read positions and motion as
	 * they are when each stage runs, not as they were at this call.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// A DevotedStaticEntity source has its animation set to "empty" before the handler call
		// below plays animation.devoted.slash_stab with the argument 4.
		if (sourceentity instanceof DevotedStaticEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.devoted.slash_stab");
		// DATA_slashes set here is cleared only by the last task, 72 units in.
		if (sourceentity instanceof TheDevotedEntity slashingEntity)
			slashingEntity.m_20088_().m_135381_(TheDevotedEntity.DATA_slashes, true);
		// DATA_attacking is cleared at 50 only if the source lacks FLASH_EFFECT then; otherwise
		// this call leaves it set.
		if (sourceentity instanceof TheDevotedEntity attackingEntity)
			attackingEntity.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, true);
		// Both effects are added only when the source's level is not client-side. They last 47 and
		// 54 ticks, the second at amplifier 255, and the two trailing true arguments mark them
		// ambient and visible.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 47, 1, true, true));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 54, 255, true, true));
		// Turns the source's eyes toward the target's feet position now, so it starts facing the
		// target; the tasks at 5 and 28 repeat this before each lunge.
		sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
		// The nested calls are only queued once this task runs, so each inner delay adds to its 2;
		// e.g. the strike queued with 13 lands at 15 overall.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(3, () -> {
				// Re-aims without an alive check; the first lunge then reads the look vector this
				// leaves.
				sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
			});
			FathomlessMod.queueServerWork(12, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						// The server branch and the client branch play the same heavy whoosh at
						// volume 2 and pitch 1; which one runs depends only on whether the level
						// is client-side.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					// First lunge: the new motion is (current motion + look vector) times 1.75
					// horizontally and 1.25 vertically; e.g. a still source looking level along +x
					// gets (1.75, 0, 0).
					sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + sourceentity.m_20154_().f_82479_) * 1.75, (sourceentity.m_20184_().m_7098_() + sourceentity.m_20154_().f_82480_) * 1.25, (sourceentity.m_20184_().m_7094_() + sourceentity.m_20154_().f_82481_) * 1.75));
				}
			});
			FathomlessMod.queueServerWork(13, () -> {
				if (sourceentity.m_6084_()) {
					// The strike centre is the block where a ray from the eye, 4 blocks along the
					// view, first meets a block outline, ignoring fluids; with no hit, the ray's
					// end block is used. Block coordinates are integers, so the centre is that
					// block's corner, not its middle.
					Vec3 _center = new Vec3(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(), sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(), sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_());
					// A zero-size box at the centre, grown by 3.5 each way, gives a 7x7x7 search;
					// results are sorted nearest first by squared distance to the centre, which
					// only sets the order in which hits are applied.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.5), e -> true).stream().sorted(Comparator.comparingDouble(_n -> _n.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// The source itself and non-living entities are skipped. Players are
						// handled by whether they are blocking; any other living target is hurt
						// through a server command run as the target with permission level 4,
						// dealing 10 player_attack damage credited to the source's UUID.
						if (entityiterator != sourceentity && entityiterator instanceof LivingEntity) {
							if (entityiterator instanceof Player || entityiterator instanceof ServerPlayer) {
								// A blocking player gets the shield damaged and put on cooldown
								if (entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21254_()) {
									// Reads the item the blocker is using; the fallback to the
									// empty stack is never taken, because the outer test has
									// already shown the target is a LivingEntity.
									ItemStack _itemstack = (ItemStack) ((entityiterator instanceof LivingEntity _livEnt2) ? _livEnt2.m_21211_() : ItemStack.f_41583_);
									// Deals 3 durability damage with no player passed; a true
									// result means the item broke, so the stack is shrunk by one
									// and its damage reset to 0.
									if (_itemstack.m_220157_(3, RandomSource.m_216327_(), null)) {
										_itemstack.m_41774_(1);
										_itemstack.m_41721_(0);
									}
									// Puts the item's type, not just this stack, on an 80-tick
									// cooldown.
									if (entityiterator instanceof Player _player)
										_player.m_36335_().m_41524_((((entityiterator instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_)).m_41720_()), 80);
									// Grants every criterion still missing from the
									// fathomless:surprise advancement; if it is already done,
									// nothing is awarded.
									if (entityiterator instanceof ServerPlayer _player) {
										Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("fathomless:surprise"));
										AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
										if (!_ap.m_8193_())
											for (String criteria : _ap.m_8219_())
												_player.m_8960_().m_135988_(_adv, criteria);
									}
									// Shield-break and chain-equip sounds both play at the
									// blocker's position at volume 1 and pitch 1.
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									// The blocker still takes 10 damage of a vanilla type, unlike
									// an unblocked player in the branch below.
									entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)), 10);
									// Plays an off-hand swing on the blocker after the hit.
									if (entityiterator instanceof LivingEntity _entity)
										_entity.m_21011_(InteractionHand.OFF_HAND, true);
								} else {
									// An unblocked player takes no damage in this task. They only
									// hear the whoosh and, on a level that is not client-side,
									// receive a 60-tick effect at amplifier 0.
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 0));
								}
							} else {
								// Non-player targets are damaged through a command attributed to the devoted
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
											("damage @s 10 minecraft:player_attack by " + sourceentity.m_20149_()));
							}
						}
					}
				}
			});
			// Re-aims at the target before the second lunge at 37, again with no alive check.
			FathomlessMod.queueServerWork(26, () -> {
				sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
			});
			FathomlessMod.queueServerWork(35, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					// The second lunge scales (current motion + look vector) by 1.5 on every axis;
					// e.g. motion (0.2, 0, 0) plus a level look of (1, 0, 0) gives (1.8, 0, 0).
					sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + sourceentity.m_20154_().f_82479_) * 1.5, (sourceentity.m_20184_().m_7098_() + sourceentity.m_20154_().f_82480_) * 1.5, (sourceentity.m_20184_().m_7094_() + sourceentity.m_20154_().f_82481_) * 1.5));
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:illager.blood_cast")), SoundSource.NEUTRAL, 4, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:illager.blood_cast")), SoundSource.NEUTRAL, 4, 1, false);
						}
					}
				}
			});
			FathomlessMod.queueServerWork(36, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:devoted.explosion")), SoundSource.NEUTRAL, 3, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:devoted.explosion")), SoundSource.NEUTRAL, 3, 1, false);
						}
					}
					// The vertical slash is spawned only on a server level. It goes at the x and z
					// of the block hit 3 blocks ahead and 1.5 above the source's feet, with the
					// coordinates floored into a block position.
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = FathomlessModEntities.VERTICAL_SLASH.get().m_262496_(_level, BlockPos.m_274561_(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(), sourceentity.m_20186_() + 1.5, sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(3)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()), MobSpawnType.MOB_SUMMONED);
						// A null result means nothing was spawned. Otherwise the slash copies the
						// source's yaw for its own, body and head rotation, and copies the
						// source's pitch.
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_(sourceentity.m_146908_());
							entityToSpawn.m_5618_(sourceentity.m_146908_());
							entityToSpawn.m_5616_(sourceentity.m_146908_());
							entityToSpawn.m_146926_(sourceentity.m_146909_());
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.break_block")), SoundSource.NEUTRAL, 3, 0.75f);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.break_block")), SoundSource.NEUTRAL, 3, 0.75f, false);
						}
					}
					// Sends 25 particles with spread (1, 0.65, 1) and speed 0.25, centred on the x
					// and z of the block hit 4 blocks ahead and 1 above the source's feet.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123778_, sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(), sourceentity.m_20186_() + 1,
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_(), 25, 1, 0.65, 1, 0.25);
					// The slam centre uses a shorter 2-block ray than the strike, and the box
					// grows by 3, giving a 6x6x6 search around that block corner.
					Vec3 _center = new Vec3(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(), sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_());
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3), e -> true).stream().sorted(Comparator.comparingDouble(_n -> _n.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator != sourceentity && entityiterator instanceof LivingEntity) {
							// Blocking targets take half damage and knockback
							if (entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21254_()) {
								// Both branches replace the target's motion with the source's
								// scaled look vector rather than adding to it; e.g. a level look
								// of (0, 0, 1) sets a blocker to (0, 0, 0.75) and others to (0, 0,
								// 1.5). The crushed damage type is looked up by key in the damage
								// type registry.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))), 5);
								entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 0.75, sourceentity.m_20154_().f_82480_ * 0.75, sourceentity.m_20154_().f_82481_ * 0.75));
							} else {
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))), 10);
								entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.5, sourceentity.m_20154_().f_82480_ * 1.5, sourceentity.m_20154_().f_82481_ * 1.5));
							}
						}
					}
				}
			});
			// At 50, if the source is not living or lacks FLASH_EFFECT, the attacking flag is
			// cleared and the end dash runs with -1.5, 0, -1.5. A source that has the effect skips
			// both and keeps DATA_attacking set.
			FathomlessMod.queueServerWork(48, () -> {
				if (!(sourceentity instanceof LivingEntity livingCheck)
						|| !livingCheck.m_21023_((MobEffect) FathomlessModMobEffects.FLASH_EFFECT.get())) {
					if (sourceentity instanceof TheDevotedEntity devotedEntity2)
						devotedEntity2.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, false);
					DevotedEndDashProcedure.execute(entity, sourceentity, -1.5, 0, -1.5);
				}
			});
			// Clears DATA_slashes last, 22 units after the end-dash check, whatever state the
			// source is in.
			FathomlessMod.queueServerWork(70, () -> {
				if (sourceentity instanceof TheDevotedEntity devotedEntity2)
					devotedEntity2.m_20088_().m_135381_(TheDevotedEntity.DATA_slashes, false);
			});
		});
	}
}
