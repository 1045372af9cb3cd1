/*
 * Damages entities along a vertical column through (x, y, z), but only while the passed entity
 * carries ALTERNATE_DAMAGE. It probes 33 points in order: the centre point, then 16 points above
 * it, then 16 below. At each point a HELLISH_FLAME particle may appear, and every entity found
 * near the point is handled nearest first. Each one is skipped if it is the caller, if its type is
 * in the fathomless:undaunted_friends tag, or if it already has SONIC_BOOM_INVULNERABILITY.
 * Otherwise it takes 5 damage of type fathomless:crushed and receives that effect for 2, so a
 * living entity hit at one point is skipped at the rest of the column.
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
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class HellbeamTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double above = 0;
		double below = 0;
		// Without ALTERNATE_DAMAGE on a LivingEntity, nothing happens; a non-living entity never
		// passes this gate.
		if (entity instanceof LivingEntity _livingEntity2 && _livingEntity2.m_21023_((MobEffect) (FathomlessModMobEffects.ALTERNATE_DAMAGE.get()))) {
			// A draw of 1 to 2 equal to 2 gives each point roughly a one-in-two chance of a
			// particle.
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.HELLISH_FLAME.get()), x, y, z, 1, 0.35, 0.35, 0.35, 0.05);
			}
			{
				// The box is the single point inflated by 0.6 on every side, so at y 64 it spans
				// 63.4 to 64.6 vertically; the boxes of adjacent points overlap.
				Vec3 _center = new Vec3(x, y, z);
				// The list is sorted by m_20238_ against the centre, so entities nearer the point
				// are damaged before farther ones.
				List<Entity> _entfound = world
						.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(0.6), e -> true).stream().sorted(Comparator
								.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
						.toList();
				for (Entity entityiterator : _entfound) {
					// The tag key and resource location are rebuilt for each entity tested.
					if (entityiterator != entity && !entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))) {
						// This check makes the effect work as a hit cooldown, because the effect
						// added below is tested again at every later point in the same call.
						if (!(entityiterator instanceof LivingEntity _livEnt12 && _livEnt12.m_21023_((MobEffect) FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get()))) {
							// The crushed damage type is looked up from the world's registry for
							// every hit, and the amount is 5.
							entityiterator.m_6469_(new DamageSource(
									world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))),
									(float) 5);
							// The effect is added only where m_5776_ is false, lasts 2 at
							// amplifier 0 with both flags false, and never reaches non-living
							// entities, which can therefore be hit again at later points.
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance((MobEffect) FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 2, 0, false, false));
						}
					}
				}
			}
			// above moves the check point up by 1 per pass, covering y+1 to y+16, and below
			// moves it down the same way, covering y-1 to y-16.
			above = 1;
			below = 1;
			// The upward pass runs before the downward one, so an entity standing in both halves
			// is hit in the upper pass first.
			for (int index0 = 0; index0 < (int) (16); index0++) {
				if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.HELLISH_FLAME.get()), x, (y + above), z, 1, 0.35, 0.35, 0.35, 0.05);
				}
				{
					Vec3 _center = new Vec3(x, (y + above), z);
					List<Entity> _entfound = world
							.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(0.6), e -> true).stream().sorted(Comparator
									.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList();
					for (Entity entityiterator : _entfound) {
						// The same rules as the centre probe apply at each upward point: the
						// caller and tagged friends are excluded.
						if (entityiterator != entity && !entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))) {
							if (!(entityiterator instanceof LivingEntity _livEnt101 && _livEnt101.m_21023_((MobEffect) FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get()))) {
								entityiterator.m_6469_(new DamageSource(
										world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(
												ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))),
										(float) 5);
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance((MobEffect) FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 2, 0, false, false));
							}
						}
					}
				}
				// The offset increases after the probe, so the next pass checks one unit higher.
				above = above + 1;
			}
			// The downward pass mirrors the upward one and reuses the same particle chance, box
			// size, damage and effect.
			for (int index1 = 0; index1 < (int) (16); index1++) {
				if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.HELLISH_FLAME.get()), x, (y - below), z, 1, 0.35, 0.35, 0.35, 0.05);
				}
				{
					Vec3 _center = new Vec3(x, (y - below), z);
					List<Entity> _entfound = world
							.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(0.6), e -> true).stream().sorted(Comparator
									.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList();
					for (Entity entityiterator : _entfound) {
						// Exclusions here are identical to the other two probes, so all 33 points
						// treat the same entities as friends.
						if (entityiterator != entity && !entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))) {
							if (!(entityiterator instanceof LivingEntity _livEnt146 && _livEnt146.m_21023_((MobEffect) FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get()))) {
								entityiterator.m_6469_(new DamageSource(
										world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(
												ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("fathomless:crushed")))),
										(float) 5);
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance((MobEffect) FathomlessModMobEffects.SONIC_BOOM_INVULNERABILITY.get(), 2, 0, false, false));
							}
						}
					}
				}
				// After the sixteenth pass below reaches 17, the loop ends, and nothing further is
				// probed on this call.
				below = below + 1;
			}
		}
	}
}
