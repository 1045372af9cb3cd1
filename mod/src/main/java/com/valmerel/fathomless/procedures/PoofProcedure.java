/*
 * Produces a small puff of 15 particles one block above the given point, with a 0.5 spread in
 * every direction. It also plays the mod's poof sound at volume 2.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class PoofProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123796_, x, (y + 1), z, (int) 15, 0.5, 0.5, 0.5, 0.05);
		{
			Level _level = world instanceof Level _lvl0 ? _lvl0 : null;
			if (_level != null) {
				if (!_level.m_5776_()) {
					// The sound is placed at the given y, not the raised particle height, and this
					// branch rounds it to a BlockPos.
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.poof")), net.minecraft.sounds.SoundSource.NEUTRAL, 2, 1);
				} else {
					_level.m_7785_(x, y, z, (net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.poof")), net.minecraft.sounds.SoundSource.NEUTRAL, 2, 1, false);
				}
			}
		}
	}
}
