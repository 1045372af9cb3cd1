/*
 * Calls DialogueFunctionProcedure for a non-null entity with flags true and false, timing 20t 100t
 * 30t and the locked-away text.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.entity.Entity;

public class MuralLockedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		DialogueFunctionProcedure.execute(entity, true, false, "title @s times 20t 100t 30t", "The Devoted was locked away by the guards he was put in control of.");
	}
}
