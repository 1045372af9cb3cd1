/*
 * Keeps a quarter of the m_7096_ and m_7094_ components of the entity's m_20184_() and zeroes the
 * middle component; for example, 2 and -4 become 0.5 and -1.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CrestDashExpireProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.m_20256_(new Vec3(entity.m_20184_().m_7096_() * 0.25, 0, entity.m_20184_().m_7094_() * 0.25));
	}
}
