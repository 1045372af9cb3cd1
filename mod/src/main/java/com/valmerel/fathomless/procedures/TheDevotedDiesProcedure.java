package com.valmerel.fathomless.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class TheDevotedDiesProcedure {
	/**
	 * sourceentity is the Devoted's killer. A player killer is shown the closing line of the
	 * Devoted's story, in the same title form the Devoted murals use; any other killer, or none,
	 * gets nothing.
	 */
	public static void execute(Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (sourceentity instanceof Player) {
			DialogueFunctionProcedure.execute(sourceentity, true, false, "title @s times 20t 80t 30t", "The Devoted has fallen, and the hold is left unguarded.");
		}
	}
}
