/*
 * Like the other mural calls, but with 20t 50t 30t timing and a one-line question.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.entity.Entity;

public class MuralEyesOpenProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		DialogueFunctionProcedure.execute(entity, true, false, "title @s times 20t 50t 30t", "The Undaunted..?");
	}
}
