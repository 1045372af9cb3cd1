/*
 * Runs an explosion attack for an entity. It sets the attacking and melee flags, clears combo,
 * plays an animation and holds the entity in place with a high-amplifier effect. Queued tasks then
 * play a guardian attack sound, apply the mod's alternate damage effect together with a loud
 * explosion sound, and finally clear attacking and melee at different times.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

	public class ArchbishopExplodeProcedure {
	   public static void execute(LevelAccessor world, Entity sourceentity) {
		   // A null attacker ends the call before any flag or animation changes.
		   if (sourceentity == null) {
		         return;
		      } else {
		    	  if (sourceentity instanceof ArchbishopEntity) {
			 			((ArchbishopEntity)sourceentity).setAnimation("empty");
			 		}
		    	  
			 		AnimationHandlerProcedure.execute(world, sourceentity, 4.0D, "animation.archbishop.explode");
			 		
			 		if (sourceentity instanceof ArchbishopEntity) {
			 			((ArchbishopEntity)sourceentity).m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, true);
			 		}
			 		
			 		if (sourceentity instanceof ArchbishopEntity) {
			 			((ArchbishopEntity)sourceentity).m_20088_().m_135381_(ArchbishopEntity.DATA_melee, true);
			 		}
			 		
			 		// Combo is switched off, not on, so this attack ends any combo state the
			 		// entity had.
			 		if (sourceentity instanceof ArchbishopEntity) {
			 			((ArchbishopEntity)sourceentity).m_20088_().m_135381_(ArchbishopEntity.DATA_combo, false);
			 		}
			 		
			 		// The effect is applied on the server only, with duration 45; this matches the
			 		// point at which attacking is cleared (2 + 43).
			 		if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					      _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 45, 255, false, false));
			 		
			 		// Inner delays count from when this outer task runs, so the sound plays at 9,
			 		// the blast at 20, attacking clears at 45 and melee clears at 62.
			 		FathomlessMod.queueServerWork(2, () -> {
			 			FathomlessMod.queueServerWork(7, () -> {
			 				if (sourceentity.m_6084_()) {
			 					if (world instanceof Level) {
			 						if (!world.m_5776_()) {
			 							((Level)world).m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.guardian.attack")), SoundSource.NEUTRAL, 2.0F, 1.0F);
			 						} else {
			 							((Level)world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.guardian.attack")), SoundSource.NEUTRAL, 2.0F, 1.0F, false);
			 						}
			 					}
			 				}
			 				
			 			});
			 			// If the attacker is still alive, it receives ALTERNATE_DAMAGE itself, for
			 			// 11 at amplifier 0, while the explosion sound plays at volume 4.
			 			FathomlessMod.queueServerWork(18, () -> {
			 				if (sourceentity.m_6084_()) {
			 					if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			 					      _entity.m_7292_(new MobEffectInstance((MobEffect)FathomlessModMobEffects.ALTERNATE_DAMAGE.get(), 11, 0, false, false));
			 					
			 					
			 					if (world instanceof Level) {
			 						if (!world.m_5776_()) {
			 							((Level)world).m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 4.0F, 1.0F);
			 						} else {
			 							((Level)world).m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.NEUTRAL, 4.0F, 1.0F, false);
			 						}
			 					}
			 				}
			 			});
			 			// Attacking and melee are cleared by separate tasks, so melee stays set 17
			 			// longer than attacking.
			 			FathomlessMod.queueServerWork(43, () -> {
			 				if (sourceentity instanceof ArchbishopEntity) {
			 					((ArchbishopEntity)sourceentity).m_20088_().m_135381_(ArchbishopEntity.DATA_attacking, false);
			 				}
			 			});
			 			FathomlessMod.queueServerWork(60, () -> {
			 				if (sourceentity instanceof ArchbishopEntity) {
			 					((ArchbishopEntity)sourceentity).m_20088_().m_135381_(ArchbishopEntity.DATA_melee, false);
			 				}
			 			});
			 		});
		      }
	   }
	}
