/*
 * Runs the Undaunted's breaker attack: it starts the breaker animation, sets two data flags and
 * gives the attacker two effects, then queues timed tasks that play a warning, play swing sounds,
 * strike what stands near a point in front of it, and later clear the flags. The inner tasks are
 * queued only when the outer task with delay 2 runs, so their delays add to it: 2+5=7 for the
 * warning, 2+13=15 for the sounds, 2+15=17 for the hit, 2+40=42 and 2+200=202 for the flag resets.
 * Non-players in range get a damage command credited to sourceentity. Players are hurt only
 * through the shield branch; otherwise they get a whoosh sound and an effect.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.UndauntedEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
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
 * Holds no state; each call to execute builds its own chain of queued tasks, so overlapping calls
 * on one entity run side by side and share only that entity's data flags.
 */
public class UndauntedBreakerProcedure {
	/**
	 * Every step reads sourceentity again when it runs, so the queued tasks see its position and
	 * look at that later moment, not at the time of the call.
	 */
	public static void execute(LevelAccessor world, Entity sourceentity) {
		// A null source ends the call before anything is queued.
		if (sourceentity == null)
			return;
		// The animation is set to "empty" before the breaker animation, so setAnimation is reached
		// twice on each run.
		if (sourceentity instanceof UndauntedEntity) {
			((UndauntedEntity) sourceentity).setAnimation("empty");
		}
		if (sourceentity instanceof UndauntedEntity) {
			((UndauntedEntity) sourceentity).setAnimation("animation.undaunted.breaker");
		}
		// Both flags are only raised here; DATA_attacking is cleared by the task at 42 and
		// DATA_breaker by the task at 202.
		if (sourceentity instanceof UndauntedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, true);
		if (sourceentity instanceof UndauntedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_breaker, true);
		// Effects are added only when the m_5776_ check on the entity's level is false: one
		// lasting 32 with amplifier 3, and ALTERNATE_DAMAGE lasting 40.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 32, 3, (true), (true)));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), 40, 0, (true), (true)));
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(5, () -> {
				// Each timed step checks m_6084_ on sourceentity when it runs, so the warning, the
				// sounds and the hit are skipped for a source that fails it by then.
				if (sourceentity.m_6084_()) {
					// One particle with zero spread and speed is sent only on a ServerLevel: x and
					// z come from the block hit by a clip 1.5 units along m_20252_(1f) from
					// m_20299_(1f), stopping at block outlines and ignoring fluids, and y is
					// sourceentity's m_20186_() plus 3.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.PERIASTRON_ALERT.get()),
								sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5)), ClipContext.Block.OUTLINE,
										ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
								sourceentity.m_20186_() + 3, sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(1.5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_(),
								1, 0, 0, 0, 0);
					// On the server side the sound goes through m_5594_ with a null player, and on
					// the client side through m_7785_ at the same spot; every sound in this file
					// uses this pair.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.warning")), SoundSource.NEUTRAL, 1,
									1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.warning")), SoundSource.NEUTRAL,
									1, 1, false);
						}
					}
				}
			});
			// Two sounds play at the source together, one after the other in the same task.
			FathomlessMod.queueServerWork(13, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1,
									false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.hurt")), SoundSource.NEUTRAL, 1, 1,
									false);
						}
					}
				}
			});
			FathomlessMod.queueServerWork(15, () -> {
				if (sourceentity.m_6084_()) {
					// The strike point is the block hit by a 3-unit clip, twice the warning's
					// reach; each coordinate repeats the same clip, and the integer block
					// coordinates become the Vec3, so the point is a block corner, not its middle.
					Vec3 _center = new Vec3(
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123341_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_());
					// A zero-size box at _center grown by 3.5 on every side spans 7 units per
					// axis; for a hit block at (10, 64, -3) it covers x 6.5 to 13.5, y 60.5 to
					// 67.5, z -6.5 to 0.5. Entities are sorted by m_20238_ to _center, so the
					// nearest are handled first.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// The source never hits itself, and only LivingEntity instances are
						// handled further.
						if ((entityiterator != sourceentity)) {
							if (((entityiterator instanceof LivingEntity))) {
								// Anything that is neither Player nor ServerPlayer takes the
								// damage command directly; the else branch handles players.
								if ((!(entityiterator instanceof Player) && !(entityiterator instanceof ServerPlayer))) {
									{
										Entity _ent = entityiterator;
										// The command runs only where the entity's level fails the
										// m_5776_ check and m_20194_ gives a server. Its text is
										// "damage @s 10 minecraft:player_attack by" plus
										// sourceentity's m_20149_().
										if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
											// The command runs as the hit entity at permission
											// level 4. The attacker credited is sourceentity.
											_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
													_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
													_ent.m_9236_().m_7654_(), _ent),
													("damage @s 10 minecraft:player_attack by " + sourceentity.m_20149_()));
										}
									}
								} else {
									// A blocking player has the shield damaged and put on cooldown
									if ((((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).m_21254_() : false))) {
										{
											// The stack comes from m_21211_; the empty-stack
											// fallback is not reached, since this branch only sees
											// LivingEntity instances.
											ItemStack _ist = ((entityiterator instanceof LivingEntity _livEnt) ? _livEnt.m_21211_() : ItemStack.f_41583_);
											// The stack is hurt by 10 with a fresh random and no
											// player; when that call returns true the stack is
											// shrunk by one and m_41721_(0) is applied.
											if (_ist.m_220157_(10, RandomSource.m_216327_(), null)) {
												_ist.m_41774_(1);
												_ist.m_41721_(0);
											}
										}
										// The cooldown of 80 goes on the item read again from
										// m_21211_ after the durability step.
										if (entityiterator instanceof Player _player)
											_player.m_36335_().m_41524_(((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).m_21211_() : ItemStack.f_41583_).m_41720_(), 80);
										if (entityiterator instanceof ServerPlayer _player) {
											// The "fathomless:surprise" advancement is looked up
											// on each blocked hit, but criteria are awarded only
											// while its progress is not done.
											Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("fathomless:surprise"));
											AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
											if (!_ap.m_8193_()) {
												// Every remaining criterion from m_8219_ is awarded
												// in turn.
												for (String criteria : _ap.m_8219_())
													_player.m_8960_().m_135988_(_adv, criteria);
											}
										}
										// The shield-break and chain-equip sounds play at the
										// struck player, not at the source.
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL, 1, 1);
											} else {
												_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.NEUTRAL,
														1, 1, false);
											}
										}
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL, 1, 1);
											} else {
												_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_chain")), SoundSource.NEUTRAL,
														1, 1, false);
											}
										}
										{
											// A blocking player still takes the same damage
											// command as a non-player, run after the shield has
											// been damaged and put on cooldown.
											Entity _ent = entityiterator;
											if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
												_ent.m_20194_().m_129892_().m_230957_(
														new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
																_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
																_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
														("damage @s 10 minecraft:player_attack by " + sourceentity.m_20149_()));
											}
										}
										// m_21011_ is called with the off hand after the damage.
										if (entityiterator instanceof LivingEntity _entity)
											_entity.m_21011_(InteractionHand.OFF_HAND, true);
									} else {
										// A player who fails the shield check takes no damage
										// here; they only hear the whoosh at their position.
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
														(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL, 1, 1);
											} else {
												_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
														(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.whoosh")), SoundSource.NEUTRAL,
														1, 1, false);
											}
										}
										// The effect added here lasts 60 with amplifier 0 and is
										// added only where the entity's level fails the m_5776_
										// check.
										if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
											_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 0));
									}
								}
							}
						}
					}
				}
			});
			FathomlessMod.queueServerWork(40, () -> {
				// DATA_attacking stays set while the source has FLASH_EFFECT at this step; this
				// task does not check m_6084_.
				if ((!((sourceentity instanceof LivingEntity _livEnt58) && _livEnt58.m_21023_(FathomlessModMobEffects.FLASH_EFFECT.get())))) {
					if (sourceentity instanceof UndauntedEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_attacking, false);
				}
			});
			// DATA_breaker is cleared 202 after the call whatever the source's state, so a second
			// call within that span can have its flag cleared early by the first call's task.
			FathomlessMod.queueServerWork(200, () -> {
				if (sourceentity instanceof UndauntedEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(UndauntedEntity.DATA_breaker, false);
			});
		});
	}
}
