/*
 * Runs one sword-swing attack for a cultist: it clears and requests the swing animation, sets the
 * cultist's attacking and swings flags, applies a short effect, then schedules timed steps through
 * FathomlessMod.queueServerWork. The inner steps are queued from inside an outer task delayed by
 * 2, so the dash, slash particle and hit land 2+7=9, 2+10=12 and 2+12=14 units after the call. The
 * flags are cleared at 2+30=32, or at 2+60=62 when the cultist has effect f_19590_ at the moment
 * the outer task runs. The hit step damages, pushes and applies bleeding to living entities around
 * a point ahead of the cultist, and players who block with a usable item take no damage.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.CultistEntity;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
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

public class CultistOneSwingProcedure {
	/**
	 * Every lambda below captures sourceentity and world, so each delayed step acts on the same
	 * entity object that started the swing, whatever has happened to it since.
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		// A null attacker ends the call before any task is queued, so no later step ever sees a
		// null entity.
		if (sourceentity == null)
			return;
		// The current animation is set to "empty" before AnimationHandlerProcedure is asked for
		// "animation.cultist.swing", and this order is kept.
		if (sourceentity instanceof CultistEntity) {
			((CultistEntity) sourceentity).setAnimation("empty");
		}
		// The flags below are set immediately and only reset by the last queued task, so they stay
		// true for the whole swing.
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.cultist.swing");
		if (sourceentity instanceof CultistEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_attacking, true);
		if (sourceentity instanceof CultistEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_swings, true);
		// Duration 30 with amplifier 255 and both flags false, applied only on the side where
		// m_5776_ is false.
		if (sourceentity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
			_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int) 30, (int) 255, (false), (false)));
		// Delays passed to the inner queueServerWork calls count from when this outer task runs,
		// not from when execute was called.
		FathomlessMod.queueServerWork(2, () -> {
			// Dash forward
			FathomlessMod.queueServerWork(7, () -> {
				// Each timed step re-checks m_6084_ on the cultist because its state may have
				// changed since scheduling; the final flag-reset tasks do not check it.
				if (sourceentity.m_6084_()) {
					// Velocity is replaced, not added: x and z come from m_20154_ scaled by 1.5
					// and y keeps the current vertical speed, so a facing of (0.6, y, 0.8) gives
					// (0.9, current y, 1.2).
					sourceentity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.5), (sourceentity.m_20184_().m_7098_()), (sourceentity.m_20154_().f_82481_ * 1.5)));
					// The sound is played one way when m_5776_ is false (at a block position
					// through m_5594_) and the other way otherwise (at exact coordinates through
					// m_7785_); the same pattern repeats for every sound below.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.dash")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			// Slash effect at the block looked at, two blocks ahead
			FathomlessMod.queueServerWork(10, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// The particle spawns at the integer block coordinates of a ray from m_20299_
					// two blocks along m_20252_; the ray is cast three times, once per coordinate,
					// and a count of 1 with zero spread and speed puts exactly one particle there.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DAUNTING_SLASH.get()),
								sourceentity.m_9236_()
										.m_45547_(
												new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123341_(),
								sourceentity.m_9236_()
										.m_45547_(
												new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123342_(),
								sourceentity.m_9236_()
										.m_45547_(
												new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, sourceentity))
										.m_82425_().m_123343_(),
								1, 0, 0, 0, 0);
				}
			});
			// Hit everything around the point in front of the cultist
			FathomlessMod.queueServerWork(12, () -> {
				if (sourceentity.m_6084_()) {
					// The hit centre uses a shorter 1.5-block ray, and its integer block
					// coordinates become the centre, so a hit block (10, 64, -3) gives a centre of
					// (10.0, 64.0, -3.0) at the block's corner.
					Vec3 _center = new Vec3((sourceentity.m_9236_()
							.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5d)), ClipContext.Block.OUTLINE,
									ClipContext.Fluid.NONE, sourceentity))
							.m_82425_().m_123341_()),
							(sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5d)), ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_()),
							(sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5d)), ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_()));
					// The zero-size box at the centre is grown by 2 on each side, giving a 4x4x4
					// area such as (8, 62, -5) to (12, 66, -1) for the example above; results are
					// sorted nearest first by m_20238_ to the centre.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList();
					for (Entity entityiterator : _entfound) {
						// The cultist can lie inside its own hit area, so it is skipped here, and
						// only living entities are hit.
						if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity)) {
							// Entity types in the "fathomless:undaunted_friends" tag are left
							// untouched entirely: no damage, sound or push.
							if (!entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))) {
								if (!(entityiterator instanceof Player || entityiterator instanceof ServerPlayer)) {
									{
										Entity _ent = entityiterator;
										// Damage goes through a server command at permission level
										// 4 run as the target, only when m_5776_ is false and
										// m_20194_ is present; with CULT_DAMAGE at 1.5 the command
										// reads "damage @s 10.5 minecraft:player_attack by " plus
										// the cultist's m_20149_ string.
										if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
											_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
													new Vec3(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_()), _ent.m_20155_(),
													_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
													_ent.m_9236_().m_7654_(), _ent),
													("damage @s " + (7 * ((Double) CommonConfigConfiguration.CULT_DAMAGE.get())) + " minecraft:player_attack by " + sourceentity.m_20149_()));
									}
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									// The target's velocity is replaced with the cultist's
									// m_20154_ x and z scaled by 0.7 and its y unscaled, so a
									// facing of (0.6, 0.1, 0.8) sets (0.42, 0.1, 0.56).
									entityiterator.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 0.7), sourceentity.m_20154_().f_82480_, (sourceentity.m_20154_().f_82481_ * 0.7)));
									{
										Entity _ent = entityiterator;
										// Bleeding comes from the nexuslayer namespace and is
										// given for 5 seconds at amplifier 0 through the same
										// command path as the damage.
										if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
											_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
													new Vec3(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_()), _ent.m_20155_(),
													_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
													_ent.m_9236_().m_7654_(), _ent),
													("effect give @s nexuslayer:bleeding 5 0 false"));
									}
								} else {
									// A player blocking with an item that is not on cooldown takes no damage, but the item loses durability
									if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false) && !((entityiterator instanceof Player _plr ? _plr.m_36335_().m_41519_(
											(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_()) : false))) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
											} else {
												_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
											}
										}
										// m_21211_ is read again here, and on a non-living entity
										// the empty stack ItemStack.f_41583_ is used instead.
										ItemStack _stkprov = (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_);
										// Only when m_220157_ returns true for a loss of 1 is the
										// stack reduced by one and its m_41721_ value set to 0.
										if (_stkprov.m_220157_(1, RandomSource.m_216327_(), null)) {
											_stkprov.m_41774_(1);
											_stkprov.m_41721_(0);
										}
									} else {
										// Reached when the blocking test fails; if the player's
										// m_21211_ item is on cooldown, damage is dealt directly
										// through m_6469_ with a registry damage source, followed
										// by bleeding, with no sound or push.
										if (entityiterator instanceof Player _plr && _plr.m_36335_()
												.m_41519_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_())) {
											entityiterator.m_6469_(new DamageSource(
													world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_)),
													(float) (7 * ((Double) CommonConfigConfiguration.CULT_DAMAGE.get())));
											{
												Entity _ent = entityiterator;
												if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
													_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
															new Vec3(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_()), _ent.m_20155_(),
															_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
															_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
															("effect give @s nexuslayer:bleeding 5 0 false"));
											}
										} else {
											{
												// All other players get the same treatment as
												// non-player mobs: command damage, sweep sound, push
												// and bleeding.
												Entity _ent = entityiterator;
												if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
													_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
															new Vec3(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_()), _ent.m_20155_(),
															_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
															_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
															("damage @s " + (7 * ((Double) CommonConfigConfiguration.CULT_DAMAGE.get()))
																	+ " minecraft:player_attack by " + sourceentity.m_20149_()));
											}
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
												} else {
													_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1, false);
												}
											}
											entityiterator.m_20256_(
													new Vec3((sourceentity.m_20154_().f_82479_ * 0.7), sourceentity.m_20154_().f_82480_, (sourceentity.m_20154_().f_82481_ * 0.7)));
											{
												Entity _ent = entityiterator;
												if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
													_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
															new Vec3(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_()), _ent.m_20155_(),
															_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
															_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
															("effect give @s nexuslayer:bleeding 5 0 false"));
											}
										}
									}
								}
							}
						}
					}
				}
			});
			// Attack state lasts longer while the cultist has this effect
			if (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19590_) : false) {
				// The effect check runs when the outer task runs, 2 units after the call, not when
				// execute starts.
				FathomlessMod.queueServerWork(60, () -> {
					// Both flags are cleared together so the attacking and swings states end at
					// the same moment.
					if (sourceentity instanceof CultistEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_attacking, false);
					if (sourceentity instanceof CultistEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_swings, false);
				});
			} else {
				FathomlessMod.queueServerWork(30, () -> {
					if (sourceentity instanceof CultistEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_attacking, false);
					if (sourceentity instanceof CultistEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(CultistEntity.DATA_swings, false);
				});
			}
		});
	}
}
