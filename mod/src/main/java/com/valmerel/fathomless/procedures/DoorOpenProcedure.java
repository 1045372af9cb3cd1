/*
 * Passes two false flags, a title timing command and the two-keys door line to
 * DialogueFunctionProcedure for the entity.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.entity.Entity;

public class DoorOpenProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;

		DialogueFunctionProcedure.execute(entity, (false), (false), "title @s times 20t 80t 30t",
				"Two keys will be needed to open the door. They must be inserted at the same time.");
	}
}
