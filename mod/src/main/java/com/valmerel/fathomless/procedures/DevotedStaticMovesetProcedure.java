/*
 * When a Devoted Static mob picks a new target within a summed axis gap of 28 blocks, it plays a
 * timed awakening sequence and then replaces itself with a Devoted mob aimed at the same target. A
 * Forge target-change event feeds `execute`, which measures the gap, marks the source occupied and
 * schedules nested delayed tasks through `FathomlessMod.queueServerWork`. Those tasks play sounds
 * and particles, knock back and hurt nearby living entities, and show a title to a wider circle.
 * Finally the source is removed and its replacement is told to attack the original target. The
 * occupied data flag is the only state, and it stops a second sequence starting on the same mob.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.DevotedStaticEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class DevotedStaticMovesetProcedure {
	/**
	 * Runs on every living entity's target change; all filtering happens in `execute`, so the
	 * handler itself never cancels or alters the event.
	 */
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		// The mob changing its target becomes the source and the target the event was fired with
		// becomes `entity`, so a cleared (null) target ends the call at the null guard.
		execute(event, event.getEntity().m_9236_(), event.getOriginalTarget(), event.getEntity());
	}

	/**
	 * Entry point for callers without an event; the event argument is carried along but never read
	 * in the body.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	/**
	 * The source must be a `DevotedStaticEntity` whose occupied flag is false, and the two
	 * entities must be close enough. Everything after that point happens in delayed tasks that
	 * keep using the captured `world`, `entity` and `sourceentity` references.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		// A null target is common here, for example when a mob drops its target, and must not
		// reach the coordinate reads below.
		if (entity == null || sourceentity == null)
			return;
		// Each axis gets a larger (3) and a smaller (2) coordinate, and their difference is that
		// axis's gap.
		double distanceY3 = 0;
		double distanceY2 = 0;
		double distanceX2 = 0;
		double distanceZ2 = 0;
		double distanceX3 = 0;
		double distanceZ3 = 0;
		// Only Devoted Static mobs start the sequence; any other mob changing target falls through
		// and nothing happens.
		if (sourceentity instanceof DevotedStaticEntity) {
			//finding largest X
			if (entity.m_20185_() > sourceentity.m_20185_()) {
				distanceX3 = entity.m_20185_();
				distanceX2 = sourceentity.m_20185_();
			} else if (entity.m_20185_() < sourceentity.m_20185_()) {
				distanceX3 = sourceentity.m_20185_();
				distanceX2 = entity.m_20185_();
			} else {
				// When both X values are equal, either order gives a gap of 0, so this branch only
				// keeps both variables filled.
				distanceX3 = entity.m_20185_();
				distanceX2 = sourceentity.m_20185_();
			}
			//finding largest Y
			if (entity.m_20186_() > sourceentity.m_20186_()) {
				distanceY3 = entity.m_20186_();
				distanceY2 = sourceentity.m_20186_();
			} else if (entity.m_20186_() < sourceentity.m_20186_()) {
				distanceY3 = sourceentity.m_20186_();
				distanceY2 = entity.m_20186_();
			} else {
				distanceY3 = entity.m_20186_();
				distanceY2 = sourceentity.m_20186_();
			}
			//finding largest Z
			if (entity.m_20189_() > sourceentity.m_20189_()) {
				distanceZ3 = entity.m_20189_();
				distanceZ2 = sourceentity.m_20189_();
			} else if (entity.m_20189_() < sourceentity.m_20189_()) {
				distanceZ3 = sourceentity.m_20189_();
				distanceZ2 = entity.m_20189_();
			} else {
				distanceZ3 = entity.m_20189_();
				distanceZ2 = sourceentity.m_20189_();
			}
			// The occupied flag is read from synced entity data. Because it is set to true before
			// any work is queued, later target changes during the sequence skip straight past this
			// check and cannot stack a second set of timers.
			if (!(sourceentity instanceof DevotedStaticEntity _datEntI
					&& (boolean) _datEntI.m_20088_().m_135370_(DevotedStaticEntity.DATA_occupied))) {
				// Sum of the three gaps. For example, coordinates 10, 64, 5 for the target and
				// 20, 70, 0 for the source give 10 + 6 + 5 = 21, which is within 28.
				if (((distanceX3 - distanceX2) + (distanceY3 - distanceY2) + (distanceZ3 - distanceZ2)) <= 28) {
					// Starts the awaken animation on the source at once, before any of the delayed
					// sound or damage steps below.
					AnimationHandlerProcedure.execute(world, sourceentity, 6, "animation.devoted.awaken");
					if (sourceentity instanceof DevotedStaticEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(DevotedStaticEntity.DATA_occupied, true);
					// The delays of all the tasks nested inside this one start counting only after
					// this outer task has run, so they are offsets from it rather than from the
					// event.
					FathomlessMod.queueServerWork(2, () -> {
						if (world instanceof Level _level) {
							// On the server, playing the sound with a null player sends it to
							// everyone nearby. The client branch plays it locally only.
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither_skeleton.ambient")), SoundSource.NEUTRAL, 1,
										1);
							} else {
								_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither_skeleton.ambient")), SoundSource.NEUTRAL, 1, 1,
										false);
							}
						}
						// A warning cue: two loud sounds (volume 5) and a single alert particle.
						// The particle's X and Z come from the block hit by a 2-block ray from the
						// source's eyes along its look direction, while its Y is simply half a
						// block above the source's feet.
						FathomlessMod.queueServerWork(26, () -> {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.ambient")), SoundSource.NEUTRAL, 5, 1);
								} else {
									_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.ambient")), SoundSource.NEUTRAL, 5, 1,
											false);
								}
							}
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.warning")), SoundSource.NEUTRAL, 5,
											1);
								} else {
									_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_() + 1, sourceentity.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:undaunted.warning")), SoundSource.NEUTRAL, 5, 1,
											false);
								}
							}
							// The particle count is 1 and the spread and speed are all zero, so
							// exactly one particle appears at the computed point.
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.WARHEAD_ALERT.get()),
										(sourceentity.m_9236_()
												.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
														ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
												.m_82425_().m_123341_()),
										(sourceentity.m_20186_() + 0.5),
										(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()),
										1, 0, 0, 0, 0);
						});
						// The strike. Every living entity in an 8-block cube centred one block
						// above the source, other than the source and anything tagged
						// `fathomless:undaunted_friends`, is thrown and takes 4 damage.
						FathomlessMod.queueServerWork(33, () -> {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.hurt")), SoundSource.NEUTRAL, 6, 1);
								} else {
									_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.hurt")), SoundSource.NEUTRAL, 6, 1, false);
								}
							}
							{
								Vec3 _center = new Vec3(sourceentity.m_20185_(), (sourceentity.m_20186_() + 1), sourceentity.m_20189_());
								// Inflating a zero-size box by 4 gives a cube reaching 4 blocks
								// each way. Sorting by squared distance makes the nearest entities
								// get hit first.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity)
											&& !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
										// The push follows the source's facing. Looking straight
										// along +X gives the look vector (1, 0, 0) and so a
										// velocity of (3, 0.65, 0), while the constant 0.65 always
										// adds lift.
										entityiterator.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 3), (sourceentity.m_20154_().f_82480_ + 0.65), (sourceentity.m_20154_().f_82481_ * 3)));
										// The damage type is looked up from the registry on each
										// hit, so a missing `fathomless:knocked` entry fails only
										// when something is hit.
										entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:knocked")))), (float) 4);
									}
								}
							}
							// 50 particles spread 1, 0.5 and 1 around the same ray point used by
							// the warning particle, but raised to one block above the source's
							// feet.
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123777_,
										(sourceentity.m_9236_()
												.m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
														ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
												.m_82425_().m_123341_()),
										(sourceentity.m_20186_() + 1),
										(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()),
										50, 1, 0.5, 1, 0.25);
						});
						// Later steps: more sounds at 50 and 70, then a sound and a burst of 25
						// star particles 1.5 blocks above the source at 90.
						FathomlessMod.queueServerWork(50, () -> {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.spawn")), SoundSource.NEUTRAL, 5, 1);
								} else {
									_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.spawn")), SoundSource.NEUTRAL, 5, 1, false);
								}
							}
						});
						FathomlessMod.queueServerWork(70, () -> {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.ambient")), SoundSource.NEUTRAL, 5, 1);
								} else {
									_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.ambient")), SoundSource.NEUTRAL, 5, 1, false);
								}
							}
						});
						FathomlessMod.queueServerWork(90, () -> {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:deltarube.grehh")), SoundSource.NEUTRAL, 5, 1);
								} else {
									_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:deltarube.grehh")), SoundSource.NEUTRAL, 5, 1, false);
								}
							}
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.WHITE_STAR.get()), sourceentity.m_20185_(), (sourceentity.m_20186_() + 1.5),
										sourceentity.m_20189_(), 25, 0.6, 1, 0.6, 0.05);
						});
						// Applies the same exclusion rules as the strike, but over a 32-block
						// reach each way, so far more entities see this step than were hit.
						FathomlessMod.queueServerWork(114, () -> {
							{
								Vec3 _center = new Vec3(sourceentity.m_20185_(), (sourceentity.m_20186_() + 1), sourceentity.m_20189_());
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(32), e -> true).stream()
										.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									if ((entityiterator != sourceentity) && (entityiterator instanceof LivingEntity)
											&& !(entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
										// Each command runs as the entity itself at permission
										// level 4. `@s` therefore resolves to that entity, and the
										// server null check skips entities with no server.
										if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
											entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
													entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(),
													entityiterator.m_9236_().m_7654_(), entityiterator), "title @s times 5t 5t 5t");
										// The timing command above must run first, so that this
										// title, whose text is a single escaped character, uses
										// 5-tick fade-in, stay and fade-out times.
										if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
											entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
													entityiterator.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(),
													entityiterator.m_9236_().m_7654_(), entityiterator), "title @s title {\"text\":\"\\uEF35\"}");
									}
								}
							}
						});
						// The final step. The source is removed on the server only, and a Devoted
						// mob is spawned at the block position the source occupied.
						FathomlessMod.queueServerWork(120, () -> {
							if (!sourceentity.m_9236_().m_5776_())
								sourceentity.m_146870_();
							{
								if (world instanceof ServerLevel _level) {
									// Position and angles are still read from `sourceentity` after
									// removal, which works because the captured object keeps its
									// last values.
									Entity entityToSpawn = FathomlessModEntities.THE_DEVOTED.get().m_262496_(_level,
											BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), MobSpawnType.MOB_SUMMONED);
									if (entityToSpawn != null) {
										// Yaw is copied into the body and head rotations as well,
										// so the new mob faces the same way as the mob it
										// replaces, and its pitch matches too.
										entityToSpawn.m_146922_(sourceentity.m_146908_());
										entityToSpawn.m_5618_(sourceentity.m_146908_());
										entityToSpawn.m_5616_(sourceentity.m_146908_());
										entityToSpawn.m_146926_(sourceentity.m_146909_());
									}
								}
							}
							// `AABB.ofSize` with 16 on each axis gives a box reaching 8 blocks
							// each way. The nearest Devoted mob by squared distance is taken,
							// which is normally the one just spawned, or null if there is none.
							Entity theClosest = (Entity) world
									.m_6443_(TheDevotedEntity.class, AABB.m_165882_(new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), 16, 16, 16),
											e -> true)
									.stream().sorted(new Object() {
										Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
											return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
										}
									}.compareDistOf(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_())).findFirst().orElse(null);
							// Targeting is set only when the found mob is a `Mob` and the original
							// target is a `LivingEntity`; otherwise the new mob keeps its default
							// behaviour.
							if ((theClosest) instanceof Mob _entUseCNEPL && entity instanceof LivingEntity _ent)
								_entUseCNEPL.m_6710_(_ent);
						});
					});
				}
			}
		}
	}
}
