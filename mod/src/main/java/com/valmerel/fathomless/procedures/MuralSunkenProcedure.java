/*
 * For a non-null entity, calls DialogueFunctionProcedure with flags true and false and 20t 140t
 * 30t, the longest mural timing, for a two-sentence text.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.entity.Entity;

public class MuralSunkenProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		DialogueFunctionProcedure.execute(entity, true, false, "title @s times 20t 140t 30t",
				"The ancient guards watched as the hold was sunken. It was deemed imperative that the Devoted was taken out of power.");
	}
}
