/*
 * Plays a death burst at a point: three server-side particle puffs and a sound.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class SmittenCumulusBrumeProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Each puff sends 25 particles centred 1.5 blocks above y, spread 0.4 horizontally and 0.8
		// vertically, with speed 0.05. On a client nothing is spawned.
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123755_, x, (y + 1.5), z, 25, 0.4, 0.8, 0.4, 0.05);
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DARKNESS_GREY.get()), x, (y + 1.5), z, 25, 0.4, 0.8, 0.4, 0.05);
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DARKNESS_BLACK.get()), x, (y + 1.5), z, 25, 0.4, 0.8, 0.4, 0.05);
		// On the server the sound is broadcast with no excluded player, so every nearby client
		// hears it. On the client it plays locally only. Both use volume 2 and pitch 1.
		if (world instanceof Level _level) {
			if (!_level.m_5776_())
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.demon_death")), SoundSource.NEUTRAL, 2, 1);
			else
				_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.demon_death")), SoundSource.NEUTRAL, 2, 1, false);
		}
	}
}
