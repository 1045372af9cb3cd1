/*
 * Runs on each LivingChangeTargetEvent and on direct calls, and acts only when sourceentity is an
 * AccursedFireballEntity. While the fireball has ALTERNATE_DAMAGE, it is pushed along m_20154_ and
 * makes a fire sound and a flame. Once CalculatorDistanceProcedure puts it within 1 block of
 * entity, it detonates. It drops the effect, damages nearby entities by 15% of m_21223_, plays
 * explosion sound and particles, takes 15 damage itself and is removed. Movement therefore
 * advances only when this procedure is invoked, not every tick.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.AccursedFireballEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class FireballChargeProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		// The mob changing its target becomes sourceentity and its original target becomes entity.
		// A null target ends the call at the null check.
		execute(event, event.getEntity().m_9236_(), event.getOriginalTarget(), event.getEntity());
	}

	/**
	 * Entry point for direct callers, with no event attached.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double X2 = 0;
		double X1 = 0;
		double Y2 = 0;
		double Y1 = 0;
		double Z2 = 0;
		double Z1 = 0;
		if (sourceentity instanceof AccursedFireballEntity) {
			// Aims the fireball at the target's position with the EYES anchor before the motion
			// below is built from m_20154_.
			sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())));
			if (entity.m_20185_() > sourceentity.m_20185_()) {
				X2 = entity.m_20185_();
				X1 = sourceentity.m_20185_();
			} else if (entity.m_20185_() < sourceentity.m_20185_()) {
				X2 = sourceentity.m_20185_();
				X1 = entity.m_20185_();
			} else {
				X2 = entity.m_20185_();
				X1 = sourceentity.m_20185_();
			}
			if (entity.m_20186_() > sourceentity.m_20186_()) {
				Y2 = entity.m_20186_();
				Y1 = sourceentity.m_20186_();
			} else if (entity.m_20186_() < sourceentity.m_20186_()) {
				Y2 = sourceentity.m_20186_();
				Y1 = entity.m_20186_();
			} else {
				Y2 = entity.m_20186_();
				Y1 = sourceentity.m_20186_();
			}
			if (entity.m_20189_() > sourceentity.m_20189_()) {
				Z2 = entity.m_20189_();
				Z1 = sourceentity.m_20189_();
			} else if (entity.m_20189_() < sourceentity.m_20189_()) {
				Z2 = sourceentity.m_20189_();
				Z1 = entity.m_20189_();
			} else {
				Z2 = entity.m_20189_();
				Z1 = sourceentity.m_20189_();
			}
			// The whole push-and-detonate step is gated on ALTERNATE_DAMAGE. Because detonation
			// removes it, later calls only re-aim the fireball.
			if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(FathomlessModMobEffects.ALTERNATE_DAMAGE.get()) : false)) {
				// Sets the motion to 1.2 times m_20154_, plus 0.1 upward. For example, (0, 0, 1)
				// becomes (0, 0.1, 1.2).
				sourceentity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 1.2), (sourceentity.m_20154_().f_82480_ * 1.2 + 0.1), (sourceentity.m_20154_().f_82481_ * 1.2)));
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
								(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.fire.ambient")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
								(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.fire.ambient")), SoundSource.NEUTRAL, 1, 1,
								false);
					}
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.HELLISH_FLAME.get()), sourceentity.m_20185_(), (sourceentity.m_20186_() + 0.5), sourceentity.m_20189_(), 1, 0.1, 0.1, 0.1, 0.05);
				// Arguments alternate target and fireball per axis (x, x, y, y, z, z). The
				// fireball detonates at a distance of 1 or less.
				if (CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(), sourceentity.m_20189_()) <= 1) {
					// Removing the effect first ensures a later call cannot detonate the fireball
					// a second time.
					if (sourceentity instanceof LivingEntity _entity)
						_entity.m_21195_(FathomlessModMobEffects.ALTERNATE_DAMAGE.get());
					Vec3 center = new Vec3((sourceentity.m_20185_()), (sourceentity.m_20186_()), (sourceentity.m_20189_()));
					List<Entity> foundEntities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(1.5D), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(center))).toList();
					for (Entity entityiterator : foundEntities) {
						// Rechecked per entity, so if the fireball stops passing m_6084_ during
						// the loop, the remaining entities are spared.
						if (sourceentity.m_6084_()) {
							if (!(entityiterator == sourceentity)) {
								if (!((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19607_) : false))) {
									// Entity types in the fathomless:undaunted_friends tag are
									// never damaged by the blast.
									if (!entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("fathomless:undaunted_friends")))) {
										// Damage is 15% of m_21223_, rounded, and credited to the
										// fireball. For example, 20 gives 3 and 5 gives 1.
										// Non-living entities use -1, and Math.round(-0.15) is 0.
										entityiterator.m_6469_(new DamageSource(
												world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268565_),
												sourceentity),
												(Math.round((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) * 0.15)));
									}
								}
							}
						}
					}
					// The explosion sound uses the HOSTILE source at volume 2.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.HOSTILE, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.HOSTILE, 2, 1,
									false);
						}
					}
					// Eight flame particles spread 0.25 around a point 0.5 above the fireball.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.HELLISH_FLAME.get()), sourceentity.m_20185_(), (sourceentity.m_20186_() + 0.5), sourceentity.m_20189_(), 8, 0.25, 0.25, 0.25, 0.05);
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (FathomlessModParticleTypes.ACCURSED_BOOM.get()), sourceentity.m_20185_(), (sourceentity.m_20186_() + 0.5), sourceentity.m_20189_(), 1, 0.25, 0.25, 0.25, 0);
					// The fireball's own hit has no attacker attached and a fixed amount of 15.
					sourceentity.m_6469_(
							new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)),
							15);
					// The fireball is removed on the server side once it has exploded.
					if (!sourceentity.m_9236_().m_5776_())
						sourceentity.m_146870_();
				}
			}
		}
	}
}
