/*
 * Given a position and a source entity, sends one FLAMEBLADED_POKE particle half a block above the
 * position and raises the source's health through m_21153_. A TheDevotedEntity gets 5; any other
 * living source gets 4 plus an effect.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class BloodOrbKilledProcedure {

    public static void execute(LevelAccessor world, double x, double y, double z, Entity sourceentity) {
        if (sourceentity == null)
            return;

        // The particle is sent only on a ServerLevel, as a count of 1 with zero offsets and zero
        // speed.
        if (world instanceof ServerLevel _level)
            _level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.FLAMEBLADED_POKE.get()), x, (y + 0.5), z, 1, 0, 0, 0,
                    0);
        // m_21153_ receives m_21223_ plus 5, so 12 becomes 17. The -1 fallback is never used,
        // because the outer check already requires a LivingEntity.
        if (sourceentity instanceof TheDevotedEntity) {
            if (sourceentity instanceof LivingEntity _entity)
                _entity.m_21153_(
                        (float) ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 5));
        } else {
            // Other living sources get m_21223_ plus 4 and, only when m_5776_ is false,
            // MobEffects.f_19600_ for 200 at amplifier 0. A non-living source gets neither.
            if (sourceentity instanceof LivingEntity _entity)
                _entity.m_21153_(
                        (float) ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 4));
            if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 0));
        }
    }
}
