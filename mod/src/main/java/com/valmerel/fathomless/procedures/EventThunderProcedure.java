/*
 * Plays one thunder sound at x, y, z on the weather channel at volume 4 and pitch 1. entity is
 * only tested for null and is otherwise unused, so a null entity means no sound.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Weird occurrence: thunder out of a clear sky, heard at x, y, z.
 */
public class EventThunderProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// A world that is not a Level plays nothing. Of the two branches on m_5776_, the first
		// passes a BlockPos built from x, y, z and the second passes the raw doubles.
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.lightning_bolt.thunder")),
						SoundSource.WEATHER, 4, 1);
			} else {
				_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.lightning_bolt.thunder")), SoundSource.WEATHER,
						4, 1, false);
			}
		}
	}
}
