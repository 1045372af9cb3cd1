package com.valmerel.fathomless.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PVPCheckProcedure {

	/**
	 * A null target is never valid.
	 */
	public static boolean execute(LevelAccessor world, Entity target) {
		if (target == null){
			return (false);
		} else {
			// PvP allowed (or no server to ask): any target is valid
			if (!world.m_5776_() && world.m_7654_() != null ? ServerLifecycleHooks.getCurrentServer().m_129799_() : true) {
				return true;
			} else {
				// PvP disabled: only non-player targets are valid
				if (!(!world.m_5776_() && world.m_7654_() != null ? ServerLifecycleHooks.getCurrentServer().m_129799_() : true)) {
					// Compares the registry id as text, so only the exact "minecraft:player" type
					// is refused and every other entity type passes.
					if (ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_()).toString().equals("minecraft:player")){
						return (false);
					}
					else return (true);
				}
				return (false);
			}
		}
	}

}
