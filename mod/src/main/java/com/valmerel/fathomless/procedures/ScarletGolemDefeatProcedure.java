/*
 * Plays the golem's defeat effects at a point: two particle bursts centred two blocks above it,
 * then the "fathomless:entity.poof" sound.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class ScarletGolemDefeatProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Particles are sent only through a ServerLevel, 75 of the first type and 150 of the
		// second, with the same spread values.
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123755_, x, (y + 2), z, 75, 0.6, 1, 0.6, 0.05);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123762_, x, (y + 2), z, 150, 0.6, 1, 0.6, 0.05);
		if (world instanceof Level _level) {
			// When m_5776_ is false, m_5594_ plays the sound at the block position from x, y, z
			// with a null player; otherwise m_7785_ plays it at the exact coordinates.
			if (!_level.m_5776_())
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.poof")), SoundSource.NEUTRAL, 3, 1);
			else
				_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.poof")), SoundSource.NEUTRAL, 3, 1, false);
		}
	}
}
