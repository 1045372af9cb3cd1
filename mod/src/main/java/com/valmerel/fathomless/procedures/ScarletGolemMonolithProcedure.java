/*
 * Runs the golem's monolith attack against a target: it starts the erupt animation, sets the
 * golem's DATA_attacking and DATA_monolith flags, applies a strong effect, and then schedules a
 * chain of timed steps through FathomlessMod.queueServerWork. Every later step is nested inside
 * one task delayed by 4, so their delays add to that 4. The target is re-aimed at 18. Two monolith
 * lines spawn at 19. The golem re-aims at 39, and three more lines spawn at 41. DATA_attacking is
 * cleared at 55 and DATA_monolith at 164. ScarletGolemMovesetProcedure reads these same flags, so
 * no new move starts before 55 and the monolith cannot be picked again before 164.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.ScarletGolemEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class ScarletGolemMonolithProcedure {
	/**
	 * entity is the target and sourceentity is the attacker; if either is null the method returns
	 * before any flag, effect or task is set.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (sourceentity instanceof ScarletGolemEntity anim) {
			anim.setAnimation("empty");
		}
		// This runs for any sourceentity type, while the flag writes below only apply when
		// sourceentity is a ScarletGolemEntity.
		AnimationHandlerProcedure.execute(world, sourceentity, (double) (int) (4), "animation.scarlet_golem.monolith_erupt");
		// Setting DATA_attacking to true makes ScarletGolemMovesetProcedure skip every move until
		// the task at 55 writes false; DATA_monolith stays true longer, until 164.
		if (sourceentity instanceof ScarletGolemEntity _datEntSetS)
			_datEntSetS.m_20088_().m_135381_(ScarletGolemEntity.DATA_attacking, (boolean) (true));
		if (sourceentity instanceof ScarletGolemEntity _datEntSetS)
			_datEntSetS.m_20088_().m_135381_(ScarletGolemEntity.DATA_monolith, (boolean) (true));
		{
			// The target's position is read now; each later aim step reads it again at its own run
			// time.
			final Vec3 _setval = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
			sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, _setval);
		}
		// The effect f_19597_ is given amplifier 255 and duration 51, with both booleans false,
		// and is applied only when the level's m_5776_ is false. Compare the 51 with the attacking
		// flag, which is cleared at 4 + 51 = 55.
		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int) 51, (int) 255, (false), (false)));
		// Every inner delay counts from when this outer task runs, not from the call to execute.
		// For example, the inner 14 fires at 4 + 14 = 18.
		FathomlessMod.queueServerWork((int) 4, () -> {
			FathomlessMod.queueServerWork((int) 14, () -> {
				// Each timed step re-checks m_6084_ on the golem when it runs and does nothing if
				// it is false. The two flag resets at the end have no such check and always run.
				if (sourceentity.m_6084_()) {
					// Both branches of the m_5776_ test play the same whoosh id at volume 2 and
					// pitch 1 at the golem's position. One branch passes a null first argument and
					// a BlockPos; the other passes raw coordinates and a trailing false.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.scarlet_golem.whoosh")), SoundSource.NEUTRAL, 2F, 1f);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.scarlet_golem.whoosh")), SoundSource.NEUTRAL, 2F, 1f, false);
						}
					}
					{
						// Re-aiming here uses the target's position as it is at 18, so the golem
						// follows a target that has moved since the attack began.
						final Vec3 _setval = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
						sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, _setval);
					}
				}
			});
			// At 19 an explosion sound plays and two lines spawn at a point found by a clip. The
			// clip runs from m_20299_(1f) to that point plus m_20252_(1f) scaled by 2, uses
			// OUTLINE for blocks, ignores fluids, and passes the golem as the context entity.
			FathomlessMod.queueServerWork((int) 15, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							// The position uses the block x and z of the clip result and the
							// golem's own m_20186_ value, so the height never comes from the clip.
							// The clip is run again for every coordinate and for every spawn.
							_level.m_5594_(null,
									BlockPos.m_274561_(
											sourceentity.m_9236_()
													.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
															ClipContext.Fluid.NONE, sourceentity))
													.m_82425_().m_123341_(),
											sourceentity.m_20186_(), sourceentity.m_9236_()
													.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
															ClipContext.Fluid.NONE, sourceentity))
													.m_82425_().m_123343_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 4F, 1);
						} else {
							_level.m_7785_(
									sourceentity.m_9236_()
											.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
											.m_82425_().m_123341_(),
									sourceentity.m_20186_(), sourceentity.m_9236_()
											.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
											.m_82425_().m_123343_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 4F, 1, false);
						}
					}
					// MONOLITH_LINE is spawned with MOB_SUMMONED; if the result is null, setting
					// the rotation is skipped.
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = FathomlessModEntities.MONOLITH_LINE.get()
								.m_262496_(_level,
										BlockPos.m_274561_(
												sourceentity.m_9236_()
														.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
																ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
														.m_82425_().m_123341_(),
												sourceentity.m_20186_(), sourceentity.m_9236_()
														.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
																ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
														.m_82425_().m_123343_()),
										MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_((float) sourceentity.m_146908_() + 30);
							entityToSpawn.m_5618_((float) sourceentity.m_146908_() + 30);
							entityToSpawn.m_5616_((float) sourceentity.m_146908_() + 30);
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = FathomlessModEntities.MONOLITH_LINE.get()
								.m_262496_(_level,
										BlockPos.m_274561_(
												sourceentity.m_9236_()
														.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
																ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
														.m_82425_().m_123341_(),
												sourceentity.m_20186_(), sourceentity.m_9236_()
														.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
																ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
														.m_82425_().m_123343_()),
										MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_((float) sourceentity.m_146908_() - 30);
							entityToSpawn.m_5618_((float) sourceentity.m_146908_() - 30);
							entityToSpawn.m_5616_((float) sourceentity.m_146908_() - 30);
						}
					}
				}
			});
			// At 39 the whoosh and re-aim of step 18 are repeated, again using the target's
			// current position, before the second burst.
			FathomlessMod.queueServerWork((int) 35, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.scarlet_golem.whoosh")), SoundSource.NEUTRAL, 2F, 1f);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.scarlet_golem.whoosh")), SoundSource.NEUTRAL, 2F, 1f, false);
						}
					}
					{
						final Vec3 _setval = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
						sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, _setval);
					}
				}
			});
			// At 41 the second burst plays the explosion sound again and spawns three lines from a
			// fresh clip.
			FathomlessMod.queueServerWork((int) 37, () -> {
				if (sourceentity.m_6084_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null,
									BlockPos.m_274561_(
											sourceentity.m_9236_()
													.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
															ClipContext.Fluid.NONE, sourceentity))
													.m_82425_().m_123341_(),
											sourceentity.m_20186_(), sourceentity.m_9236_()
													.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
															ClipContext.Fluid.NONE, sourceentity))
													.m_82425_().m_123343_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 4F, 1);
						} else {
							_level.m_7785_(
									sourceentity.m_9236_()
											.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
											.m_82425_().m_123341_(),
									sourceentity.m_20186_(), sourceentity.m_9236_()
											.m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
											.m_82425_().m_123343_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 4F, 1, false);
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = FathomlessModEntities.MONOLITH_LINE.get().m_262496_(_level,
								BlockPos.m_274561_(
										sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
										sourceentity.m_20186_(),
										sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							// With a value of 90, these three spawns get 150, 30 and 90: a wider
							// fan than at 19, plus one line straight ahead.
							entityToSpawn.m_146922_((float) sourceentity.m_146908_() + 60);
							entityToSpawn.m_5618_((float) sourceentity.m_146908_() + 60);
							entityToSpawn.m_5616_((float) sourceentity.m_146908_() + 60);
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = FathomlessModEntities.MONOLITH_LINE.get().m_262496_(_level,
								BlockPos.m_274561_(
										sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
										sourceentity.m_20186_(),
										sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_((float) sourceentity.m_146908_() - 60);
							entityToSpawn.m_5618_((float) sourceentity.m_146908_() - 60);
							entityToSpawn.m_5616_((float) sourceentity.m_146908_() - 60);
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = FathomlessModEntities.MONOLITH_LINE.get().m_262496_(_level,
								BlockPos.m_274561_(
										sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
										sourceentity.m_20186_(),
										sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f), sourceentity.m_20299_(1f).m_82549_(sourceentity.m_20252_(1f).m_82490_(2)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_()),
								MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.m_146922_((float) sourceentity.m_146908_());
							entityToSpawn.m_5618_((float) sourceentity.m_146908_());
							entityToSpawn.m_5616_((float) sourceentity.m_146908_());
						}
					}
				}
			});
			// At 55 DATA_attacking is cleared, which lets ScarletGolemMovesetProcedure choose
			// moves again even if the golem failed m_6084_ during the steps above.
			FathomlessMod.queueServerWork((int) 51, () -> {
				if (sourceentity instanceof ScarletGolemEntity _datEntSetS)
					_datEntSetS.m_20088_().m_135381_(ScarletGolemEntity.DATA_attacking, (boolean) (false));
			});
			// At 164 DATA_monolith is cleared. Between 55 and 164 the other moves can run, but the
			// monolith branch of the moveset stays closed.
			FathomlessMod.queueServerWork((int) 160, () -> {
				if (sourceentity instanceof ScarletGolemEntity _datEntSetS)
					_datEntSetS.m_20088_().m_135381_(ScarletGolemEntity.DATA_monolith, (boolean) (false));
			});
		});
	}
}
