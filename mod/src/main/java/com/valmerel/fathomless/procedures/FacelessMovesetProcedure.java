/*
 * Steers a FacelessEntity when a LivingChangeTargetEvent fires for it. The entity turns toward its
 * original target and gets an effect when the target is close. At up to 16 it hands off to
 * FacelessObliterateProcedure. Closeness is the sum of the per-axis gaps.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.FacelessEntity;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FacelessMovesetProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		// The entity changing its target is sourceentity and the original target is entity, so a
		// null original target makes the private method return at once.
		execute(event, event.getEntity().m_9236_(), event.getOriginalTarget(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	/**
	 * The greater/lesser pairs give a per-axis gap between the two coordinates.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double greaterX = 0;
		double lesserX = 0;
		double greaterY = 0;
		double lesserY = 0;
		double greaterZ = 0;
		double lesserZ = 0;
		if (sourceentity instanceof FacelessEntity) {
			// The entity looks from its EYES anchor toward the target's m_20185_, m_20186_ and
			// m_20189_ values.
			sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES,
					new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())));
			// This compares the coordinates, so x=3 and x=-3 count as 6 apart. Equal coordinates
			// give a gap of 0.
			if (entity.m_20185_() > sourceentity.m_20185_()) {
				greaterX = entity.m_20185_();
				lesserX = sourceentity.m_20185_();
			} else if (entity.m_20185_() < sourceentity.m_20185_()) {
				greaterX = sourceentity.m_20185_();
				lesserX = entity.m_20185_();
			} else {
				greaterX = entity.m_20185_();
				lesserX = sourceentity.m_20185_();
			}
			if (entity.m_20186_() > sourceentity.m_20186_()) {
				greaterY = entity.m_20186_();
				lesserY = sourceentity.m_20186_();
			} else if (entity.m_20186_() < sourceentity.m_20186_()) {
				greaterY = sourceentity.m_20186_();
				lesserY = entity.m_20186_();
			} else {
				greaterY = entity.m_20186_();
				lesserY = sourceentity.m_20186_();
			}
			if (entity.m_20189_() > sourceentity.m_20189_()) {
				greaterZ = entity.m_20189_();
				lesserZ = sourceentity.m_20189_();
			} else if (entity.m_20189_() < sourceentity.m_20189_()) {
				greaterZ = sourceentity.m_20189_();
				lesserZ = entity.m_20189_();
			} else {
				greaterZ = entity.m_20189_();
				lesserZ = sourceentity.m_20189_();
			}
			// For example, a target at (10, 64, 0) and a faceless entity at (7, 64, 1) give 3 + 0
			// + 1 = 4, which passes both this check and the 16 check below.
			if (greaterX - lesserX + greaterY - lesserY + greaterZ - lesserZ <= 5) {
				// The effect lasts 10 with amplifier 255 and false for both flags. It is applied
				// only where the entity's level reports m_5776_ as false.
				if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 255, false, false));
			}
			// Both DATA_attacking and DATA_obliterate must be false, so an entity already in
			// either state is not handed off again. A sum of 5 or less triggers both this call and
			// the effect above.
			if ((sourceentity instanceof FacelessEntity _datEntL0
					? _datEntL0.m_20088_().m_135370_(FacelessEntity.DATA_attacking)
					: false) == false
					&& ((sourceentity instanceof FacelessEntity _datEntL2
							? _datEntL2.m_20088_().m_135370_(FacelessEntity.DATA_obliterate)
							: false) == false && greaterX - lesserX + greaterY - lesserY + greaterZ - lesserZ <= 16)) {
				FacelessObliterateProcedure.execute(world, entity, sourceentity);
			}
		}
	}
}
