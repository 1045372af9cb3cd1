package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.ArchbishopEntity;

import net.minecraft.world.entity.Entity;

public class IgniteApplyProcedure {

	/**
	 * Counterpart of IgniteExpireProcedure: swaps in the ignited texture when Ignition is applied.
	 * Entities that are not an ArchbishopEntity are left unchanged.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;

		if (entity instanceof ArchbishopEntity _datEntSetS)
			_datEntSetS.setTexture("archbishop_reconception_ignited");
	}
}
