/*
 * Hands DialogueFunctionProcedure the entity, flags true and false, the 20t 80t 30t title timing
 * and the crown text.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.entity.Entity;

public class MuralCrownProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		DialogueFunctionProcedure.execute(entity, true, false, "title @s times 20t 80t 30t", "Seems like the Devoted was crowned and put to protecting the hold.");
	}
}
