/*
 * Runs the lunge attack of an UndauntedEntity: it starts the lunge animation and data flags, slows
 * the attacker, then queues delayed server work that dashes it forward, plays sounds and a slash
 * particle, and hits living entities in front of it. All timing goes through
 * FathomlessMod.queueServerWork. An outer delay of 2 wraps a strike at 9, a clear of the attacking
 * flag at 35 and a clear of the lunge flag at 60, so they fall 11, 37 and 62 units after execute.
 * Each hit is queued again by 3. Damage comes from a /damage command run as the target, scaled by
 * CommonConfigConfiguration.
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
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class UndauntedLungeProcedure {
	/**
	 * Called with the attacker as sourceentity. Only UndauntedEntity gets the animation and flags,
	 * but any LivingEntity gets the effects and any entity gets the motion and hits.
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		// Setting "empty" before the lunge name makes the animation value change even when an
		// earlier lunge left it on the lunge name.
		if (sourceentity instanceof UndauntedEntity) {
			((UndauntedEntity) sourceentity).setAnimation("empty");
		}
		if (sourceentity instanceof UndauntedEntity) {
			((UndauntedEntity) sourceentity).setAnimation("animation.undaunted.lunge");
		}
		// Both flags are set at once but cleared at different times further down: attacking after
		// 37 units (and only without FLASH_EFFECT), lunge after 62.
		if (sourceentity instanceof UndauntedEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, true);
		if (sourceentity instanceof UndauntedEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(UndauntedEntity.DATA_lunge, true);
		// Both effects are added only on the server side and last 32 and 35 ticks, about as long
		// as the wind-up and strike. The first has amplifier 3; both are ambient with visible
		// particles.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 32, 3, (true), (true)));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), 35, 0, (true), (true)));
		{
			// The scheduled tasks capture sourceentity and world. They run later whether or not
			// the entity still exists, which is why the strike checks aliveness itself.
			FathomlessMod.queueServerWork(2, () -> {
				FathomlessMod.queueServerWork(9, () -> {
					// An attacker that died during the wind-up makes no sound, motion or hits. The
					// two flag-clearing tasks below are not gated this way.
					if (sourceentity.m_6084_()) {
						{
							// Server side broadcasts the sound to nearby players; the client
							// branch plays it only locally.
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null,
											BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS
													.getValue(new ResourceLocation("fathomless:undaunted.whoosh")),
											SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS
													.getValue(new ResourceLocation("fathomless:undaunted.whoosh")),
											SoundSource.NEUTRAL, 1, 1, false);
								}
							}
						}
						// On the ground the horizontal speed is replaced by three times the look
						// direction, keeping vertical speed. A look of (0.6, _, 0.8) gives (1.8,
						// vy, 2.4).
						if (sourceentity.m_20096_()) {
							sourceentity.m_20256_(new Vec3((3 * sourceentity.m_20154_().f_82479_),
									sourceentity.m_20184_().m_7098_(), (3 * sourceentity.m_20154_().f_82481_)));
						} else {
							// In the air the look direction is added to the current horizontal
							// speed and the sum is scaled by 1.35. vx 0.2 with look x 0.6 gives
							// 1.08, so repeated lunges keep building speed while airborne.
							sourceentity.m_20256_(new Vec3(
									((sourceentity.m_20184_().m_7096_() + sourceentity.m_20154_().f_82479_) * 1.35),
									sourceentity.m_20184_().m_7098_(),
									((sourceentity.m_20184_().m_7094_() + sourceentity.m_20154_().f_82481_) * 1.35)));
						}
						// The particle spot comes from a ray cast 3.5 blocks from the eyes along
						// the view, stopped by block outlines and ignoring fluids. The block
						// position of the hit, or of the ray end on a miss, is used. The same ray
						// is cast once per coordinate. It sends a single particle with no spread
						// or speed.
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) FathomlessModParticleTypes.DAUNTING_SLASH.get(), sourceentity
									.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1),
											sourceentity.m_20299_((float) 1)
													.m_82549_(sourceentity.m_20252_((float) 1).m_82490_((double) 3.5)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123341_(),
									sourceentity.m_9236_()
											.m_45547_(new ClipContext(sourceentity.m_20299_(1),
													sourceentity.m_20299_((float) 1).m_82549_(sourceentity.m_20252_((float) 1)
															.m_82490_((double) 3.5)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
											.m_82425_().m_123342_(),
									sourceentity.m_9236_()
											.m_45547_(new ClipContext(sourceentity.m_20299_(1),
													sourceentity.m_20299_((float) 1).m_82549_(sourceentity.m_20252_((float) 1)
															.m_82490_((double) 3.5)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
											.m_82425_().m_123343_(),
									1, 0, 0, 0, 0);
						{
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null,
											BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS
													.getValue(new ResourceLocation("fathomless:undaunted.hurt")),
											SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
											(SoundEvent) ForgeRegistries.SOUND_EVENTS
													.getValue(new ResourceLocation("fathomless:undaunted.hurt")),
											SoundSource.HOSTILE, 1, 1, false);
								}
							}
						}
						{
							// The hit centre uses the same ray but 4 blocks long, so it sits
							// slightly past the particle and is pulled back when a wall is closer.
							Vec3 _center = new Vec3(
									sourceentity.m_9236_()
											.m_45547_(new ClipContext(sourceentity.m_20299_(1),
													sourceentity.m_20299_((float) 1).m_82549_(sourceentity.m_20252_((float) 1)
															.m_82490_((double) 4)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
											.m_82425_().m_123341_(),
									sourceentity.m_9236_()
											.m_45547_(new ClipContext(sourceentity.m_20299_(1),
													sourceentity.m_20299_((float) 1).m_82549_(sourceentity.m_20252_((float) 1)
															.m_82490_((double) 4)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
											.m_82425_().m_123342_(),
									sourceentity.m_9236_()
											.m_45547_(new ClipContext(sourceentity.m_20299_(1),
													sourceentity.m_20299_((float) 1).m_82549_(sourceentity.m_20252_((float) 1)
															.m_82490_((double) 4)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
											.m_82425_().m_123343_());
							// Inflating a zero-size box by 4 gives an 8×8×8 cube around the
							// centre. Hits are sorted nearest first, but each is queued
							// separately, so the order only decides queue order.
							List<Entity> _entfound = world
									.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.0), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								// The attacker itself and non-living entities such as items or
								// projectiles are skipped.
								if (entityiterator != sourceentity && entityiterator instanceof LivingEntity) {
									// Each target is checked only after a further 3 units, so
									// blocking state is read at that moment, not when the cube was
									// scanned.
									FathomlessMod.queueServerWork(3, () -> {
										// When the config bonus is on, every non-player takes the
										// heavy 25× hit, even while blocking. Only players, or all
										// targets when the bonus is off, reach the block check
										// below.
										if (!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer)
												&& (CommonConfigConfiguration.UNDAUNT_ENTITYBONUS.get() == true)) {
											{
												Entity _ent = entityiterator;
												// The command runs as the target, at the target's
												// position, with permission level 4. The attacker is
												// the source entity, named by its UUID.
												// With UNDAUNT_DAMAGE at 1.0, the string reads
												// "damage @s 25.0 ...".
												if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
													_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(
															CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
															_ent.m_9236_() instanceof ServerLevel _servLevel
																	? _servLevel
																	: null,
															4, _ent.m_7755_().getString(), _ent.m_5446_(),
															_ent.m_9236_().m_7654_(), _ent),
															("damage @s "
																	+ 25 * CommonConfigConfiguration.UNDAUNT_DAMAGE
																			.get()
																			.doubleValue()
																	+ " minecraft:player_attack by " + sourceentity.m_20149_()));
											}
										} else if (entityiterator instanceof LivingEntity _livingEntity
												&& _livingEntity.m_21254_()
												&& (!(entityiterator instanceof Player _plr
														? _plr.m_36335_()
																.m_41519_(((entityiterator instanceof LivingEntity _livEnt
																		? _livEnt.m_21211_()
																		: ItemStack.f_41583_)).m_41720_())
														: false))) {
											{
												if (world instanceof Level _level) {
													if (!_level.m_5776_()) {
														_level.m_5594_(null,
																BlockPos.m_274561_(entityiterator.m_20185_(),
																		entityiterator.m_20186_(),
																		entityiterator.m_20189_()),
																(SoundEvent) ForgeRegistries.SOUND_EVENTS
																		.getValue(new ResourceLocation(
																				"item.shield.block")),
																SoundSource.NEUTRAL, 1, 1);
													} else {
														_level.m_7785_(entityiterator.m_20185_(),
																entityiterator.m_20186_(), entityiterator.m_20189_(),
																(SoundEvent) ForgeRegistries.SOUND_EVENTS
																		.getValue(new ResourceLocation(
																				"item.shield.block")),
																SoundSource.NEUTRAL, 1, 1, false);
													}
												}
											}
											// The stack in use is taken as the shield. It loses 5
											// durability; when that breaks it, the stack shrinks
											// by one and its damage resets to 0.
											ItemStack _stktoitemdm = (((entityiterator instanceof LivingEntity _livEnt
													? _livEnt.m_21211_()
													: ItemStack.f_41583_)));
											if (_stktoitemdm.m_220157_(5, RandomSource.m_216327_(), null)) {
												_stktoitemdm.m_41774_(1);
												_stktoitemdm.m_41721_(0);
											}
											// A 10-tick cooldown on the shield item, then an
											// off-hand swing, show the block and stop an immediate
											// re-block.
											if (entityiterator instanceof Player _plr) {
												ItemCooldowns _cooldowns = _plr.m_36335_();
												_cooldowns.m_41524_(
														(((entityiterator instanceof LivingEntity _livEnt
																? _livEnt.m_21211_()
																: ItemStack.f_41583_)).m_41720_()),
														(int) 10);
											}
											if (entityiterator instanceof LivingEntity _entity) {
												_entity.m_21011_(InteractionHand.OFF_HAND, true);
											}
										} else {
											// Unblocked hits add a 60-tick effect with amplifier 1
											// and deal 8× UNDAUNT_DAMAGE. At 1.0 the command reads
											// "damage @s 8.0 ...", at 0.5 "damage @s 4.0 ...".
											if (entityiterator instanceof LivingEntity _entity
													&& !_entity.m_9236_().m_5776_())
												_entity.m_7292_(
														new MobEffectInstance(MobEffects.f_19596_, 60, 1));
											{
												Entity _ent = entityiterator;
												if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
													_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(
															CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
															_ent.m_9236_() instanceof ServerLevel _servLevel
																	? _servLevel
																	: null,
															4, _ent.m_7755_().getString(), _ent.m_5446_(),
															_ent.m_9236_().m_7654_(), _ent),
															("damage @s "
																	+ 8 * CommonConfigConfiguration.UNDAUNT_DAMAGE
																			.get()
																			.doubleValue()
																	+ " minecraft:player_attack by " + sourceentity.m_20149_()));
											}
										}
									});
								}
							}
						}
					}
				});
				// FLASH_EFFECT on the attacker at this point leaves attacking set; nothing in this
				// method clears it later.
				FathomlessMod.queueServerWork(35, () -> {
					if (!((sourceentity instanceof LivingEntity _livEnt
							? _livEnt.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get())
							: false))) {
						if (sourceentity instanceof UndauntedEntity _datEntSetI)
							_datEntSetI.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, false);
					}
				});
				// The lunge flag is always cleared, 62 units after execute, even if the attacker
				// has died.
				FathomlessMod.queueServerWork(60, () -> {
					if (sourceentity instanceof UndauntedEntity _datEntSetI)
						_datEntSetI.m_20088_().m_135381_(UndauntedEntity.DATA_lunge, false);
				});
			});
		}
	}
}
