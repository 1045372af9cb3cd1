/*
 * Plays two sounds at one point and, on a ServerLevel, spawns three particle bursts there. Each
 * sound is looked up by id in ForgeRegistries.SOUND_EVENTS and played under SoundSource.NEUTRAL
 * with the values 2 and 1.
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

public class RevenantPoofProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z) {
        if (world instanceof Level _level) {
            // When m_5776_ is false, the sound goes through m_5594_ with a null player at the
            // BlockPos built from x, y, z. Otherwise m_7785_ plays it at the exact doubles.
            if (!_level.m_5776_()) {
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                        (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.demon_death"))),
                        SoundSource.NEUTRAL, 2, 1);
            } else {
                _level.m_7785_(x, y, z,
                        (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:generic.demon_death"))),
                        SoundSource.NEUTRAL, 2, 1, false);
            }
        }
        // This is the same split as the block above, for the second sound.
        if (world instanceof Level _level) {
            if (!_level.m_5776_()) {
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                        (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.poof"))),
                        SoundSource.NEUTRAL, 2, 1);
            } else {
                _level.m_7785_(x, y, z,
                        (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fathomless:entity.poof"))),
                        SoundSource.NEUTRAL, 2, 1, false);
            }
        }
        // The three bursts pass counts of 65, 65 and 150 with the same 1, 3, 1 and 0.05 arguments.
        // A world that is not a ServerLevel gets no particles.
        if (world instanceof ServerLevel _level)
            _level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DARKNESS_GREY.get()), x, y, z, 65, 1, 3, 1,
                    0.05);
        if (world instanceof ServerLevel _level)
            _level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.DARKNESS_BLACK.get()), x, y, z, 65, 1, 3, 1,
                    0.05);
        if (world instanceof ServerLevel _level)
            _level.m_8767_(ParticleTypes.f_123755_, x, y, z, 150, 1, 3, 1, 0.05);
    }
}
