/*
 * Runs one pass of behaviour for a living entity: a slow heal while below 50 health, then three
 * independent checks keyed on status effects. The first check picks a wide or a narrow area pulse,
 * depending on whether IGNITION is present alongside ALTERNATE_DAMAGE. Each pulse damages, slows
 * and flings nearby entities. The second check, keyed on a vanilla effect, drives the entity
 * forward and crushes entities in front of it, and the last only spawns particles chosen by ASHES
 * and IGNITION. Particles appear only when the world is a ServerLevel, but damage and motion do
 * not depend on that test.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ArchbishopTickingProcedure {
	/**
	 * For a non-living entity the health test reads -1, but the inner cast stops the heal, and
	 * every effect test is false, so nothing happens.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Adds 0.02 health per call while below 50 and alive; for example, 49.99 becomes 50.01 and
		// the next call stops, and 50 calls restore 1 health. The alive check keeps a dead entity
		// from being pushed back above zero.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) < 50 && entity.m_6084_()) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 0.02));
		}
		// Both effects together select the wide pulse, and ALTERNATE_DAMAGE alone falls to the
		// narrower else branch, so the two pulses never run in the same call.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(FathomlessModMobEffects.ALTERNATE_DAMAGE.get()) : false)
				&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(FathomlessModMobEffects.IGNITION.get()) : false))) {
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(FathomlessModParticleTypes.ACCURSED_BOOM.get(), (entity.m_20185_()), (entity.m_20186_() + 2), (entity.m_20189_()), 2, 1.5, 1.5, 1.5, 0);
			}
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(FathomlessModParticleTypes.HELLISH_FLAME.get(), (entity.m_20185_()), (entity.m_20186_() + 2), (entity.m_20189_()), 5, 1, 1, 1, 0.35);
			}
			{
				Vec3 _center = new Vec3((entity.m_20185_()), (entity.m_20186_() + 2), (entity.m_20189_()));
				// The query box is a cube reaching 11 blocks each way from a point 2 above the
				// feet (22 wide), not a sphere, so its corners reach farther than 11. Sorting by
				// squared distance makes the nearest entities get hit first.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(11), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					// the caster itself is only affected while it has sonic boom invulnerability
					if (entityiterator != entity || (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get()) : false)) {
						// Each target takes 1 damage of a vanilla type with no attacker set, so
						// nothing credits the caster.
						entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)), (float) 1);
						if (entityiterator instanceof LivingEntity _entity) {
							// Effects are added only server-side; lasting just 5 ticks at
							// amplifier 4, the effect persists only while the pulse keeps
							// reapplying it.
							if (!_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 4));
						}
						// The direction is the caster's look vector, not the line from caster to
						// target, so every target moves the same way, with horizontal parts scaled
						// by 1.1 and the vertical kept. This replaces the target's velocity rather
						// than adding to it.
						entityiterator.m_20256_(new Vec3(entity.m_20154_().f_82479_ * 1.1, entity.m_20154_().f_82480_, entity.m_20154_().f_82481_ * 1.1));
					}
				}
			}
		} else if (entity instanceof LivingEntity _livEnt16 && _livEnt16.m_21023_(FathomlessModMobEffects.ALTERNATE_DAMAGE.get())) {
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(FathomlessModParticleTypes.ACCURSED_BOOM.get(), (entity.m_20185_()), (entity.m_20186_() + 1.0), (entity.m_20189_()), 1, 1, 0.6, 1, 0);
			}
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(FathomlessModParticleTypes.HELLISH_FLAME.get(), (entity.m_20185_()), (entity.m_20186_() + 1.0), (entity.m_20189_()), 2, 1, 1, 1, 0.25);
			}
			{
				Vec3 _center = new Vec3((entity.m_20185_()), (entity.m_20186_() + 1.0), (entity.m_20189_()));
				// Same pulse as above, but centred 1 block up with a 6-block inflation (a 12-wide
				// cube) and fewer particles.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(6), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if (entityiterator != entity || (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get()) : false)) {
						entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)), 1);
						if (entityiterator instanceof LivingEntity _entity) {
							if (!_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 4));
						}
						entityiterator.m_20256_(new Vec3(entity.m_20154_().f_82479_ * 1.1, entity.m_20154_().f_82480_, entity.m_20154_().f_82481_ * 1.1));
					}
				}
			}
		}
		// This runs whether or not a pulse fired: a caster with this vanilla effect dashes along
		// its look direction, and the area ahead takes crushing hits.
		if (entity instanceof LivingEntity _livEnt42 && _livEnt42.m_21023_(MobEffects.f_19621_)) {
			// Vertical velocity is zeroed, so the dash stays level; for example, a look of (0.6,
			// -0.8, 0) gives a velocity of (0.66, 0, 0).
			entity.m_20256_(new Vec3(entity.m_20154_().f_82479_ * 1.1, 0, entity.m_20154_().f_82481_ * 1.1));
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(FathomlessModParticleTypes.ACCURSED_BOOM.get(), (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), 1, 0, 0, 0, 0);
			}
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(ParticleTypes.f_123744_, (entity.m_20185_()), (entity.m_20186_() + 1.0), (entity.m_20189_()), 7, 0.5, 0.5, 0.5, 0.15);
			}
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(FathomlessModParticleTypes.HELLISH_FLAME.get(), (entity.m_20185_()), (entity.m_20186_() + 1.0), (entity.m_20189_()), 5, 0.5, 0.5, 0.5, 0.15);
			}
			{
				// centred on the block hit by a 4-block ray along the entity's view
				Vec3 _center = new Vec3((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123341_()),
						(entity.m_20186_() + 1),
						(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(4)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123343_()));
				// The ray stops at the first block outline within 4 blocks and ignores fluids; on
				// a miss, the block at the ray's end is used, so the centre is at most about 4
				// blocks ahead. The 4-block inflation gives an 8-wide cube.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if (entityiterator != entity || (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get()) : false)) {
						// Targets are thrown along the caster's facing, with horizontal parts
						// scaled by 1.4 and a fixed 0.1 upward lift.
						entityiterator.m_20256_(new Vec3(entity.m_20154_().f_82479_ * 1.4, 0.1, entity.m_20154_().f_82481_ * 1.4));
						if (world instanceof ServerLevel _serverLevel) {
							_serverLevel.m_8767_(FathomlessModParticleTypes.FLAMEBLADED_POKE.get(), (entityiterator.m_20185_()), (entityiterator.m_20186_() + 1.0), (entityiterator.m_20189_()), 1, 0, 0, 0, 0);
						}
						// The crushed damage type is looked up by its registry key on each hit and
						// names the caster as attacker; players take 1 damage, all other entities
						// 7.
						if (entityiterator instanceof Player) {
							entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed"))), entity), (float) 1);
						} else {
							entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed"))), entity), (float) 7);
						}
					}
				}
			}
		}
		// This branch only spawns particles: both effects show the fullest set, ASHES alone or
		// IGNITION alone show smaller sets, and none of them changes the entity.
		if ((entity instanceof LivingEntity _livEnt87 ? _livEnt87.m_21023_(FathomlessModMobEffects.ASHES.get()) : false) && (entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(FathomlessModMobEffects.IGNITION.get()) : false)) {
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(FathomlessModParticleTypes.HELLISH_FLAME.get(), (entity.m_20185_()), (entity.m_20186_() + 1.0), (entity.m_20189_()), 1, 0.5, 0.5, 0.5, 0.05);
			}
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(ParticleTypes.f_123744_, (entity.m_20185_()), (entity.m_20186_() + 1.0), (entity.m_20189_()), 1, 0.5, 0.5, 0.5, 0.05);
			}
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(ParticleTypes.f_123762_, (entity.m_20185_()), (entity.m_20186_() + 1.0), (entity.m_20189_()), 1, 0.5, 0.5, 0.5, 0.05);
			}
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(ParticleTypes.f_123755_, (entity.m_20185_()), (entity.m_20186_() + 1.5), (entity.m_20189_()), 1, 0.5, 0.5, 0.5, 0.05);
			}
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(FathomlessModParticleTypes.CRIMSON_PULSE.get(), (entity.m_20185_()), (entity.m_20186_() + 1.5), (entity.m_20189_()), 1, 0, 0, 0, 0);
			}
		} else if (entity instanceof LivingEntity _livEnt122 && _livEnt122.m_21023_(FathomlessModMobEffects.ASHES.get())) {
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(FathomlessModParticleTypes.HELLISH_FLAME.get(), (entity.m_20185_()), (entity.m_20186_() + 1.0), (entity.m_20189_()), 2, 0.5, 0.5, 0.5, 0.05);
			}
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(ParticleTypes.f_123762_, (entity.m_20185_()), (entity.m_20186_() + 1.0), (entity.m_20189_()), 1, 0.5, 0.5, 0.5, 0.05);
			}
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(FathomlessModParticleTypes.CRIMSON_PULSE.get(), (entity.m_20185_()), (entity.m_20186_() + 1.5), (entity.m_20189_()), 1, 0, 0, 0, 0);
			}
		} else if (entity instanceof LivingEntity _livEnt137 && _livEnt137.m_21023_(FathomlessModMobEffects.IGNITION.get())) {
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(ParticleTypes.f_123744_, (entity.m_20185_()), (entity.m_20186_() + 1.0), (entity.m_20189_()), 1, 0.5, 0.5, 0.5, 0.05);
			}
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(FathomlessModParticleTypes.HELLISH_FLAME.get(), (entity.m_20185_()), (entity.m_20186_() + 1.0), (entity.m_20189_()), 1, 0.5, 0.5, 0.5, 0.05);
			}
			if (world instanceof ServerLevel _serverLevel) {
				_serverLevel.m_8767_(ParticleTypes.f_123762_, (entity.m_20185_()), (entity.m_20186_() + 1.0), (entity.m_20189_()), 1, 0.5, 0.5, 0.5, 0.05);
			}
		}
	}
}
