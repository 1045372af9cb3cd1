package com.valmerel.fathomless.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class UndauntedBoatbreakerProcedure {
	/**
	 * Runs when the Undaunted picks a move while riding something, such as a boat it walked into:
	 * the vehicle is broken, which sets the Undaunted free. x, y and z are the Undaunted's
	 * position.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.zombie.break_wooden_door")),
						SoundSource.HOSTILE, 1, 1);
			} else {
				_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.zombie.break_wooden_door")), SoundSource.HOSTILE, 1, 1,
						false);
			}
		}
		// Removing the vehicle also drops every passenger off it, the Undaunted included.
		if (sourceentity.m_20202_() != null && !sourceentity.m_9236_().m_5776_())
			sourceentity.m_20202_().m_146870_();
	}
}
