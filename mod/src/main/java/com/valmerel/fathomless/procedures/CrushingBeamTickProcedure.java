/*
 * While the entity carries the ALTERNATE_DAMAGE effect, each call sweeps a vertical column of 33
 * sample points at x, z: the given y, then y+1 through y+16, then y-1 through y-16. At every point
 * it spawns one HELLISH_FLAME particle and hits each eligible entity within a radius-2 box, using
 * the fathomless:crushed damage type. A living target takes half its m_21223_() value, capped at
 * 40. Each hit also grants a SONIC_BOOM_INVULNERABILITY effect of duration 2, and that effect
 * keeps overlapping boxes in the same sweep from hitting one entity again.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CrushingBeamTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null) {
			return;
		}
		// i walks the upward offsets and j the downward ones; both are reset before their loops.
		double i = 0;
		double j = 0;
		// Without ALTERNATE_DAMAGE the call does nothing at all: no particles and no damage.
		if (entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_(FathomlessModMobEffects.ALTERNATE_DAMAGE.get())) {
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.HELLISH_FLAME.get()), x, y, z, 1, 0.7, 0.5, 0.7, 0.05);
			{
				Vec3 _center = new Vec3(x, y, z);
				// The box extends 2 in every direction from its centre, so sample points one unit
				// apart overlap by 3 on the middle axis and one entity is usually found by several
				// of them.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2), e -> true).stream().sorted(Comparator.comparingDouble(_e -> _e.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					// Skips entities already marked by an earlier box, this entity itself, and
					// types in the fathomless:undaunted_friends tag.
					if (((entityiterator instanceof LivingEntity _livEnt12 && _livEnt12.m_21023_(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get())) == false) && (!(entityiterator == entity))
							&& (!entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
						// Damage is half of m_21223_() with a ceiling of 40: a value of 100 halves
						// to 50 and is capped at 40, while 30 gives 15.
						if (((entityiterator instanceof LivingEntity _livEnt11 ? _livEnt11.m_21223_() : -1) * 0.5) > 40) {
							entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))), 40);
						} else {
							entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))),
									(float) ((entityiterator instanceof LivingEntity _livEnt13 ? _livEnt13.m_21223_() : -1) * 0.5));
						}
						// The effect is added only where m_5776_() is false. Once present, the
						// m_21023_ check at the top of every later box in this sweep excludes the
						// entity, so overlapping boxes hit it once per call.
						if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 2, 0, false, false));
					}
				}
			}
			// The centre y was already covered above, so i starts one above it and j one below,
			// and no point is sampled twice.
			i = 1;
			j = -1;
			// Sixteen upward steps cover y+1 to y+16, with i increased at the end of each pass.
			for (int index0 = 0; index0 < 16; index0++) {
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.HELLISH_FLAME.get()), x, (y + i), z, 1, 0.7, 0.5, 0.7, 0.05);
				{
					Vec3 _center = new Vec3(x, (y + i), z);
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2), e -> true).stream().sorted(Comparator.comparingDouble(_e -> _e.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (((entityiterator instanceof LivingEntity _livEnt16 && _livEnt16.m_21023_(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get())) == false) && (!(entityiterator == entity))
								&& (!entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
							if (((entityiterator instanceof LivingEntity _livEnt15 ? _livEnt15.m_21223_() : -1) * 0.5) > 40) {
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))), 40);
							} else {
								entityiterator
										.m_6469_(
												new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))),
												(float) ((entityiterator instanceof LivingEntity _livEnt17 ? _livEnt17.m_21223_() : -1) * 0.5));
							}
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 2, 0, false, false));
						}
					}
				}
				i = i + 1;
			}
			// The downward pass mirrors the upward one, covering y-1 to y-16 as j decreases.
			for (int index1 = 0; index1 < 16; index1++) {
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.HELLISH_FLAME.get()), x, (y + j), z, 1, 0.7, 0.5, 0.7, 0.05);
				{
					Vec3 _center = new Vec3(x, (y + j), z);
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2), e -> true).stream().sorted(Comparator.comparingDouble(_e -> _e.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (((entityiterator instanceof LivingEntity _livEnt20 && _livEnt20.m_21023_(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get())) == false) && (!(entityiterator == entity))
								&& (!entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends"))))) {
							if (((entityiterator instanceof LivingEntity _livEnt19 ? _livEnt19.m_21223_() : -1) * 0.5) > 40) {
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))), 40);
							} else {
								entityiterator
										.m_6469_(
												new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))),
												(float) ((entityiterator instanceof LivingEntity _livEnt21 ? _livEnt21.m_21223_() : -1) * 0.5));
							}
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 2, 0, false, false));
						}
					}
				}
				j = j - 1;
			}
		}
	}
}
