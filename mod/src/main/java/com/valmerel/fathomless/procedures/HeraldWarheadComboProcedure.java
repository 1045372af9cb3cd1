/*
 * Runs the herald's three-strike combo. The call sets two HeraldEntity data flags, starts an
 * animation and applies a 255-amplifier effect. It then queues one callback through
 * FathomlessMod.queueServerWork, and that callback queues the rest. The stages repeat a pattern
 * three times: a dash, a whoosh sound, then an area hit around a block just ahead of the herald.
 * Two late callbacks reset the flags. Every callback shares only the captured world and
 * sourceentity, and each one except the two flag resets first re-checks sourceentity.m_6084_()
 * before acting.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.HeraldEntity;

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

public class HeraldWarheadComboProcedure {
	/**
	 * Returns at once for a null source; a non-herald source still gets the effect, the dashes and
	 * the hits, but its flag and animation steps are skipped. The world may be any LevelAccessor:
	 * sounds play only when it is a Level, while the entity search and the damage-type lookup use
	 * it directly.
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		// The animation is set to "empty" before AnimationHandlerProcedure runs with the combo
		// animation and the value 4.
		if (sourceentity instanceof HeraldEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.herald.warhead_combo");
		// DATA_attacking is true from here until the callback queued at 78 clears it.
		if (sourceentity instanceof HeraldEntity) {
			Entity _ent = sourceentity;
			_ent.m_20088_().m_135381_(HeraldEntity.DATA_attacking, (boolean) (true));
		}
		// DATA_warhead_combo is written false both here and in the last callback, so nothing in
		// this method ever sets it true.
		if (sourceentity instanceof HeraldEntity) {
			Entity _ent = sourceentity;
			_ent.m_20088_().m_135381_(HeraldEntity.DATA_warhead_combo, (boolean) (false));
		}
		// roots the herald in place for the duration of the combo
		if (sourceentity instanceof LivingEntity _entity) {
			// Applied only when m_5776_() is false. The duration of 80 matches the DATA_attacking
			// reset, which comes 2 + 78 = 80 after the call. The two false arguments mark the
			// effect as non-ambient with no visible particles.
			if (!_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 255, false, false));
		}
		// Every later callback is queued from inside this one, so its delay adds to this 2.
		// Counted from execute, the stages fall at 2 (dash), 17 (whoosh), 18 (hit), 33 (dash), 37
		// (whoosh), 39 (hit), 56 (dash), 60 (whoosh), 61 (hit), 80 (attacking cleared) and 152
		// (combo flag cleared).
		FathomlessMod.queueServerWork(2, () -> {
			if (sourceentity.m_6084_()) {
				// The x and z of m_20154_() are scaled by 1.5 and the y comes from m_20184_(). For
				// example, (0.6, -0.2, 0.8) with a y of -0.08 gives (0.9, -0.08, 1.2).
				sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.5, sourceentity.m_20184_().m_7098_(), sourceentity.m_20154_().f_82481_ * 1.5));
				// Each sound block in this method has this same shape. When m_5776_() is false,
				// m_5594_ plays the sound at the block position with a null player; otherwise
				// m_7785_ plays it at the exact coordinates. Both branches use the same id, volume
				// and pitch.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			}
			// These nested queues sit outside the m_6084_() check above, so they are always
			// scheduled; each callback guards itself instead.
			FathomlessMod.queueServerWork(15, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1,
									false);
						}
					}
				}
			});
			FathomlessMod.queueServerWork(16, () -> {
				// The centre comes from three identical clip calls. Each starts at m_20299_(1f)
				// and ends at that point plus m_20252_(1f) scaled by 1, with block outlines only
				// and fluids ignored. Each call supplies one coordinate of the resulting block
				// position.
				if (sourceentity.m_6084_()) {
					// hit area is centered on the block the herald is looking at, one block ahead
					Vec3 _center = new Vec3((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f)
							.m_82549_(sourceentity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123341_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f)
									.m_82549_(sourceentity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123342_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f)
									.m_82549_(sourceentity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123343_());
					// The zero-size box is grown by 6 / 2d = 3 on every side, making a 6-wide
					// cube. A centre of (10, 64, -5) gives x 7 to 13, y 61 to 67 and z -8 to -2.
					// The filter accepts everything, and the list is sorted by ascending
					// m_20238_(_center), so the nearest entities are handled first.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(6 / 2d), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// The herald itself, any non-LivingEntity and any type in the
						// fathomless:undaunted_friends entity tag are skipped.
						if ((entityiterator != sourceentity) && ((entityiterator instanceof LivingEntity) && !((entityiterator.m_6095_())
								.m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))))) {
							// The reduced hit applies when m_21254_() is true and the target is
							// not a Player whose m_36335_() reports m_41519_ for the item from
							// m_21211_(). A non-player with m_21254_() true therefore takes 5, and
							// so does a player passing the same test.
							if ((entityiterator instanceof LivingEntity _livEnt14 && _livEnt14.m_21254_()) && ((entityiterator instanceof Player _player
									&& _player.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt12 ? _livEnt12.m_21211_() : ItemStack.f_41583_).m_41720_())) == false)) {
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_)),
										(float) 5);
							} else {
								// Every other target takes 10, including a player whose in-use
								// item fails the m_41519_ test.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_)),
										(float) 10);
							}
							// The target's velocity is replaced, not added to. The herald's x and
							// z are scaled by 1.25 and 0.75 is added to its y. For example, (0.6,
							// -0.2, 0.8) becomes (0.75, 0.55, 1.0).
							entityiterator.m_20256_(
									new Vec3(sourceentity.m_20154_().f_82479_ * 1.25, (sourceentity.m_20154_().f_82480_ + 0.75), sourceentity.m_20154_().f_82481_ * 1.25));
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
						}
					}
				}
			});
			// Unlike the other two dashes, all three components are scaled here, vertical
			// included. For example, (0.6, -0.2, 0.8) gives (1.5, -0.5, 2.0).
			FathomlessMod.queueServerWork(31, () -> {
				if (sourceentity.m_6084_()) {
					sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 2.5, sourceentity.m_20154_().f_82480_ * 2.5, sourceentity.m_20154_().f_82481_ * 2.5));
					if (world instanceof Level _level) {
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
			FathomlessMod.queueServerWork(35, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1,
									false);
						}
					}
				}
			});
			// The second hit reaches further forward than the first, with a clip length of 2
			// against 1, but covers a smaller box. Damage comes from commands rather than the
			// direct m_6469_ call used in the first hit.
			FathomlessMod.queueServerWork(37, () -> {
				if (sourceentity.m_6084_()) {
					Vec3 _center = new Vec3((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f)
							.m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123341_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f)
									.m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123342_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f)
									.m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123343_());
					// 5 / 2d = 2.5 on each side gives a 5-wide cube around the clip block.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5 / 2d), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if ((entityiterator != sourceentity) && ((entityiterator instanceof LivingEntity) && !((entityiterator.m_6095_())
								.m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))))) {
							// Non-players take the full command damage here with no m_21254_()
							// check, unlike the first hit where such targets took the reduced
							// amount.
							if (!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer)) {
								// The damage runs as a permission-level-4 command executed at the
								// target, so it only happens on the server. The amount is 8 times
								// CULT_DAMAGE, written as a double: a config value of 1.5 gives
								// "damage @s 12.0 ...". The attacker credited is sourceentity.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_()
											.m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
															entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
															entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(),
															entityiterator),
													"damage @s " + 8 * ((double) (CommonConfigConfiguration.CULT_DAMAGE.get()))
															+ " minecraft:player_attack by " + sourceentity.m_20149_());
								// The sound and the knockback below are not inside the server-side
								// guard that wraps the commands, so they run on either side.
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								// The herald's x and z are used unscaled and 0.1 is added to y.
								// For example, (0.6, -0.2, 0.8) becomes (0.6, -0.1, 0.8).
								entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1, (sourceentity.m_20154_().f_82480_ + 0.1), sourceentity.m_20154_().f_82481_ * 1));
								// Uses the "/effect give" argument order: 5 seconds, amplifier 0,
								// and false for hiding particles. The effect id lives in the
								// nexuslayer namespace, not this mod's.
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_()
											.m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
															entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
															entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(),
															entityiterator),
													"effect give @s nexuslayer:bleeding 5 0 false");
							} else {
								// This is the same test that halved damage in the first hit. A
								// player passing it takes no damage, no knockback and no bleeding.
								if ((entityiterator instanceof LivingEntity _livEnt50 && _livEnt50.m_21254_()) && ((entityiterator instanceof Player _player
										&& _player.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt48 ? _livEnt48.m_21211_() : ItemStack.f_41583_).m_41720_()))
												== false)) {
									// a raised shield absorbs the hit and loses durability instead
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									{
										// m_21211_() supplies the stack; a non-living entity would
										// fall back to ItemStack.f_41583_.
										ItemStack _ist = (entityiterator instanceof LivingEntity _livingEntity84 ? _livingEntity84.m_21211_() : ItemStack.f_41583_);
										// m_220157_ is called with 1 and a null player. Only when
										// it returns true is the stack reduced by one and
										// m_41721_(0) applied.
										if (_ist.m_220157_(1, RandomSource.m_216327_(), null)) {
											_ist.m_41774_(1);
											_ist.m_41721_(0);
										}
									}
								} else if (entityiterator instanceof Player _player78
										&& _player78.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt76 ? _livEnt76.m_21211_() : ItemStack.f_41583_).m_41720_())) {
									if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
										entityiterator.m_20194_().m_129892_()
												.m_230957_(
														new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
																entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
																entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(),
																entityiterator),
														"damage @s " + 8 * ((double) (CommonConfigConfiguration.CULT_DAMAGE.get()))
																+ " minecraft:player_attack by " + sourceentity.m_20149_());
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1, (sourceentity.m_20154_().f_82480_ + 0.1), sourceentity.m_20154_().f_82481_ * 1));
									// This is 7 seconds at amplifier 1, against 5 seconds at
									// amplifier 0 in the other branches.
									if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
										entityiterator.m_20194_().m_129892_()
												.m_230957_(
														new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
																entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
																entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(),
																entityiterator),
														"effect give @s nexuslayer:bleeding 7 1 false");
								} else {
									// Reached by any player not caught by the two tests above, for
									// example one with m_21254_() false. Here the sound plays
									// before the damage command, the reverse of the order in the
									// other branches.
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									// The amount is the same 8 × CULT_DAMAGE as in the mob branch,
									// credited to sourceentity through its m_20149_() string.
									if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
										entityiterator.m_20194_().m_129892_()
												.m_230957_(
														new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
																entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
																entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(),
																entityiterator),
														"damage @s " + 8 * ((double) (CommonConfigConfiguration.CULT_DAMAGE.get()))
																+ " minecraft:player_attack by " + sourceentity.m_20149_());
									// The knockback matches the mob branch: x and z unscaled, y
									// plus 0.1.
									entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1, (sourceentity.m_20154_().f_82480_ + 0.1), sourceentity.m_20154_().f_82481_ * 1));
									if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
										entityiterator.m_20194_().m_129892_()
												.m_230957_(
														new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
																entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
																entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(),
																entityiterator),
														"effect give @s nexuslayer:bleeding 5 0 false");
								}
							}
						}
					}
				}
			});
			// The y comes from m_20184_() as in the first dash, while x and z are scaled by 2.5.
			// For example, (0.6, -0.2, 0.8) with a y of -0.08 gives (1.5, -0.08, 2.0).
			FathomlessMod.queueServerWork(54, () -> {
				if (sourceentity.m_6084_()) {
					sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 2.5, sourceentity.m_20184_().m_7098_(), sourceentity.m_20154_().f_82481_ * 2.5));
					if (world instanceof Level _level) {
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
			// This last whoosh uses volume 2 like the others and comes one step before the final
			// hit.
			FathomlessMod.queueServerWork(58, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1,
									false);
						}
					}
				}
			});
			// The third hit repeats the second, with the same branches, damage and bleeding. It
			// differs only in its clip length of 1, which matches the first hit, and in its
			// knockback scale of 1.2.
			FathomlessMod.queueServerWork(59, () -> {
				if (sourceentity.m_6084_()) {
					Vec3 _center = new Vec3((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f)
							.m_82549_(sourceentity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123341_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f)
									.m_82549_(sourceentity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123342_(),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f)
									.m_82549_(sourceentity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))).m_82425_().m_123343_());
					// The box half-size is again 2.5, so this hit covers less ground than the
					// first one even though both centres are one block ahead.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5 / 2d), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if ((entityiterator != sourceentity) && ((entityiterator instanceof LivingEntity) && !((entityiterator.m_6095_())
								.m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))))) {
							if (!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer)) {
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_()
											.m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
															entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
															entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(),
															entityiterator),
													"damage @s " + 8 * ((double) (CommonConfigConfiguration.CULT_DAMAGE.get()))
															+ " minecraft:player_attack by " + sourceentity.m_20149_());
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1, false);
									}
								}
								// The herald's x and z are scaled by 1.2 and 0.1 is added to y.
								// For example, (0.6, -0.2, 0.8) becomes (0.72, -0.1, 0.96).
								entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.2, (sourceentity.m_20154_().f_82480_ + 0.1), sourceentity.m_20154_().f_82481_ * 1.2));
								if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
									entityiterator.m_20194_().m_129892_()
											.m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
															entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
															entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(),
															entityiterator),
													"effect give @s nexuslayer:bleeding 5 0 false");
							} else {
								// This is the same shield test as in the second hit. A passing
								// player only hears the block sound and has the in-use stack
								// passed to m_220157_.
								if ((entityiterator instanceof LivingEntity _livEnt112 && _livEnt112.m_21254_()) && ((entityiterator instanceof Player _player115
										&& _player115.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt113 ? _livEnt113.m_21211_() : ItemStack.f_41583_).m_41720_()))
												== false)) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									{
										// The stack is re-read from m_21211_() here rather than
										// reusing the one checked in the condition.
										ItemStack _ist = (entityiterator instanceof LivingEntity _livingEntity141 ? _livingEntity141.m_21211_() : ItemStack.f_41583_);
										if (_ist.m_220157_(1, RandomSource.m_216327_(), null)) {
											_ist.m_41774_(1);
											_ist.m_41721_(0);
										}
									}
								} else if (entityiterator instanceof Player _player135
										&& _player135.m_36335_().m_41519_((entityiterator instanceof LivingEntity _livEnt133 ? _livEnt133.m_21211_() : ItemStack.f_41583_).m_41720_())) {
									// This is the m_41519_ player branch, with the same 8 ×
									// CULT_DAMAGE command as the other branches of this hit.
									if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
										entityiterator.m_20194_().m_129892_()
												.m_230957_(
														new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
																entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
																entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(),
																entityiterator),
														"damage @s " + 8 * ((double) (CommonConfigConfiguration.CULT_DAMAGE.get()))
																+ " minecraft:player_attack by " + sourceentity.m_20149_());
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									// This uses the same 1.2 scale as the mob branch, so every
									// branch of the third hit pushes targets alike.
									entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.2, (sourceentity.m_20154_().f_82480_ + 0.1), sourceentity.m_20154_().f_82481_ * 1.2));
									// The stronger bleeding of 7 seconds at amplifier 1 again
									// applies only in this branch.
									if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
										entityiterator.m_20194_().m_129892_()
												.m_230957_(
														new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
																entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
																entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(),
																entityiterator),
														"effect give @s nexuslayer:bleeding 7 1 false");
								} else {
									// This fallback branch matches the second hit's, again playing
									// the sound before the damage command.
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
										entityiterator.m_20194_().m_129892_()
												.m_230957_(
														new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
																entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
																entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(),
																entityiterator),
														"damage @s " + 8 * ((double) (CommonConfigConfiguration.CULT_DAMAGE.get()))
																+ " minecraft:player_attack by " + sourceentity.m_20149_());
									// The knockback is the same as the other branches of this hit:
									// x and z times 1.2, y plus 0.1.
									entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.2, (sourceentity.m_20154_().f_82480_ + 0.1), sourceentity.m_20154_().f_82481_ * 1.2));
									if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
										entityiterator.m_20194_().m_129892_()
												.m_230957_(
														new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
																entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
																entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(),
																entityiterator),
														"effect give @s nexuslayer:bleeding 5 0 false");
								}
							}
						}
					}
				}
			});
			// There is no m_6084_() check here, so the flag is cleared 80 after the call even if
			// the herald died mid-combo.
			FathomlessMod.queueServerWork(78, () -> {
				if (sourceentity instanceof HeraldEntity) {
					Entity _ent = sourceentity;
					_ent.m_20088_().m_135381_(HeraldEntity.DATA_attacking, (boolean) (false));
				}
			});
			// This is the final step, 152 after the call, and it also runs without a m_6084_()
			// check. It writes false to DATA_warhead_combo again.
			FathomlessMod.queueServerWork(150, () -> {
				if (sourceentity instanceof HeraldEntity) {
					Entity _ent = sourceentity;
					_ent.m_20088_().m_135381_(HeraldEntity.DATA_warhead_combo, (boolean) (false));
				}
			});
		});
	}
}
