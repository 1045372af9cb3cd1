/*
 * Runs a timed slash-and-slam attack by a source entity against a target entity. The sync flags,
 * the animation and two effects on the source are set at once. Everything else is queued through
 * FathomlessMod.queueServerWork as one outer task with a delay of 2 that in turn queues the later
 * steps. Those steps re-aim the source at the target, make two forward lunges, and run a
 * short-range slash hit. The slam then hits a wider area, places monolith and shockwave effects
 * and ends in a back dash. The flags and effects set at the start are what the entity's other code
 * sees while the attack runs.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.DevotedStaticEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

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
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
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

public class DevotedSwingSlamProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		// Both entities are read inside the queued lambdas, so a null here would only fail later,
		// when the queued tasks run.
		if (entity == null || sourceentity == null)
			return;
		double wait = 0;
		// The source's current animation is set to "empty" before the slash_slam animation is
		// started on the next line.
		if (sourceentity instanceof DevotedStaticEntity _datEntS)
			_datEntS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.devoted.slash_slam");
		// Both flags stay true for the whole attack. DATA_attacking is cleared in the task with
		// delay 54 and DATA_slashes in the task with delay 70.
		if (sourceentity instanceof TheDevotedEntity _entToSet)
			_entToSet.m_20088_().m_135381_(TheDevotedEntity.DATA_slashes, (true));
		if (sourceentity instanceof TheDevotedEntity _entToSet)
			_entToSet.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, (true));
		// Each effect is added only on the logical server. This one lasts 48 and the next lasts
		// 60, with amplifiers 1 and 255, and both pass true for their two boolean flags.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 48, 1, (true), (true)));
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 255, (true), (true)));
		// Every delay inside this task is handed to queueServerWork from within the outer task,
		// after that task's own delay of 2. Their order in the code is not their order in time: 30
		// is queued before 25.
		FathomlessMod.queueServerWork(2, () -> {
			FathomlessMod.queueServerWork(2, () -> {
				// Re-aims the source's eyes at the target's feet position so the coming lunge and
				// ray casts point toward it.
				sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
			});
			FathomlessMod.queueServerWork(10, () -> {
				// This step and each later damaging step checks this condition, so nothing happens
				// if the source fails it by then.
				if (sourceentity.m_6084_()) {
					// The server branch plays the sound for nearby players with no excluded
					// player. The client branch plays it only locally.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					// The lunge adds the facing vector to the current motion and scales the sum by
					// 1.5. Example: motion (0.2, 0, 0) with facing (1, 0, 0) gives ((0.2 + 1) *
					// 1.5, 0, 0) = (1.8, 0, 0).
					sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + sourceentity.m_20154_().f_82479_) * 1.5, (sourceentity.m_20184_().m_7098_() + sourceentity.m_20154_().f_82480_) * 1.5,
							(sourceentity.m_20184_().m_7094_() + sourceentity.m_20154_().f_82481_) * 1.5));
					if (world instanceof ServerLevel _level) {
						// The slash particle goes where a ray from the eyes, 5 blocks along the
						// view, first hits a block outline, ignoring fluids. With no hit, it uses
						// the ray's end. The integer block coordinates are used, and the same ray
						// is cast once for each axis.
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.EMISSARY_SLASH.get()),
								(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_()),
								(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_()),
								(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()),
								1, 0, 0, 0, 0);
					}
				}
			});
			FathomlessMod.queueServerWork(12, () -> {
				if (sourceentity.m_6084_()) {
					// The hit centre is the block reached by a 4-block ray from the eyes, cast the
					// same way as the particle ray but shorter.
					Vec3 _center = new Vec3(sourceentity.m_9236_()
							.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE,
									ClipContext.Fluid.NONE, sourceentity))
							.m_82425_().m_123341_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_());
					// A box of zero size at the centre is inflated by 3 on every side into a
					// 6-block cube. Every entity in it is collected and sorted by squared
					// distance, so the nearest are handled first.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.0), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList();
					// The source itself and non-living entities are skipped. Only players get the
					// blocking check below; any other living entity takes the damage command.
					for (Entity entityiterator : _entfound) {
						if (entityiterator != sourceentity && entityiterator instanceof LivingEntity) {
							if (entityiterator instanceof Player || entityiterator instanceof ServerPlayer) {
								// A player blocking with an item that is not on cooldown deflects the slash
								if (entityiterator instanceof LivingEntity _entity && _entity.m_21254_() && !((entityiterator instanceof Player _player && _player.m_36335_().m_41519_(
										(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_())) == true)) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1);
										} else {
											_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.NEUTRAL, 1, 1, false);
										}
									}
									// The item in use takes 1 point of wear with no player passed.
									// When that call returns true, the stack shrinks by one and
									// its damage value is reset to 0.
									if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_220157_(1, RandomSource.m_216327_(), null)) {
										(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41774_(1);
										(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41721_(0);
									}
									// Swings the off hand, so the deflect shows as an arm swing.
									if (entityiterator instanceof LivingEntity _swingEnt)
										_swingEnt.m_21011_(InteractionHand.OFF_HAND, true);
								} else {
									{
										Entity _ent = entityiterator;
										// The damage command runs only on the server, at
										// permission level 4, as the hit entity. The 10 damage is
										// credited to the source entity, selected by its UUID.
										if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
											_ent.m_20194_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
															_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
													"damage @s 10 minecraft:player_attack by " + sourceentity.m_20149_());
										}
									}
								}
							} else {
								{
									// Non-player targets run the same 10-damage command as
									// unblocking players, whether or not they are blocking.
									Entity _ent = entityiterator;
									if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
										_ent.m_20194_().m_129892_().m_230957_(
												new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
														_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
												"damage @s 10 minecraft:player_attack by " + sourceentity.m_20149_());
									}
								}
							}
						}
					}
				}
			});
			// The tasks with delays 25 and 30 both re-aim at the target again, so the second lunge
			// at 32 is pointed at where the target stands then.
			FathomlessMod.queueServerWork(30, () -> {
				sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
			});
			FathomlessMod.queueServerWork(25, () -> {
				sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
			});
			// The second lunge uses the same motion formula as the first, so a source still moving
			// from the first lunge adds that leftover motion too.
			FathomlessMod.queueServerWork(32, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2, 1, false);
						}
					}
					sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + sourceentity.m_20154_().f_82479_) * 1.5, (sourceentity.m_20184_().m_7098_() + sourceentity.m_20154_().f_82480_) * 1.5,
							(sourceentity.m_20184_().m_7094_() + sourceentity.m_20154_().f_82481_) * 1.5));
				}
			});
			// The slam step. The monolith line and shockwave run first, then the sound, particles
			// and area damage.
			FathomlessMod.queueServerWork(35, () -> {
				if (sourceentity.m_6084_()) {
					DevotedMonolithLineProcedure.execute(world, sourceentity);
					// The shockwave is placed at the x and z of the block hit by a 3-block eye
					// ray, but at the source's own height plus 0.1 rather than the hit block's y.
					DevotedShockwavePlacementProcedure.execute(world,
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE,
									ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_()),
							(sourceentity.m_20186_() + 0.1),
							(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(3)), ClipContext.Block.OUTLINE,
									ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()));
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.break_block")), SoundSource.NEUTRAL, 3, 0.75f);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.break_block")), SoundSource.NEUTRAL, 3, 0.75f, false);
						}
					}
					if (world instanceof ServerLevel _level) {
						// Spawns 25 particles at the block hit by a 4-block ray, one block above
						// the source's feet, with a spread of 1, 0.65 and 1 and a speed of 0.25.
						_level.m_8767_(ParticleTypes.f_123778_,
								(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE,
										ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_()),
								(sourceentity.m_20186_() + 1),
								(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE,
										ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()),
								25, 1, 0.65, 1, 0.25);
					}
					// This centre comes from a 2-block ray, so the slam area sits closer to the
					// source than the slash area.
					Vec3 _center = new Vec3(sourceentity.m_9236_()
							.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
									ClipContext.Fluid.NONE, sourceentity))
							.m_82425_().m_123341_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123342_(),
							sourceentity.m_9236_()
									.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE, sourceentity))
									.m_82425_().m_123343_());
					// Inflating by 4 gives an 8-block cube, larger than the slash's 6-block cube.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.0), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator != sourceentity && entityiterator instanceof LivingEntity) {
							// Blocking targets take half the damage and knockback
							if (!(entityiterator instanceof LivingEntity _entity && _entity.m_21254_())) {
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
										.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))), 10);
								// Knockback replaces the target's motion with the source's facing
								// scaled by 1.5, so any motion the target had is dropped, not
								// added to.
								entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.5, sourceentity.m_20154_().f_82480_ * 1.5, sourceentity.m_20154_().f_82481_ * 1.5));
							} else {
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
										.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))), 5);
								entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 0.75, sourceentity.m_20154_().f_82480_ * 0.75, sourceentity.m_20154_().f_82481_ * 0.75));
							}
						}
					}
				}
			});
			FathomlessMod.queueServerWork(54, () -> {
				// While the source has FLASH_EFFECT, this step is skipped entirely, so
				// DATA_attacking stays true and no end dash happens here.
				if (!((sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21023_((FathomlessModMobEffects.FLASH_EFFECT.get())))) == true) {
					if (sourceentity instanceof TheDevotedEntity _entToSet)
						_entToSet.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, (false));
					// Passes -1.5, 0 and -1.5 to the end dash procedure.
					DevotedEndDashProcedure.execute(entity, sourceentity, -1.5, 0, -1.5);
				}
			});
			// DATA_slashes is cleared last and unconditionally, after the attacking flag and the
			// dash.
			FathomlessMod.queueServerWork(70, () -> {
				if (sourceentity instanceof TheDevotedEntity _entToSet)
					_entToSet.m_20088_().m_135381_(TheDevotedEntity.DATA_slashes, (false));
			});
		});
	}
}
