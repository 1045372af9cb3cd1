package com.valmerel.fathomless.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Weird occurrence: something is heard breaking four blocks behind the entity.
 */
public class EventBreakProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Behind is against the horizontal part of the entity's look, at the entity's own height.
		double yawRad = Math.toRadians(entity.m_146908_());
		double behindX = entity.m_20185_() + Math.sin(yawRad) * 4;
		double behindZ = entity.m_20189_() - Math.cos(yawRad) * 4;
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(behindX, entity.m_20186_(), behindZ),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.glass.break")), SoundSource.NEUTRAL, 1, 1);
			} else {
				_level.m_7785_(behindX, entity.m_20186_(), behindZ,
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.glass.break")), SoundSource.NEUTRAL, 1, 1, false);
			}
		}
	}
}
