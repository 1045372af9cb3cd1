/*
 * Runs a dash attack: the source entity faces the target, then two ticks later it teleports up to
 * 8 blocks along its look ray, with a sound and a star particle trail. The dash, attacking and
 * ranged cooldown flags in the source's synced data are set true at once. Tasks queued through
 * FathomlessMod.queueServerWork clear them later. Those tasks are queued inside the 2-tick task,
 * so their delays add to it: the texture goes back at tick 7, attacking clears at tick 17, and
 * cooldown and dash clear at tick 102. They are queued whether or not the source is still alive.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.DevotedStaticEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class DevotedForwardStepProcedure {
	/**
	 * entity is what the source faces and slows, and sourceentity is the one that dashes; if
	 * either is null nothing happens and no flag is touched.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double wait = 0;
		if (sourceentity instanceof DevotedStaticEntity _datEntSetS)
			_datEntSetS.setAnimation("empty");
		AnimationHandlerProcedure.execute(world, sourceentity, 4, "animation.devoted.dash_forward");
		if (sourceentity instanceof TheDevotedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_dash, true);
		if (sourceentity instanceof TheDevotedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, true);
		if (sourceentity instanceof TheDevotedEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_ranged_cooldown, true);
		// A living target gets slowness for 20 ticks at amplifier 1 (level II), with the ambient
		// flag off and particles hidden, added only on the server side.
		if (entity instanceof LivingEntity _entity) {
			if (!_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 1, false, false));
		}
		// The rays run two ticks later read the source's look vector, so turning its eyes toward
		// the target's feet here sets the dash direction, unless its facing changes in between.
		sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
		FathomlessMod.queueServerWork(2, () -> {
			// Everything in this block is skipped if the source died during the 2-tick delay, but
			// the follow-up tasks below are still queued.
			if (sourceentity.m_6084_()) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// On the server the dash sound (volume 3, pitch 1) is broadcast from the
						// source's block with no excluded player; on a client it is played only
						// locally, with no distance delay.
						_level.m_5594_(null,
								BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
								(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.devoted.dash")),
								SoundSource.NEUTRAL, (float) 3, (float) 1);
					} else {
						_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
								(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.devoted.dash")),
								SoundSource.NEUTRAL, (float) 3, (float) 1, false);
					}
				}
				// Particle trail at 2, 4 and 6 blocks along the dash path
				if (world instanceof ServerLevel _level) {
					// X and Z come from the source's look ray. Y
					// is fixed at the source's Y + 1.5. Each ray stops at the first block outline
					// and ignores fluids, so a wall shortens the step. Using the hit block
					// position snaps X and Z to whole numbers.
					_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.WHITE_STAR.get()),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1),
									sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)), ClipContext.Block.OUTLINE,
									ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
							sourceentity.m_20186_() + 1.5,
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(2)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_(),
							25, 0.6, 1, 0.6, 0.05);
				}
				// Same burst as above with a 4-block ray: 25 particles spread 0.6, 1, 0.6 at speed
				// 0.05.
				if (world instanceof ServerLevel _level) {
					_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.WHITE_STAR.get()),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1),
									sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(4)), ClipContext.Block.OUTLINE,
									ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
							sourceentity.m_20186_() + 1.5,
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(4)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_(),
							25, 0.6, 1, 0.6, 0.05);
				}
				// Third burst with a 6-block ray; if the path is blocked early, all three bursts
				// can fall on the same wall block.
				if (world instanceof ServerLevel _level) {
					_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.WHITE_STAR.get()),
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1),
									sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(6)), ClipContext.Block.OUTLINE,
									ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
							sourceentity.m_20186_() + 1.5,
							sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1), sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(6)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_(),
							25, 0.6, 1, 0.6, 0.05);
				}
				// Teleport to the point 8 blocks ahead
				Entity ent = sourceentity;
				// Source ray X and Z, source Y + 1.5. If a block is hit before 8 blocks, the
				// teleport stops in the open block on the side the ray met.
				BlockHitResult hit = sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1),
						sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(8)), ClipContext.Block.OUTLINE,
						ClipContext.Fluid.NONE, sourceentity));
				// On a block hit the landing spot is the neighbour on the struck face, so the
				// source is not placed inside the block; on a miss it is the block at the ray's
				// end. Example: looking east at a wall whose west face is at x = 5, the face is
				// west and the landing X is 4.
				BlockPos land = hit.m_6662_() == HitResult.Type.BLOCK ? hit.m_82425_().m_121945_(hit.m_82434_()) : hit.m_82425_();
				// X and Z are whole block coordinates, not block centres, and Y is always the
				// source's Y + 1.5, so each dash lifts it 1.5 blocks above where it stood.
				ent.m_6021_(land.m_123341_(), sourceentity.m_20186_() + 1.5, land.m_123343_());
				// A ServerPlayer is sent the position worked out again from where it now is,
				// keeping its current rotation.
				if (ent instanceof ServerPlayer _serverPlayer) {
					hit = sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1),
							sourceentity.m_20299_(1).m_82549_(sourceentity.m_20252_(1).m_82490_(8)), ClipContext.Block.OUTLINE,
							ClipContext.Fluid.NONE, sourceentity));
					land = hit.m_6662_() == HitResult.Type.BLOCK ? hit.m_82425_().m_121945_(hit.m_82434_()) : hit.m_82425_();
					_serverPlayer.f_8906_.m_9774_(land.m_123341_(), sourceentity.m_20186_() + 1.5, land.m_123343_(),
							ent.m_146908_(), ent.m_146909_());
				}
				// The phasing texture is set only after the teleport; the tick-7 task below
				// restores the devoted texture if the source is still alive.
				if (sourceentity instanceof TheDevotedEntity _datEntSetS)
					_datEntSetS.setTexture("the_devoted_new_phasing");
			}
			FathomlessMod.queueServerWork(5, () -> {
				if (sourceentity.m_6084_()) {
					if (sourceentity instanceof TheDevotedEntity _datEntSetS)
						_datEntSetS.setTexture("devoted");
				}
			});
			FathomlessMod.queueServerWork(15, () -> {
				// At tick 17 the attacking flag is cleared only if the source lacks FLASH_EFFECT;
				// if the effect is present the flag stays true, and this task does not check
				// again.
				if (!(sourceentity instanceof LivingEntity _datEntL18 && _datEntL18.m_21023_((FathomlessModMobEffects.FLASH_EFFECT.get())))) {
					if (sourceentity instanceof TheDevotedEntity _datEntSetL)
						_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, false);
				}
			});
			// At tick 102 the ranged cooldown and dash flags set at the start are cleared, with no
			// alive check.
			FathomlessMod.queueServerWork(100, () -> {
				if (sourceentity instanceof TheDevotedEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_ranged_cooldown, false);
				if (sourceentity instanceof TheDevotedEntity _datEntSetL)
					_datEntSetL.m_20088_().m_135381_(TheDevotedEntity.DATA_dash, false);
			});
		});
	}
}
