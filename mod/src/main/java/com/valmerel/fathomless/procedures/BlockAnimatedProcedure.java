/*
 * Changes the velocity of the entity that a blocked damage source names, with the change chosen by
 * that entity's class. For four classes it adds a push against their facing, but only for
 * DamageTypes.f_268464_, and the push is halved off the ground. For three others it cuts
 * horizontal speed for any damage type. Forge calls the shield-block handler, which passes the
 * event's source and that source's m_7639_ entity on; the public execute does the same with no
 * event.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.ArchivistEntity;
import com.valmerel.fathomless.entity.BetrayedEntity;
import com.valmerel.fathomless.entity.BetrayedSummonEntity;
import com.valmerel.fathomless.entity.CultistEntity;
import com.valmerel.fathomless.entity.MachinationEntity;
import com.valmerel.fathomless.entity.PriestEntity;
import com.valmerel.fathomless.entity.SmittenEntity;

import javax.annotation.Nullable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation registers the static handler on the Forge event bus, so nothing has to add it by
 * hand.
 */
@Mod.EventBusSubscriber
public class BlockAnimatedProcedure {

	@SubscribeEvent
	public static void whenEntityBlocksWithShield(ShieldBlockEvent event) {
		// Only the blocking entity is checked here. A source whose m_7639_ is null is still passed
		// on and is stopped by the null check in execute.
		if (event != null && event.getEntity() != null) {
			execute(event, event.getDamageSource(), event.getDamageSource().m_7639_());
		}
	}

	/**
	 * Entry point for direct calls; it behaves like the event path, with the event left null.
	 */
	public static void execute(DamageSource damagesource, Entity sourceentity) {
		execute(null, damagesource, sourceentity);
	}

	/**
	 * Each class test is its own if, so a class that matched more than one would get each
	 * adjustment in turn, in the order written.
	 */
	private static void execute(@Nullable Event event, DamageSource damagesource, Entity sourceentity) {
		if (damagesource == null || sourceentity == null)
			return;
		// Adds the facing vector times -0.6 to the X and Z velocity on the ground (m_20096_) and
		// times -0.3 otherwise, keeping Y. For example, facing (1, 0, 0) with velocity (0.2, 0, 0)
		// on the ground ends at (-0.4, 0, 0).
		if (sourceentity instanceof CultistEntity && damagesource.m_276093_(DamageTypes.f_268464_)) {
			if (sourceentity.m_20096_()) {
				sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + (sourceentity.m_20154_().f_82479_ * -0.6)),
						sourceentity.m_20184_().m_7098_(), (sourceentity.m_20184_().m_7094_() + (sourceentity.m_20154_().f_82481_ * -0.6))));
			} else {
				sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + (sourceentity.m_20154_().f_82479_ * -0.3)),
						sourceentity.m_20184_().m_7098_(), (sourceentity.m_20184_().m_7094_() + (sourceentity.m_20154_().f_82481_ * -0.3))));
			}
		}

		// Same push as the CultistEntity branch, for the same damage type.
		if (sourceentity instanceof PriestEntity && damagesource.m_276093_(DamageTypes.f_268464_)) {
			if (sourceentity.m_20096_()) {
				sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + (sourceentity.m_20154_().f_82479_ * -0.6)),
						sourceentity.m_20184_().m_7098_(), (sourceentity.m_20184_().m_7094_() + (sourceentity.m_20154_().f_82481_ * -0.6))));
			} else {
				sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + (sourceentity.m_20154_().f_82479_ * -0.3)),
						sourceentity.m_20184_().m_7098_(), (sourceentity.m_20184_().m_7094_() + (sourceentity.m_20154_().f_82481_ * -0.3))));
			}
		}

		// Same push again, for ArchivistEntity.
		if (sourceentity instanceof ArchivistEntity && damagesource.m_276093_(DamageTypes.f_268464_)) {
			if (sourceentity.m_20096_()) {
				sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + (sourceentity.m_20154_().f_82479_ * -0.6)),
						sourceentity.m_20184_().m_7098_(), (sourceentity.m_20184_().m_7094_() + (sourceentity.m_20154_().f_82481_ * -0.6))));
			} else {
				sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + (sourceentity.m_20154_().f_82479_ * -0.3)),
						sourceentity.m_20184_().m_7098_(), (sourceentity.m_20184_().m_7094_() + (sourceentity.m_20154_().f_82481_ * -0.3))));
			}
		}
		// Same push for MachinationEntity.
		if (sourceentity instanceof MachinationEntity && damagesource.m_276093_(DamageTypes.f_268464_)) {
			if (sourceentity.m_20096_()){
				sourceentity.m_20256_(new Vec3(sourceentity.m_20184_().m_7096_() + (sourceentity.m_20154_().f_82479_ * -0.6), sourceentity.m_20184_().m_7098_(), (sourceentity.m_20184_().m_7094_() + (sourceentity.m_20154_().f_82481_ * -0.6))));
			} else {
				sourceentity.m_20256_(new Vec3((sourceentity.m_20184_().m_7096_() + (sourceentity.m_20154_().f_82479_ * -0.3)), sourceentity.m_20184_().m_7098_(), (sourceentity.m_20184_().m_7094_() + (sourceentity.m_20154_().f_82481_ * -0.3))));
			}
		}
      // Here velocity is scaled rather than pushed, and for any damage type. X and Z keep 10% on
      // the ground and 5% in the air, so 0.4 becomes 0.04 or 0.02, while Y is untouched.
      if (sourceentity instanceof SmittenEntity) {
         if (sourceentity.m_20096_()){
            sourceentity.m_20256_(new Vec3(sourceentity.m_20184_().m_7096_() * 0.10, sourceentity.m_20184_().m_7098_(), sourceentity.m_20184_().m_7094_() * 0.10));
         } else {
            sourceentity.m_20256_(new Vec3(sourceentity.m_20184_().m_7096_() * 0.05,sourceentity.m_20184_().m_7098_(), sourceentity.m_20184_().m_7094_() * 0.05));
         }
      }
      // Same scaling as for SmittenEntity, applied to either Betrayed class.
      if ((sourceentity instanceof BetrayedEntity || (sourceentity instanceof BetrayedSummonEntity))) {
         if (sourceentity.m_20096_()){
            sourceentity.m_20256_(new Vec3(sourceentity.m_20184_().m_7096_() * 0.10, sourceentity.m_20184_().m_7098_(), sourceentity.m_20184_().m_7094_() * 0.10));
         } else {
            sourceentity.m_20256_(new Vec3(sourceentity.m_20184_().m_7096_() * 0.05,sourceentity.m_20184_().m_7098_(), sourceentity.m_20184_().m_7094_() * 0.05));
         }
      }
	}
}
