/*
 * Steers HallucinationEntity mobs whenever an entity's attack target changes. The Forge event
 * handler and the public two-argument overload both call one private execute, and the overload
 * passes a null event. Inside, the mob is sent toward the target's three coordinates and, when
 * m_20069_ holds, its motion is rescaled. Each coordinate pair is then sorted into a larger far
 * value and a smaller presence value.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.HallucinationEntity;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class HallucinationMovesetProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		// getOriginalTarget supplies the target being set, not any replacement a listener may put
		// in its place.
		execute(event, event.getOriginalTarget(), event.getEntity());
	}

	public static void execute(Entity target, Entity entity) {
		execute(null, target, entity);
	}

	private static void execute(@Nullable Event event, Entity target, Entity entity) {
		// Clearing a target can give a null original target, and a null in either argument ends
		// the call with no effect.
		if (target == null || entity == null)
			return;
		double presenceX = 0;
		double presenceY = 0;
		double presenceZ = 0;
		double farX = 0;
		double farY = 0;
		double farZ = 0;
		double random = 0;
		if (entity instanceof HallucinationEntity) {
			// Only a Mob has m_21573_, so other entities skip the move; it receives the target's
			// three coordinates and a final argument of 1.
			if (entity instanceof Mob _entity)
				_entity.m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1);
			if (entity.m_20069_()) {
				// Each component of m_20154_ is scaled by 0.3, so (1, 0, -0.5) becomes (0.3, 0,
				// -0.15) before it goes to m_20256_.
				entity.m_20256_(new Vec3(entity.m_20154_().f_82479_ * 0.3, entity.m_20154_().f_82480_ * 0.3, entity.m_20154_().f_82481_ * 0.3));
			}
			// On every axis far gets the larger coordinate and presence the smaller, so target 10
			// and entity 4 give far 10 and presence 4; on a tie both get the same value.
			if (target.m_20185_() > entity.m_20185_()) {
				farX = target.m_20185_();
				presenceX = entity.m_20185_();
			} else if (target.m_20185_() < entity.m_20185_()) {
				farX = entity.m_20185_();
				presenceX = target.m_20185_();
			} else {
				farX = target.m_20185_();
				presenceX = entity.m_20185_();
			}
			if (target.m_20186_() > entity.m_20186_()) {
				farY = target.m_20186_();
				presenceY = entity.m_20186_();
			} else if (target.m_20186_() < entity.m_20186_()) {
				farY = entity.m_20186_();
				presenceY = target.m_20186_();
			} else {
				farY = target.m_20186_();
				presenceY = entity.m_20186_();
			}
			if (target.m_20189_() > entity.m_20189_()) {
				farZ = target.m_20189_();
				presenceZ = entity.m_20189_();
			} else if (target.m_20189_() < entity.m_20189_()) {
				farZ = entity.m_20189_();
				presenceZ = target.m_20189_();
			} else {
				farZ = target.m_20189_();
				presenceZ = entity.m_20189_();
			}
		}
	}
}
