/*
 * Runs a charge-and-detonate step for an alternating fireball whenever a mob's attack target
 * changes, or when the public overload is called directly. The event handler passes the changing
 * mob's level, the event's original target as entity, and the mob itself as sourceentity. If
 * sourceentity is an AlternatingFireballEntity, it turns to face the target. While it carries the
 * ALTERNATE_DAMAGE effect, it is also pushed along its facing with a fire sound. Once within 1 of
 * the target, it drops the effect, damages nearby entities, plays explosion sound and particles,
 * hurts itself and is discarded on the server.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.AlternatingFireballEntity;
import com.valmerel.fathomless.init.FathomlessModMobEffects;
import com.valmerel.fathomless.init.FathomlessModParticleTypes;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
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
public class AlternateFireballChargeProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		// The original target can be null, for example when a target is cleared; execute then
		// returns at its null check without doing anything.
		execute(event, event.getEntity().m_9236_(), event.getOriginalTarget(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		// Both entities are read throughout the method, so either one being null ends the call
		// with no effect.
		if (entity == null || sourceentity == null)
			return;
		// X1/Y1/Z1 end up holding the larger and X2/Y2/Z2 the smaller coordinate on each axis;
		// target x 10 and fireball x 4 give X1 = 10 and X2 = 4, and equal values put the same
		// number in both.
		double X1 = 0;
		double Y1 = 0;
		double Z1 = 0;
		double Y2 = 0;
		double X2 = 0;
		double Z2 = 0;
		if (sourceentity instanceof AlternatingFireballEntity) {
			// Turns the fireball's eyes toward the target's feet position, so the look vector used
			// for the push below points at the target.
			sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
			if (entity.m_20185_() > sourceentity.m_20185_()) {
				X1 = entity.m_20185_();
				X2 = sourceentity.m_20185_();
			} else if (entity.m_20185_() < sourceentity.m_20185_()) {
				X1 = sourceentity.m_20185_();
				X2 = entity.m_20185_();
			} else {
				X1 = entity.m_20185_();
				X2 = sourceentity.m_20185_();
			}
			if (entity.m_20186_() > sourceentity.m_20186_()) {
				Y1 = entity.m_20186_();
				Y2 = sourceentity.m_20186_();
			} else if (entity.m_20186_() < sourceentity.m_20186_()) {
				Y1 = sourceentity.m_20186_();
				Y2 = entity.m_20186_();
			} else {
				Y1 = entity.m_20186_();
				Y2 = sourceentity.m_20186_();
			}
			if (entity.m_20189_() > sourceentity.m_20189_()) {
				Z1 = entity.m_20189_();
				Z2 = sourceentity.m_20189_();
			} else if (entity.m_20189_() < sourceentity.m_20189_()) {
				Z1 = sourceentity.m_20189_();
				Z2 = entity.m_20189_();
			} else {
				Z1 = entity.m_20189_();
				Z2 = sourceentity.m_20189_();
			}
			// The effect works as the charge flag: without it, the fireball only turns to face the
			// target.
			if (sourceentity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(FathomlessModMobEffects.ALTERNATE_DAMAGE.get())) {
				// Replaces any earlier motion with the look vector plus 0.1 upward; facing level
				// along +x, the look vector (1, 0, 0) gives a velocity of (1, 0.1, 0).
				sourceentity.m_20256_(new Vec3(sourceentity.m_20154_().f_82479_ * 1, sourceentity.m_20154_().f_82480_ * 1 + 0.1, sourceentity.m_20154_().f_82481_ * 1));
				if (world instanceof Level _level) {
					// On the server the sound is sent to nearby players, while on the client it is
					// only played locally, so each side makes its own call.
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.fire.ambient")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.fire.ambient")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				// Detonation happens only once the helper's result is at most 1; the helper takes
				// the coordinates in pairs: target x and fireball x, then y, then z.
				if (CalculatorDistanceProcedure.execute(entity.m_20185_(), sourceentity.m_20185_(), entity.m_20186_(), sourceentity.m_20186_(), entity.m_20189_(),
						sourceentity.m_20189_()) <= 1) {
					// Removing the charge effect first means a later call for this fireball no
					// longer enters the charge branch.
					if (sourceentity instanceof LivingEntity _entity)
						_entity.m_21195_(FathomlessModMobEffects.ALTERNATE_DAMAGE.get());
					Vec3 _center = new Vec3(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_());
					// A zero-size box at the fireball, grown by 1.5 on each side, covers a 3 by 3
					// by 3 region. Every entity type is kept and the list is ordered nearest
					// first. The fireball itself falls inside this region, which is why the loop
					// skips it.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// Living entities carrying MobEffects.f_19607_ take no blast damage.
						if (entityiterator instanceof LivingEntity _livEnt2 && _livEnt2.m_21023_(MobEffects.f_19607_))
							continue;
						if (entityiterator == sourceentity)
							continue;
						// This is checked for each entity: once the fireball is no longer alive,
						// every remaining entity is skipped.
						if (!sourceentity.m_6084_())
							continue;
						// Each hit deals 5 damage with the fireball as the causing entity.
						entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268565_), sourceentity), 5);
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.HOSTILE, 2, 1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.HOSTILE, 2, 1, false);
						}
					}
					// Eight fire particles and one boom particle spawn half a block above the
					// fireball, and only when the level is a ServerLevel.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(FathomlessModParticleTypes.ALTERNATING_FIRE.get(), sourceentity.m_20185_(), (sourceentity.m_20186_() + 0.5), sourceentity.m_20189_(), 8, 0.25, 0.25, 0.25, 0.05);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(FathomlessModParticleTypes.ALTERNATING_BOOM.get(), sourceentity.m_20185_(), (sourceentity.m_20186_() + 0.5), sourceentity.m_20189_(), 1, 0.25, 0.25, 0.25, 0);
					// The 15 points of self-damage carry no causing entity.
					sourceentity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)), 15);
					// Removal happens only on the server side, after the sounds and particles
					// above have used the fireball's position.
					if (!sourceentity.m_9236_().m_5776_())
						sourceentity.m_146870_();
				}
			}
		}
	}
}
