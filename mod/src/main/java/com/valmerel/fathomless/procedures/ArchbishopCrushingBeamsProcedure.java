/*
 * Runs a crushing-beams attack by an entity against a target. It sets three synced flags on the
 * attacker, plays an animation, holds the attacker in place with a long high-amplifier effect,
 * then queues four timed strikes. Each strike runs only if the attacker is still alive: it plays a
 * whoosh sound at the attacker, spawns a crushing beam where the target is at that moment, and
 * pushes the attacker along its look direction. Later queued tasks clear the three flags at
 * different times, so the attacking, ranged cooldown and crushing beams states end one after
 * another.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.init.FathomlessModEntities;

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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class ArchbishopCrushingBeamsProcedure {
   /**
    * entity is the target where the beams land and sourceentity is the attacker; if either is
    * null, nothing happens.
    */
   public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
      if (entity != null && sourceentity != null) {
         // The attacker's current animation is reset to "empty" before AnimationHandlerProcedure
         // starts the crushing-beams animation.
         if (sourceentity instanceof ArchbishopEntity) {
            ((ArchbishopEntity)sourceentity).setAnimation("empty");
         }

         AnimationHandlerProcedure.execute(world, sourceentity, 4.0D, "animation.archbishop.crushing_beams");
         // Each of the three flags set here is cleared by its own queued task further down:
         // attacking at 79, ranged cooldown at 99 and crushing beams at 302 delay units after this
         // call.
         if (sourceentity instanceof ArchbishopEntity) {
            ((ArchbishopEntity)sourceentity).m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, true);
         }

         if (sourceentity instanceof ArchbishopEntity) {
            ((ArchbishopEntity)sourceentity).m_20088_().m_135381_(ArchbishopEntity.DATA_ranged_cooldown, true);
         }

         if (sourceentity instanceof ArchbishopEntity) {
            ((ArchbishopEntity)sourceentity).m_20088_().m_135381_(ArchbishopEntity.DATA_crushing_beams, true);
         }

         // The effect is applied on the server side only, with duration 79, amplifier 255, not
         // ambient and not visible; it lasts until attacking is cleared at 79.
         if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 79, 255, false, false));
         }

         // Every later task is nested inside this outer delay of 2, so each inner delay counts
         // from when this task runs; the beams fire at 13, 28, 44 and 59 (2 plus 11, 26, 42 and
         // 57).
         FathomlessMod.queueServerWork(2, () -> {
            FathomlessMod.queueServerWork(11, () -> {
               // A strike is skipped if the attacker is no longer alive. The target is not
               // checked, so a beam still spawns at the target's current position.
               if (sourceentity.m_6084_()) {
                  if (world instanceof Level) {
                     // On the server the sound is broadcast with no excluded player; on the client
                     // it is played only locally.
                     if (!world.m_5776_()) {
                        ((Level)world).m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1.0F, 1.0F);
                     } else {
                        ((Level)world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1.0F, 1.0F, false);
                     }
                  }

                  // Spawning needs a ServerLevel. The beam goes on the block position of the
                  // target as it is now, so each of the four strikes follows the target as it
                  // moves.
                  if (world instanceof ServerLevel) {
                     ((EntityType)FathomlessModEntities.CRUSHING_BEAM.get()).m_262496_((ServerLevel)world, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), MobSpawnType.MOB_SUMMONED);
                  }

                  // Sets the horizontal velocity to 0.6 times the look vector's x and z and keeps
                  // the current vertical velocity. For example, a look vector of (0.8, 0, 0.6)
                  // gives (0.48, vy, 0.36), a short lunge in the facing direction.
                  sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 0.6D, sourceentity.m_20184_().m_7098_(), sourceentity.m_20154_().f_82481_ * 0.6D));
               }

            });
            // The second strike repeats the steps of the first, 15 later.
            FathomlessMod.queueServerWork(26, () -> {
               if (sourceentity.m_6084_()) {
                  if (world instanceof Level) {
                     if (!world.m_5776_()) {
                        ((Level)world).m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1.0F, 1.0F);
                     } else {
                        ((Level)world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1.0F, 1.0F, false);
                     }
                  }

                  if (world instanceof ServerLevel) {
                     ((EntityType)FathomlessModEntities.CRUSHING_BEAM.get()).m_262496_((ServerLevel)world, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), MobSpawnType.MOB_SUMMONED);
                  }

                  sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 0.6D, sourceentity.m_20184_().m_7098_(), sourceentity.m_20154_().f_82481_ * 0.6D));
               }

            });
            FathomlessMod.queueServerWork(42, () -> {
               if (sourceentity.m_6084_()) {
                  if (world instanceof Level) {
                     if (!world.m_5776_()) {
                        ((Level)world).m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1.0F, 1.0F);
                     } else {
                        ((Level)world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1.0F, 1.0F, false);
                     }
                  }

                  if (world instanceof ServerLevel) {
                     ((EntityType)FathomlessModEntities.CRUSHING_BEAM.get()).m_262496_((ServerLevel)world, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), MobSpawnType.MOB_SUMMONED);
                  }

                  sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 0.6D, sourceentity.m_20184_().m_7098_(), sourceentity.m_20154_().f_82481_ * 0.6D));
               }

            });
            FathomlessMod.queueServerWork(57, () -> {
               if (sourceentity.m_6084_()) {
                  if (world instanceof Level) {
                     if (!world.m_5776_()) {
                        ((Level)world).m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1.0F, 1.0F);
                     } else {
                        ((Level)world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:sfx.whoosh")), SoundSource.NEUTRAL, 1.0F, 1.0F, false);
                     }
                  }

                  if (world instanceof ServerLevel) {
                     ((EntityType)FathomlessModEntities.CRUSHING_BEAM.get()).m_262496_((ServerLevel)world, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), MobSpawnType.MOB_SUMMONED);
                  }

                  sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 0.6D, sourceentity.m_20184_().m_7098_(), sourceentity.m_20154_().f_82481_ * 0.6D));
               }

            });
            // Clears attacking at 79, then queues the ranged cooldown release 20 later, at 99; the
            // nesting keeps this order.
            FathomlessMod.queueServerWork(77, () -> {
               if (sourceentity instanceof ArchbishopEntity) {
                  ((ArchbishopEntity)sourceentity).m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, false);
               }

               FathomlessMod.queueServerWork(20, () -> {
                  if (sourceentity instanceof ArchbishopEntity) {
                     ((ArchbishopEntity)sourceentity).m_20088_().m_135381_(ArchbishopEntity.DATA_ranged_cooldown, false);
                  }

               });
            });
            // The crushing beams flag stays set much longer than the other two, until 302, well
            // after the last strike at 59.
            FathomlessMod.queueServerWork(300, () -> {
               if (sourceentity instanceof ArchbishopEntity) {
                  ((ArchbishopEntity)sourceentity).m_20088_().m_135381_(ArchbishopEntity.DATA_crushing_beams, false);
               }

            });
         });
      }
   }
}
