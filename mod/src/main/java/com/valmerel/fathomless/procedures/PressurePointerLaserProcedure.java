/*
 * Sweeps a damaging beam out from sourceentity in 24 steps. Each step builds a ClipContext trace
 * with reach `distance`, stopping at block outlines and ignoring fluids. The block position where
 * that trace ends anchors two particle bursts and a box in which living entities take damage
 * scaled by DIVINE_DAMAGE. Then `distance` grows by one. A trace stopped by a block keeps ending
 * at that block, so any later steps repeat there.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PressurePointerLaserProcedure {
	public static void execute(LevelAccessor world, Entity sourceentity) {
		if (sourceentity == null)
			return;
		double distance = 0;
		double repeat = 0;
		double hitboxdistance = 0;
		// repeat sets the step count and distance sets the first reach, so the reaches run 1
		// through 24; raising repeat alone lengthens the beam.
		repeat = 24;
		distance = 1;
		hitboxdistance = 1;
		for (int index0 = 0; index0 < (int) repeat; index0++) {
			// Particles need a ServerLevel; on any other world both bursts are skipped, but the
			// damage block below still runs.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123756_,
						sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
								sourceentity.m_20299_(1f).m_82549_((sourceentity.m_20252_(1f).m_82490_((distance)))),
								ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
						sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
								sourceentity.m_20299_(1f).m_82549_((sourceentity.m_20252_(1f).m_82490_((distance)))),
								ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
						sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
								sourceentity.m_20299_(1f).m_82549_((sourceentity.m_20252_(1f).m_82490_((distance)))),
								ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_(), 2, 0, 0,
						0, 0);
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) FathomlessModParticleTypes.DIVINE_LASER.get(),
						sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
								sourceentity.m_20299_(1f).m_82549_((sourceentity.m_20252_(1f).m_82490_((distance)))),
								ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123341_(),
						sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
								sourceentity.m_20299_(1f).m_82549_((sourceentity.m_20252_(1f).m_82490_((distance)))),
								ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
						sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
								sourceentity.m_20299_(1f).m_82549_((sourceentity.m_20252_(1f).m_82490_((distance)))),
								ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_(), 1, 0, 0,
						0, 0);
			{
				// center is the hit's block position, the same point the particles use, not the
				// exact spot the ray reached.
				final Vec3 center = new Vec3(sourceentity.m_9236_()
						.m_45547_(
								new ClipContext(sourceentity.m_20299_(1f),
										sourceentity.m_20299_(1f).m_82549_((sourceentity.m_20252_(1f).m_82490_((distance)))),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity))
						.m_82425_().m_123341_(),
						sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
								sourceentity.m_20299_(1f).m_82549_((sourceentity.m_20252_(1f).m_82490_((distance)))),
								ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123342_(),
						sourceentity.m_9236_().m_45547_(new ClipContext(sourceentity.m_20299_(1f),
								sourceentity.m_20299_(1f).m_82549_((sourceentity.m_20252_(1f).m_82490_((distance)))),
								ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sourceentity)).m_82425_().m_123343_());
				// Entities come from a point box at center widened by m_82400_(1) and are ordered
				// ascending by m_20238_(center). An entity found on several steps is damaged once
				// for each of those steps.
				List<Entity> _entfound = world
						.m_6443_(Entity.class, new AABB(center, center).m_82400_(1), e -> true).stream()
						.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList();
				for (Entity entityiterator : _entfound) {
					// The caster itself and non-living entities are never damaged.
					if (entityiterator != sourceentity && entityiterator instanceof LivingEntity) {
						// Types tagged fathomless:invincible are always spared, even if also
						// divine. Types tagged fathomless:divine are spared unless the caster is a
						// Mob whose m_5448_() is that very entity, so a caster that is not a Mob
						// never hurts them.
						if (!(entityiterator.m_6095_()).m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:invincible")))
								&& (!entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:divine")))
										|| entityiterator == ((sourceentity instanceof Mob _mobSrc) ? _mobSrc.m_5448_() : null))) {
							// Damage is 5 × DIVINE_DAMAGE, so a config value of 2 gives 10.0F per
							// hit. It uses a damage type looked up in the world's registry and
							// credits sourceentity.
							entityiterator.m_6469_(new DamageSource(
									world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268534_),
									sourceentity), (float) (5 * CommonConfigConfiguration.DIVINE_DAMAGE.get()));
						}
					}
				}
			}
			distance = distance + 1;
		}
	}
}
