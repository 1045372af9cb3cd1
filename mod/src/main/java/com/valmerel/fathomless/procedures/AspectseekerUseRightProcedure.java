/*
 * Handles use of an item whose tag picks one of two abilities, each gated by the player's cooldown
 * for that item. With a positive "identity" value it sets a cooldown and swings the hand holding
 * the item, then plays teleport sounds and particles. It then moves the entity to the open block
 * where its 8-block line of sight ends and applies a timed effect. One deferred step later it
 * repeats the particles and sounds at the new spot. Otherwise, with a positive "glory" value, it
 * sets a longer cooldown, swings, plays a dash sound and briefly applies CREST_PHASE.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.registries.ForgeRegistries;

public class AspectseekerUseRightProcedure {
   public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
      if (entity == null) {
         return;
      } else {
         // Missing keys read as 0, so a stack with neither key does nothing; "identity" wins when
         // both are positive, since "glory" is only checked in the else branch.
         if (itemstack.m_41784_().m_128459_("identity") > 0.0) {
            // Non-players never count as on cooldown, so they always proceed and get no cooldown
            // set.
            if (!(entity instanceof Player _PlayerHasItem ? _PlayerHasItem.m_36335_().m_41519_(itemstack.m_41720_()) : false)) {
               if (entity instanceof Player _player2) {
                  // Cooldown in ticks is 230 - identity*30: identity 1 gives 200, 2 gives 170, 3
                  // gives 140.
                  _player2.m_36335_().m_41524_(itemstack.m_41720_(), (int)(230.0 - itemstack.m_41784_().m_128459_("identity") * 30.0));
               }

               // Compares item types rather than stacks: if the main hand holds the same item, the
               // main hand swings; otherwise the off hand is assumed.
               if (itemstack.m_41720_() == (entity instanceof LivingEntity _livEnt26 ? _livEnt26.m_21205_() : ItemStack.f_41583_).m_41720_()) {
                  if (entity instanceof LivingEntity _entity) {
                     _entity.m_21011_(InteractionHand.MAIN_HAND, true);
                  }
               } else if (entity instanceof LivingEntity _entity) {
                  _entity.m_21011_(InteractionHand.OFF_HAND, true);
               }

               // On the server the sound goes to nearby players with no one excluded; on the
               // client it plays locally. The pitches 0.25 and 0.5 here, then 0.75 and 1.0 in the
               // deferred step, form a rising sequence.
               if (world instanceof Level _level4) {
                  if (!_level4.m_5776_()) {
                     _level4.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.enderman.teleport")), SoundSource.NEUTRAL, 4.0F, 0.25F);
                  } else {
                     _level4.m_7785_(entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.enderman.teleport")), SoundSource.NEUTRAL, 4.0F, 0.25F, false);
                  }
               }

               if (world instanceof Level _level8) {
                  if (!_level8.m_5776_()) {
                     _level8.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.enderman.teleport")), SoundSource.NEUTRAL, 4.0F, 0.5F);
                  } else {
                     _level8.m_7785_(entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.enderman.teleport")), SoundSource.NEUTRAL, 4.0F, 0.5F, false);
                  }
               }

               // Particles only spawn from a server level: 75 of each kind around the departure
               // point, spread 0.5 on each axis at speed 0.05.
               if (world instanceof ServerLevel _level10) {
                  _level10.m_8767_(ParticleTypes.f_123760_, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), 75, 0.5, 0.5, 0.5, 0.05);
               }

               if (world instanceof ServerLevel _level13) {
                  _level13.m_8767_(ParticleTypes.f_123789_, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), 75, 0.5, 0.5, 0.5, 0.05);
               }

               Entity _ent = entity;
               // A block in the way is landed before: in the open block on the side the ray met.
               BlockHitResult _hit = entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1.0F), entity.m_20299_(1.0F).m_82549_(entity.m_20252_(1.0F).m_82490_(8.0)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity));
               // On a miss, the result's block position is the block holding the ray's end point,
               // so the entity still moves up to 8 blocks ahead.
               BlockPos _land = _hit.m_6662_() == HitResult.Type.BLOCK ? _hit.m_82425_().m_121945_(_hit.m_82434_()) : _hit.m_82425_();
               // Block coordinates are integers, so the target is the block's corner raised half a
               // block: landing block (10, 64, -3) gives (10.0, 64.5, -3.0).
               _ent.m_6021_(_land.m_123341_(), _land.m_123342_() + 0.5, _land.m_123343_());
               // For a server player, the ray is cast again from the eye position at this point.
               // The target is then sent through its network connection with the current yaw and
               // pitch, so the client's position follows.
               if (_ent instanceof ServerPlayer _serverPlayer) {
                  _hit = entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1.0F), entity.m_20299_(1.0F).m_82549_(entity.m_20252_(1.0F).m_82490_(8.0)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity));
                  _land = _hit.m_6662_() == HitResult.Type.BLOCK ? _hit.m_82425_().m_121945_(_hit.m_82434_()) : _hit.m_82425_();
                  _serverPlayer.f_8906_.m_9774_(_land.m_123341_(), _land.m_123342_() + 0.5, _land.m_123343_(), _ent.m_146908_(), _ent.m_146909_());
               }

               // Applied only on the logical server, at amplifier 1. The duration is 80 -
               // identity*20 ticks, so identity 1 gives 60 and 2 gives 40.
               if (entity instanceof LivingEntity _livingEntity51 && !_livingEntity51.m_9236_().m_5776_()) {
                  _livingEntity51.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int)(80.0 - itemstack.m_41784_().m_128459_("identity") * 20.0), 1));
               }

               // The lambda reads the entity's position when it runs, so these particles and
               // sounds appear at the destination rather than the start.
               FathomlessMod.queueServerWork(1, () -> {
                  if (world instanceof ServerLevel _level58) {
                     _level58.m_8767_(ParticleTypes.f_123760_, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), 75, 0.5, 0.5, 0.5, 0.05);
                  }

                  if (world instanceof ServerLevel _level61) {
                     _level61.m_8767_(ParticleTypes.f_123789_, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), 75, 0.5, 0.5, 0.5, 0.05);
                  }

                  if (world instanceof Level _level64) {
                     if (!_level64.m_5776_()) {
                        _level64.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.enderman.teleport")), SoundSource.NEUTRAL, 4.0F, 0.75F);
                     } else {
                        _level64.m_7785_(entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.enderman.teleport")), SoundSource.NEUTRAL, 4.0F, 0.75F, false);
                     }
                  }

                  if (world instanceof Level _level68) {
                     if (!_level68.m_5776_()) {
                        _level68.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.enderman.teleport")), SoundSource.NEUTRAL, 4.0F, 1.0F);
                     } else {
                        _level68.m_7785_(entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.enderman.teleport")), SoundSource.NEUTRAL, 4.0F, 1.0F, false);
                     }
                  }
               });
            }
         } else if (itemstack.m_41784_().m_128459_("glory") > 0.0 && !(entity instanceof Player _PlayerHasItem ? _PlayerHasItem.m_36335_().m_41519_(itemstack.m_41720_()) : false)) {
            if (entity instanceof Player _player71) {
               // Cooldown is 400 - glory*140 ticks: glory 1 gives 260, 2 gives 120.
               _player71.m_36335_().m_41524_(itemstack.m_41720_(), (int)(400.0 - itemstack.m_41784_().m_128459_("glory") * 140.0));
            }

            if (itemstack.m_41720_() == (entity instanceof LivingEntity _livEnt98 ? _livEnt98.m_21205_() : ItemStack.f_41583_).m_41720_()) {
               if (entity instanceof LivingEntity _entity) {
                  _entity.m_21011_(InteractionHand.MAIN_HAND, true);
               }
            } else if (entity instanceof LivingEntity _entity) {
               _entity.m_21011_(InteractionHand.OFF_HAND, true);
            }

            if (world instanceof Level _level76) {
               if (!_level76.m_5776_()) {
                  _level76.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.devoted.dash")), SoundSource.NEUTRAL, 3.0F, 1.0F);
               } else {
                  _level76.m_7785_(entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.devoted.dash")), SoundSource.NEUTRAL, 3.0F, 1.0F, false);
               }
            }

            if (entity instanceof LivingEntity _livingEntity87 && !_livingEntity87.m_9236_().m_5776_()) {
               // Server-only effect lasting 10 ticks at amplifier 0; unlike the identity branch,
               // nothing is deferred.
               _livingEntity87.m_7292_(new MobEffectInstance((MobEffect)FathomlessModMobEffects.CREST_PHASE.get(), 10, 0));
            }
         }

      }
   }
}
