/*
 * Drives a timed slam attack by sourceentity against entity. It starts the slam animation and
 * flags, applies two effects to the attacker, then schedules follow-up steps through
 * FathomlessMod.queueServerWork. The outer job waits 2, and its nested jobs run 15, 20, 25, 45 and
 * 200 after that, so re-aiming, the lunge, the impact, the end dash and the clearing of DATA_slam
 * always follow one fixed order. Every scheduled lambda captures world, entity and sourceentity,
 * so each step reads their state as it is when the step runs, not as it was at the call.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.DevotedStaticEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds one static entry point and keeps no state of its own between calls.
 */
public class DevotedSlamProcedure {
   /**
    * Does nothing when either entity is null. Otherwise it returns at once, and most of the attack
    * happens later as the queued jobs run.
    */
   public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
      if (entity != null && sourceentity != null) {
         double wait = 0.0D;
         if (sourceentity instanceof DevotedStaticEntity) {
            ((DevotedStaticEntity)sourceentity).setAnimation("empty");
         }

         // Runs after setAnimation("empty"), so for a DevotedStaticEntity the slam animation is
         // requested after that reset. Other sources get only this call.
         AnimationHandlerProcedure.execute(world, sourceentity, 4.0D, "animation.devoted.slam");

         if (sourceentity instanceof TheDevotedEntity) {
            TheDevotedEntity devotedSource = (TheDevotedEntity)sourceentity;
            // DATA_slam is set here and cleared only by the last job, 202 after the call.
            // DATA_attacking is cleared earlier, at 47, so the two flags cover different spans.
            devotedSource.m_20088_().m_135381_(TheDevotedEntity.DATA_slam, true);
         }

         if (sourceentity instanceof TheDevotedEntity) {
            TheDevotedEntity devotedSource = (TheDevotedEntity)sourceentity;
            devotedSource.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, true);
         }
         if (sourceentity instanceof LivingEntity) {
            LivingEntity livingSource = (LivingEntity)sourceentity;
            if (!livingSource.m_9236_().m_5776_()) {
               // Both effects are applied only when m_5776_ is false on the source's level. The
               // constructor arguments are effect, duration, amplifier and two flags, so these
               // last 27 and 52 ticks with amplifiers 1 and 255.
               livingSource.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 27, 1, true, true));
            }
         }

         if (sourceentity instanceof LivingEntity) {
            LivingEntity livingSource = (LivingEntity)sourceentity;
            if (!livingSource.m_9236_().m_5776_()) {
               livingSource.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 52, 255, true, true));
            }
         }

         // Turns sourceentity, measured from its eyes, toward entity's position at the moment of
         // the call. The job 17 later repeats this so the lunge follows where the target has
         // moved.
         sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
         // Nested delays add up: the inner 15, 20, 25, 45 and 200 jobs run 17, 22, 27, 47 and 202
         // after this call.
         FathomlessMod.queueServerWork(2, () -> {
            FathomlessMod.queueServerWork(15, () -> {
               sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
            });
            FathomlessMod.queueServerWork(20, () -> {
               // The lunge and impact steps check m_6084_ on the source and are skipped if it
               // fails. The 45 and 200 steps have no such check.
               if (sourceentity.m_6084_()) {
                  if (world instanceof Level) {
                     Level _level = (Level)world;
                     if (!_level.m_5776_()) {
                        _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2.0F, 1.0F);
                     } else {
                        _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.heavy_whoosh")), SoundSource.NEUTRAL, 2.0F, 1.0F, false);
                     }
                  }

                  // Adds the m_20154_ vector to the current motion and scales the sum by 1.75,
                  // component by component. For example, motion x 0.2 with m_20154_ x 1.0 gives
                  // (0.2 + 1.0) * 1.75 = 2.1.
                  sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + sourceentity.m_20154_().f_82479_) * 1.75D, (sourceentity.m_20184_().m_7098_() + sourceentity.m_20154_().f_82480_) * 1.75D, (sourceentity.m_20184_().m_7094_() + sourceentity.m_20154_().f_82481_) * 1.75D));
               }

            });
            FathomlessMod.queueServerWork(25, () -> {
               if (sourceentity.m_6084_()) {
                  SlamCircleProcedure.execute(world, sourceentity);
                  // Casts a ray from m_20299_(1.0F) along m_20252_(1.0F) scaled by 3, stopping at
                  // block outlines and ignoring fluids. It uses the hit block's first and third
                  // coordinates with the source's m_20186_ plus 0.1. The same ray is built twice,
                  // once per coordinate.
                  DevotedShockwavePlacementProcedure.execute(world, sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1.0F), sourceentity.m_20299_(1.0F).m_82549_(sourceentity.m_20252_(1.0F).m_82490_(3.0D)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(), sourceentity.m_20186_() + 0.1D, sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1.0F), sourceentity.m_20299_(1.0F).m_82549_(sourceentity.m_20252_(1.0F).m_82490_(3.0D)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_());
                  if (world instanceof Level) {
                     Level _level = (Level)world;
                     if (!_level.m_5776_()) {
                        _level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.anvil.place")), SoundSource.NEUTRAL, 3.0F, 1.0F);
                     } else {
                        _level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.anvil.place")), SoundSource.NEUTRAL, 3.0F, 1.0F, false);
                     }
                  }
                  if (world instanceof ServerLevel) {
                     ServerLevel _level = (ServerLevel)world;
                     // Uses the same kind of ray but 4 long, so the particle burst lands one block
                     // further out than the shockwave, at the source's m_20186_ plus 1.
                     _level.m_8767_(ParticleTypes.f_123778_, sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1.0F), sourceentity.m_20299_(1.0F).m_82549_(sourceentity.m_20252_(1.0F).m_82490_(4.0D)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(), sourceentity.m_20186_() + 1.0D, sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1.0F), sourceentity.m_20299_(1.0F).m_82549_(sourceentity.m_20252_(1.0F).m_82490_(4.0D)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_(), 25, 1.0D, 0.65D, 1.0D, 0.25D);
                  }

                  // Takes the hit block of a 2-long ray. Its integer coordinates become the
                  // hit-test center, so the center sits on the block's corner rather than its
                  // middle.
                  Vec3 center = new Vec3(sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1.0F), sourceentity.m_20299_(1.0F).m_82549_(sourceentity.m_20252_(1.0F).m_82490_(2.0D)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(), sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1.0F), sourceentity.m_20299_(1.0F).m_82549_(sourceentity.m_20252_(1.0F).m_82490_(2.0D)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(), sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1.0F), sourceentity.m_20299_(1.0F).m_82549_(sourceentity.m_20252_(1.0F).m_82490_(2.0D)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_());
                  // The zero-size box at center is grown by 3 through m_82400_. The filter accepts
                  // everything, and results are sorted by m_20238_ to center, nearest first.
                  List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(3.0D), (e) -> {
                     return true;
                  }).stream().sorted(Comparator.comparingDouble((_entcnd) -> {
                     return _entcnd.m_20238_(center);
                  })).toList();

                  for (Entity entityiterator : _entfound) {
                     // Skips the attacker itself and non-living entities, so the instanceof check
                     // below always passes.
                     if (entityiterator == sourceentity || !(entityiterator instanceof LivingEntity)) {
                        continue;
                     }

                     // Blocking targets take half damage and knockback
                     if (entityiterator instanceof LivingEntity) {
                        LivingEntity _livEnt = (LivingEntity)entityiterator;
                        // A target for which m_21254_ is true takes 7 instead of 14 and gets
                        // motion of m_20154_ scaled by 0.75 instead of 1.5. Both cases use the
                        // source's m_20154_, so targets are pushed along the attacker's vector,
                        // not away from the center.
                        if (_livEnt.m_21254_()) {
                           // The damage type is looked up by the key fathomless:crushed in the
                           // world's registry on each hit.
                           entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))), 7.0F);
                           entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 0.75D, sourceentity.m_20154_().f_82480_ * 0.75D, sourceentity.m_20154_().f_82481_ * 0.75D));
                           continue;
                        }
                     }

                     entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))), 14.0F);
                     entityiterator.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1.5D, sourceentity.m_20154_().f_82480_ * 1.5D, sourceentity.m_20154_().f_82481_ * 1.5D));
                  }
               }
            });
            FathomlessMod.queueServerWork(45, () -> {
               // While a living source has FLASH_EFFECT, the end dash and the clearing of
               // DATA_attacking are skipped. A non-living source always goes through.
               if (!(sourceentity instanceof LivingEntity) || !((LivingEntity)sourceentity).m_21023_((MobEffect)FathomlessModMobEffects.FLASH_EFFECT.get())) {
                  if (sourceentity instanceof TheDevotedEntity) {
                     TheDevotedEntity devotedSource = (TheDevotedEntity)sourceentity;
                     devotedSource.m_20088_().m_135381_(TheDevotedEntity.DATA_attacking, false);
                  }

                  // Passes -1.5, 0.0 and -1.5 as the dash arguments, with entity given alongside
                  // the source.
                  DevotedEndDashProcedure.execute(entity, sourceentity, -1.5D, 0.0D, -1.5D);
               }
            });
            FathomlessMod.queueServerWork(200, () -> {
               // Runs regardless of m_6084_ or FLASH_EFFECT, so DATA_slam is reset even when the
               // end step was skipped.
               if (sourceentity instanceof TheDevotedEntity) {
                  TheDevotedEntity devotedSource = (TheDevotedEntity)sourceentity;
                  devotedSource.m_20088_().m_135381_(TheDevotedEntity.DATA_slam, false);
               }

            });
         });
      }
   }
}
