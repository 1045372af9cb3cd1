/*
 * Starts a summon animation on a beam entity, then removes the entity after a delay of 20 queued
 * through FathomlessMod.queueServerWork.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.AethwayBeamEntity;
import com.valmerel.fathomless.entity.RuinousTeleportBeamEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class AethwayDespawnProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		
		// The two instanceof checks are independent; entities of other types get no animation but
		// are still removed.
		if (entity instanceof AethwayBeamEntity _beamEnt)
			_beamEnt.setAnimation("animation.recalcitrant_teleport_beam.summon");
		if (entity instanceof RuinousTeleportBeamEntity _beamEnt)
			_beamEnt.setAnimation("summon");
		FathomlessMod.queueServerWork(20, () -> {
			// Removal happens only when the entity's own level reports m_5776_ as false.
			if (!entity.m_9236_().m_5776_()) {
				entity.m_146870_();
			}
		});
	}
}
