/*
 * Runs a timed four-part melee combo for an UndauntedEntity (sourceentity) against a target
 * (entity). execute writes the animation and data flags and two self-buffs, then queues one task
 * at delay 2 that queues every later step through FathomlessMod.queueServerWork. Most steps first
 * recheck sourceentity.m_6084_(), then aim at entity, play sounds, spawn particles, push
 * sourceentity along m_20154_(), or collect living entities near a point cast ahead of
 * sourceentity and hurt them with damage commands credited to sourceentity. Hits split three ways:
 * non-player mobs take a bonus while CommonConfigConfiguration.UNDAUNT_ENTITYBONUS is on, shield
 * users passing m_21254_() take a block path that acts on their m_21211_() stack, and the rest get
 * an effect and smaller damage. Two late tasks lower DATA_attacking and DATA_quad_combo.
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
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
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
 * Has no fields, so between steps all state lives in the world, entity and sourceentity captured
 * by the lambdas and in the flags written through m_20088_().
 */
public class UndauntedQuadComboProcedure {
	/**
	 * world is where sounds, particles and entity searches happen. entity serves as the point to
	 * aim at, and in two places as a sound position and a message recipient. sourceentity performs
	 * every hit and is credited with it. The call returns at once and the combo plays out in
	 * queued tasks, so a second call while one combo runs queues a second full set of tasks beside
	 * the first.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		// The queued lambdas read sourceentity in every task and entity in several, so the check
		// must come before anything is queued; a null here would otherwise surface only when a
		// task runs.
		if ((entity == null || sourceentity == null))
			return;
		// Writing "empty" before the combo name changes the animation value twice on each call,
		// even when the combo animation was already the current value.
		if (sourceentity instanceof UndauntedEntity _datEntUpdAni)
			_datEntUpdAni.setAnimation("empty");
		if (sourceentity instanceof UndauntedEntity _datEntUpdAni)
			_datEntUpdAni.setAnimation("animation.undaunted.quad_combo");
		// DATA_attacking is raised here and lowered only by the task at delay 75 in this method,
		// and only when FLASH_EFFECT is absent at that moment.
		if (sourceentity instanceof UndauntedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, true);
		// DATA_quad_combo outlives the attack by far: the only reset in this method is the task at
		// delay 400.
		if (sourceentity instanceof UndauntedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_quad_combo, true);
		// Windup buff with duration 75, amplifier 3 and both trailing flags true; it is added only
		// when sourceentity.m_9236_().m_5776_() is false.
		if (sourceentity instanceof LivingEntity _entity
				&& !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 75, 3, (true), (true)));
		// Second buff with the same duration 75 and flags, at amplifier 1, under the same
		// m_5776_() guard.
		if (sourceentity instanceof LivingEntity _entity
				&& !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 75, 1, (true), (true)));
		// Every later step is queued from inside this single outer task, so each inner delay is
		// handed to queueServerWork only once the delay-2 task runs, not when execute runs. In
		// call order the inner delays are 1, 9, 10, 19, 20, 16, 19, 33, 40, 42, 55, 75 and 400:
		// the listing is not sorted, and two tasks share 19.
		FathomlessMod.queueServerWork(2, () -> {
			// Opening step: aims at entity, shows UNDAUNTED_WHITE_SONIC_BOOM ahead of sourceentity
			// and plays a screech. When sourceentity.m_6084_() is false at run time the whole step
			// is skipped, and every later step that starts with the same test behaves the same
			// way.
			FathomlessMod.queueServerWork(1, () -> {
				if (sourceentity.m_6084_()) {
					// m_7618_ with Anchor.EYES receives entity's m_20185_, m_20186_ and m_20189_
					// as read when the task runs, so it follows the target's newest position
					// rather than where it stood when execute was called.
					sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())));
					// x and z come from a clip of length 1.5 from m_20299_(1f) along m_20252_(1f),
					// stopped by block outlines and ignoring fluids; the clip is built once per
					// coordinate. y ignores the clip and is sourceentity.m_20186_() + 3, e.g. 67.0
					// when m_20186_() is 64.0. The particle is sent only when world is a
					// ServerLevel.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(FathomlessModParticleTypes.UNDAUNTED_WHITE_SONIC_BOOM.get(),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123341_()),
								(sourceentity.m_20186_() + 3),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123343_()),
								1, 0, 0, 0, 0);
					// Sound pattern used throughout: when world is a Level and m_5776_() is false,
					// m_5594_ runs with a null first argument and a BlockPos built from
					// sourceentity's coordinates; otherwise m_7785_ runs on the raw coordinates
					// with false last. The SoundEvent is looked up by name in
					// ForgeRegistries.SOUND_EVENTS on every call, here
					// fathomless:undaunted.screech.
					if (world instanceof Level
							) {
						if (!world.m_5776_()) {
							world.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.screech")), SoundSource.NEUTRAL, 1, 1);
						} else {
							((Level) world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.screech")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			// First dash: whoosh, a 1.25x push along m_20154_(), then a DAUNTING_SLASH particle
			// where a clip of length 3 ends. It does not aim first, so it keeps whatever facing
			// sourceentity has at that moment.
			FathomlessMod.queueServerWork(9, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level
							) {
						if (!world.m_5776_()) {
							world.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
						} else {
							((Level) world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// New motion on each axis is (current m_20184_() component + m_20154_()
					// component) * 1.25, so it adds to existing motion instead of replacing it.
					// E.g. motion x 0.2 and m_20154_ x 1.0 give (0.2 + 1.0) * 1.25 = 1.5, and an
					// entity at rest facing straight along x gets 1.25.
					sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_()
							+ sourceentity.m_20154_().f_82479_) * 1.25, (sourceentity.m_20184_().m_7098_()
							+ sourceentity.m_20154_().f_82480_) * 1.25, (sourceentity.m_20184_().m_7094_()
							+ sourceentity.m_20154_().f_82481_) * 1.25));
					// Unlike the sonic boom, all three coordinates here come from the clip hit;
					// the same length-3 clip is rebuilt once for each coordinate.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(FathomlessModParticleTypes.DAUNTING_SLASH.get(),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123341_()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123342_()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123343_()),
								1, 0, 0, 0, 0);
				}
			});
			// First hit: hurt sound, then every living entity other than sourceentity near a point
			// 2 ahead is struck. No aiming happens in this task, so the point depends on the
			// facing sourceentity has when it runs.
			FathomlessMod.queueServerWork(10, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level
							) {
						if (!world.m_5776_()) {
							world.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
						} else {
							((Level) world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					{
						// _center is where a clip of length 2 ends. When a block outline is
						// closer, the clip stops there, so the search point is pulled back toward
						// sourceentity instead of reaching past the block.
						final Vec3 _center = new Vec3(
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123341_()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123342_()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123343_()));
						// The box starts as the single point _center and is passed through
						// m_82400_(3). The predicate accepts every Entity, and the list is sorted
						// ascending by m_20238_(_center), so nearer entities are handled first;
						// this order decides only the order of sounds and commands, and each
						// listed entity is visited.
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							// sourceentity can lie inside its own search box, so it is excluded by
							// identity; entities that are not LivingEntity, such as dropped items,
							// are skipped too.
							if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity)) {
								// Bonus branch: only for non-players, and only while
								// UNDAUNT_ENTITYBONUS is true. A non-player with the option off
								// falls through to the same block-or-plain path that players take.
								if ((!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer))
										&& CommonConfigConfiguration.UNDAUNT_ENTITYBONUS.get()) {
									// The damage is a server command run as the target at
									// permission level 4, so @s is the target itself. The hit is
									// credited to sourceentity. It runs only
									// when the target's level is not client side and m_20194_ is
									// non-null.
									if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
										entityiterator.m_20194_().m_129892_().m_230957_(
												new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
														entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, entityiterator.m_7755_().getString(),
														entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
												("damage @s 25 minecraft:player_attack by " + sourceentity.m_20149_()));
								} else {
									// Block test: m_21254_() must be true, and for a Player the
									// item of the m_21211_() stack must not be under cooldown by
									// m_36335_().m_41519_. For a non-player the Player pattern
									// fails, the inner expression is false, false == true is false
									// and its negation is true, so m_21254_() alone decides.
									if ((entityiterator instanceof LivingEntity _livingEntity38 && _livingEntity38.m_21254_()) && !((entityiterator instanceof Player _player && _player.m_36335_()
											.m_41519_(((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_)).m_41720_())) == true)) {
										// The block sound plays at the blocker's position, not at
										// sourceentity.
										if (world instanceof Level
												) {
											if (!world.m_5776_()) {
												world.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
											} else {
												((Level) world).m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
											}
										}
										{
											ItemStack _ist = (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_);
											// _ist is the same m_21211_() stack the test just
											// read. m_220157_ gets 2, a fresh
											// RandomSource.m_216327_() and a null third argument;
											// only when it returns true do m_41774_(1) and
											// m_41721_(0) run on that stack.
											if (_ist.m_220157_(2, RandomSource.m_216327_(), null)) {
												_ist.m_41774_(1);
												_ist.m_41721_(0);
											}
										}
										// The swing is always on OFF_HAND, whichever hand the
										// m_21211_() stack came from.
										if (entityiterator instanceof LivingEntity _entity)
											_entity.m_21011_(InteractionHand.OFF_HAND, true);
									} else {
										// Unblocked path: effect f_19596_ for 30 ticks at
										// amplifier 1 is added first, then the damage command
										// runs.
										if (entityiterator instanceof LivingEntity _entity
												&& !_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 1));
										// Same command shape as the bonus branch, with 6 in place
										// of 25.
										if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
											entityiterator.m_20194_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
															entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, entityiterator.m_7755_().getString(),
															entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
													("damage @s 6 minecraft:player_attack by " + sourceentity.m_20149_()));
									}
								}
							}
						}
					}
				}
			});
			// A dash like the one at delay 9, except that it aims at entity first, so this push
			// and its slash follow the target's current position.
			FathomlessMod.queueServerWork(19, () -> {
				if (sourceentity.m_6084_()) {
					sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())));
					if (world instanceof Level
							) {
						if (!world.m_5776_()) {
							world.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
						} else {
							((Level) world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// Same additive 1.25x push. Momentum left from earlier dashes is scaled again:
					// if motion x is still 1.5 and m_20154_ x is 1.0, the result is (1.5 + 1.0) *
					// 1.25 = 3.125.
					sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_()
							+ sourceentity.m_20154_().f_82479_) * 1.25, (sourceentity.m_20184_().m_7098_()
							+ sourceentity.m_20154_().f_82480_) * 1.25, (sourceentity.m_20184_().m_7094_()
							+ sourceentity.m_20154_().f_82481_) * 1.25));
					// The slash clip is built after the m_7618_ call above, so it points along the
					// new facing.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(FathomlessModParticleTypes.DAUNTING_SLASH.get(),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123341_()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123342_()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123343_()),
								1, 0, 0, 0, 0);
				}
			});
			// A hit step like the one at delay 10: hurt sound, a length-2 clip, a box grown by 3
			// and the 25 / block / 6 split. Unlike the hit step that shares delay 19, it neither
			// aims, sets a cooldown nor sends a hint on block.
			FathomlessMod.queueServerWork(20, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level
							) {
						if (!world.m_5776_()) {
							world.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
						} else {
							((Level) world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					{
						// Computed when this task runs, so the center follows wherever the dashes
						// have moved sourceentity by then.
						final Vec3 _center = new Vec3(
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123341_()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123342_()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123343_()));
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity)) {
								// Bonus damage repeats at 25 here; a mob with the option on that
								// stays inside all three hit boxes takes 3 x 25 = 75 before the
								// finisher.
								if ((!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer))
										&& CommonConfigConfiguration.UNDAUNT_ENTITYBONUS.get()) {
									if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
										entityiterator.m_20194_().m_129892_().m_230957_(
												new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
														entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, entityiterator.m_7755_().getString(),
														entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
												("damage @s 25 minecraft:player_attack by " + sourceentity.m_20149_()));
								} else {
									// Same block test. For players it reads the cooldown that the
									// hit step at delay 19 may have placed on their item.
									if ((entityiterator instanceof LivingEntity _livingEntity38 && _livingEntity38.m_21254_()) && !((entityiterator instanceof Player _player && _player.m_36335_()
											.m_41519_(((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_)).m_41720_())) == true)) {
										if (world instanceof Level
												) {
											if (!world.m_5776_()) {
												world.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
											} else {
												((Level) world).m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
											}
										}
										{
											ItemStack _ist = (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_);
											// Durability roll with 2, the same as the first hit.
											if (_ist.m_220157_(2, RandomSource.m_216327_(), null)) {
												_ist.m_41774_(1);
												_ist.m_41721_(0);
											}
										}
										if (entityiterator instanceof LivingEntity _entity)
											_entity.m_21011_(InteractionHand.OFF_HAND, true);
									} else {
										if (entityiterator instanceof LivingEntity _entity
												&& !_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 1));
										// 6 damage again, after the effect.
										if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
											entityiterator.m_20194_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
															entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, entityiterator.m_7755_().getString(),
															entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
													("damage @s 6 minecraft:player_attack by " + sourceentity.m_20149_()));
									}
								}
							}
						}
					}
				}
			});
			// Its delay of 16 is below those of the two tasks queued just before it, so listing
			// order is not timing order here.
			FathomlessMod.queueServerWork(16, () -> {
				if (sourceentity.m_6084_()) {
					// Aims at entity before pushing, so this dash and its slash follow the target.
					sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())));
					if (world instanceof Level
							) {
						if (!world.m_5776_()) {
							world.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
						} else {
							((Level) world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_()
							+ sourceentity.m_20154_().f_82479_) * 1.25, (sourceentity.m_20184_().m_7098_()
							+ sourceentity.m_20154_().f_82480_) * 1.25, (sourceentity.m_20184_().m_7094_()
							+ sourceentity.m_20154_().f_82481_) * 1.25));
					// Slash particle at the end of a fresh length-3 clip along the new facing.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(FathomlessModParticleTypes.DAUNTING_SLASH.get(),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123341_()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123342_()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123343_()),
								1, 0, 0, 0, 0);
				}
			});
			// Hit step sharing delay 19 with a dash. Unlike the other two hit steps it aims at
			// entity first, and a block here also sets a 10 cooldown on the blocker's item and
			// sends a hint to entity.
			FathomlessMod.queueServerWork(19, () -> {
				if (sourceentity.m_6084_()) {
					sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())));
					if (world instanceof Level
							) {
						if (!world.m_5776_()) {
							world.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
						} else {
							((Level) world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					{
						// Built after the m_7618_ call above, so the length-2 clip runs toward
						// entity.
						final Vec3 _center = new Vec3(
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123341_()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123342_()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123343_()));
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity)) {
								if ((!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer))
										&& CommonConfigConfiguration.UNDAUNT_ENTITYBONUS.get()) {
									// 25 for bonus mobs, as in the other hit steps.
									if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
										entityiterator.m_20194_().m_129892_().m_230957_(
												new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
														entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, entityiterator.m_7755_().getString(),
														entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
												("damage @s 25 minecraft:player_attack by " + sourceentity.m_20149_()));
								} else {
									// Players whose item is still under cooldown from an earlier
									// block skip this branch and take the effect and 6 damage
									// instead.
									if ((entityiterator instanceof LivingEntity _livingEntity38 && _livingEntity38.m_21254_()) && !((entityiterator instanceof Player _player && _player.m_36335_()
											.m_41519_(((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_)).m_41720_())) == true)) {
										if (world instanceof Level
												) {
											if (!world.m_5776_()) {
												world.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
											} else {
												((Level) world).m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
											}
										}
										{
											ItemStack _ist = (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_);
											// Durability roll with 2 again.
											if (_ist.m_220157_(2, RandomSource.m_216327_(), null)) {
												_ist.m_41774_(1);
												_ist.m_41721_(0);
											}
										}
										// Only players get the cooldown: m_41524_ with the
										// m_21211_() item and 10. If it is still active when the
										// hit step at delay 20 runs its block test, m_41519_
										// reports it and that player takes the unblocked path
										// there.
										if (entityiterator instanceof Player _player)
											_player.m_36335_().m_41524_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_(), 10);
										// The message goes to entity, the combo target, whenever
										// entity is a Player, not to entityiterator; with several
										// blockers in range it is sent once per blocker. m_5661_
										// receives the Component.m_237113_ text and true.
										if (entity instanceof Player _plr && !_plr.m_9236_().m_5776_())
											_plr.m_5661_(Component.m_237113_("\\uEF06 If you see a purple flash, don't block!"), true);
										// Off-hand swing as in the other block paths.
										if (entityiterator instanceof LivingEntity _entity)
											_entity.m_21011_(InteractionHand.OFF_HAND, true);
									} else {
										// Unblocked players and mobs here get the same 30 /
										// amplifier 1 effect and 6 damage as at the other hit
										// steps.
										if (entityiterator instanceof LivingEntity _entity
												&& !_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 1));
										if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
											entityiterator.m_20194_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
															entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, entityiterator.m_7755_().getString(),
															entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
													("damage @s 6 minecraft:player_attack by " + sourceentity.m_20149_()));
									}
								}
							}
						}
					}
				}
			});
			// Warning before the finisher: PERIASTRON_ALERT at the sonic-boom spot (clip x and z
			// at length 1.5, y at sourceentity.m_20186_() + 3) and a fathomless:undaunted.warning
			// sound.
			FathomlessMod.queueServerWork(33, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.PERIASTRON_ALERT.get()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123341_()),
								(sourceentity.m_20186_() + 3),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123343_()),
								1, 0, 0, 0, 0);
					if (world instanceof Level
							) {
						if (!world.m_5776_()) {
							world.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.warning")), SoundSource.NEUTRAL, 1, 1);
						} else {
							((Level) world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.warning")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			// Windup for the finisher: aims at entity and plays entity.player.attack.sweep and
			// fathomless:undaunted.hurt at the same spot; no entities are touched.
			FathomlessMod.queueServerWork(40, () -> {
				if (sourceentity.m_6084_()) {
					sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())));
					if (world instanceof Level
							) {
						if (!world.m_5776_()) {
							world.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
						} else {
							((Level) world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					if (world instanceof Level
							) {
						if (!world.m_5776_()) {
							world.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
						} else {
							((Level) world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			});
			// Finisher hit: center at the end of a length-3 clip and a box grown by 3.5, both
			// larger than the earlier hits' 2 and 3. It splits only by player versus non-player;
			// UNDAUNT_ENTITYBONUS is not read, so every non-player living entity takes 10 here.
			FathomlessMod.queueServerWork(42, () -> {
				if (sourceentity.m_6084_()) {
					{
						final Vec3 _center = new Vec3(
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123341_()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123342_()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123343_()));
						// Same sorted gather as before, with the larger growth of 3.5.
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.5), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity)) {
								// Players only. The test below is m_21254_() alone with no
								// cooldown check, so a player still under the 10 cooldown from an
								// earlier block enters the blocking branch if m_21254_() holds.
								if ((entityiterator instanceof Player) || (entityiterator instanceof ServerPlayer)) {
									// A player passing m_21254_() gets m_220157_ with 10, an 80
									// cooldown on the item, shield.break and armor.equip_chain
									// sounds, 10 damage and an off-hand swing.
									if ((entityiterator instanceof LivingEntity _livingEntity38 && _livingEntity38.m_21254_())) {
										{
											ItemStack _ist = (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_);
											// Uses 10, five times the amount rolled at the early
											// hits.
											if (_ist.m_220157_(10, RandomSource.m_216327_(), null)) {
												_ist.m_41774_(1);
												_ist.m_41721_(0);
											}
										}
										// The 80 cooldown is set before the damage command below,
										// so it is already in place whether or not that command
										// succeeds.
										if (entityiterator instanceof Player _player)
											_player.m_36335_().m_41524_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_(), 80);
										if (world instanceof Level
												) {
											if (!world.m_5776_()) {
												world.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1);
											} else {
												((Level) world).m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1, false);
											}
										}
										if (world instanceof Level
												) {
											if (!world.m_5776_()) {
												world.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, 1);
											} else {
												((Level) world).m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, 1, false);
											}
										}
										// A blocking player still takes 10, the same amount as a
										// non-player in this step.
										if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
											entityiterator.m_20194_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
															entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, entityiterator.m_7755_().getString(),
															entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
													("damage @s 10 minecraft:player_attack by " + sourceentity.m_20149_()));
										// Swing after the damage, again on OFF_HAND.
										if (entityiterator instanceof LivingEntity _entity)
											_entity.m_21011_(InteractionHand.OFF_HAND, true);
									} else {
										// A player failing m_21254_() takes no damage in this
										// step: only this whoosh at the player's position and the
										// effect below.
										if (world instanceof Level
												) {
											if (!world.m_5776_()) {
												world.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
											} else {
												((Level) world).m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
											}
										}
										// Effect f_19600_ for 60 ticks at amplifier 0, added only
										// when the player's level has m_5776_() false.
										if (entityiterator instanceof LivingEntity _entity
												&& !_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 0));
									}
								} else {
									// Non-player living entities take 10 whether or not they
									// block.
									if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
										entityiterator.m_20194_().m_129892_().m_230957_(
												new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
														entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, entityiterator.m_7755_().getString(),
														entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
												("damage @s 10 minecraft:player_attack by " + sourceentity.m_20149_()));
								}
							}
						}
					}
					// Aims at entity again after the hits, so the lunge at delay 55 starts from
					// this facing unless something turns sourceentity in between.
					sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())));
				}
			});
			// Final lunge: sourceentity gets ALTERNATE_DAMAGE for 35 at amplifier 0, plays a
			// whoosh and is pushed, and every living entity near a point 5 ahead is queued for its
			// own hit 3 later.
			FathomlessMod.queueServerWork(55, () -> {
				if (sourceentity.m_6084_()) {
					// Both trailing flags are true, as for the opening buffs.
					if (sourceentity instanceof LivingEntity _entity
							&& !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), 35, 0, (true), (true)));
					if (world instanceof Level
							) {
						if (!world.m_5776_()) {
							world.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
						} else {
							((Level) world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					// With m_20096_() true, horizontal motion is replaced by m_20154_() * 2 and
					// vertical motion is kept; otherwise the additive rule with 1.35 is applied to
					// x and z only. E.g. m_20154_ x 0.6 and motion x 0.1 give 1.2 on the first
					// branch and (0.1 + 0.6) * 1.35 = 0.945 on the second.
					if (sourceentity.m_20096_()) {
						sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 2, sourceentity.m_20184_().m_7098_(), sourceentity.m_20154_().f_82481_ * 2));
					} else {
						sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_()
								+ sourceentity.m_20154_().f_82479_) * 1.35, sourceentity.m_20184_().m_7098_(), (sourceentity.m_20184_().m_7094_()
								+ sourceentity.m_20154_().f_82481_) * 1.35));
					}
					{
						// The clip length of 5 and the growth of 3.5 below reach farther than any
						// earlier step.
						final Vec3 _center = new Vec3(
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123341_()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123342_()),
								((sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
										.m_82425_()).m_123343_()));
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.5), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity)) {
								// Each target gets its own task with delay 3, queued while this
								// step runs. The list and each entityiterator are captured now;
								// the inner task checks neither sourceentity.m_6084_() nor whether
								// the target is still near _center, and it reads m_21254_() and
								// the cooldown at that later moment.
								FathomlessMod.queueServerWork(3, () -> {
									// Same three-way split as the early hits, with larger numbers:
									// 35 for bonus mobs; m_220157_ with 5 and a 20 cooldown for
									// blockers; a 60-tick effect and 8 damage for the rest.
									if ((!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer))
											&& CommonConfigConfiguration.UNDAUNT_ENTITYBONUS.get()) {
										if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
											entityiterator.m_20194_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
															entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, entityiterator.m_7755_().getString(),
															entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
													("damage @s 35 minecraft:player_attack by " + sourceentity.m_20149_()));
									} else {
										if ((entityiterator instanceof LivingEntity _livingEntity38 && _livingEntity38.m_21254_()) && !((entityiterator instanceof Player _player && _player.m_36335_()
												.m_41519_(((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_)).m_41720_())) == true)) {
											// Both block sounds here play at entity's position,
											// not at the blocker's, so a block by a bystander is
											// heard at the target.
											if (world instanceof Level
													) {
												if (!world.m_5776_()) {
													world.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
												} else {
													((Level) world).m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1, false);
												}
											}
											if (world instanceof Level
													) {
												if (!world.m_5776_()) {
													world.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
												} else {
													((Level) world).m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
												}
											}
											{
												ItemStack _ist = (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_);
												// Durability roll with 5, between the early hits' 2
												// and the finisher's 10.
												if (_ist.m_220157_(5, RandomSource.m_216327_(), null)) {
													_ist.m_41774_(1);
													_ist.m_41721_(0);
												}
											}
											// A cooldown of 20, twice the one set at delay 19 and
											// a quarter of the finisher's 80.
											if (entityiterator instanceof Player _player)
												_player.m_36335_().m_41524_((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_(), 20);
											if (entityiterator instanceof LivingEntity _entity)
												_entity.m_21011_(InteractionHand.OFF_HAND, true);
										} else {
											// The effect lasts 60 ticks here, twice the early
											// hits' 30, at the same amplifier 1.
											if (entityiterator instanceof LivingEntity _entity
													&& !_entity.m_9236_().m_5776_())
												_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 1));
											// Damage 8, after the effect.
											if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
												entityiterator.m_20194_().m_129892_().m_230957_(
														new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
																entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, entityiterator.m_7755_().getString(),
																entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
														("damage @s 8 minecraft:player_attack by " + sourceentity.m_20149_()));
										}
									}
								});
							}
						}
					}
				}
			});
			// DATA_attacking goes false only when sourceentity is an UndauntedEntity without
			// FLASH_EFFECT by m_21023_; with that effect present the flag stays true after this
			// task. There is no m_6084_() check here.
			FathomlessMod.queueServerWork(75, () -> {
				if (!((sourceentity instanceof LivingEntity _livEnt229 && _livEnt229.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get()))) && (sourceentity instanceof UndauntedEntity _datEntSetL))
					_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, false);
			});
			// DATA_quad_combo is cleared with no condition and no m_6084_() check; until then it
			// stays true even after DATA_attacking was lowered at delay 75.
			FathomlessMod.queueServerWork(400, () -> {
				if (sourceentity instanceof UndauntedEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_quad_combo, false);
			});
		});
	}
}
