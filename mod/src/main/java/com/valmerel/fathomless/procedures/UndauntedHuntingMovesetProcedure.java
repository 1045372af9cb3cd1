/*
 * Reacts to a living entity changing its attack target. When that entity is an
 * UndauntedHuntingEntity, it adjusts movement and, if the target is close enough, starts an
 * eviscerate. The event handler passes the retargeting entity as sourceentity and the event's
 * original target as entity, and the public overload runs the same logic without an event.
 * Closeness is the Manhattan distance between the two positions, built from the larger and smaller
 * coordinate on each axis.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.UndauntedHuntingEntity;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class UndauntedHuntingMovesetProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		// If getOriginalTarget returns null, the null check below makes this call do nothing.
		execute(event, event.getEntity().m_9236_(), event.getOriginalTarget(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// These start at 0, but every path below assigns all six before the distance test reads
		// them.
		double z_lesser = 0;
		double x_lesser = 0;
		double z_greater = 0;
		double y_lesser = 0;
		double x_greater = 0;
		double y_greater = 0;
		if (sourceentity instanceof UndauntedHuntingEntity) {
			// Targeting a player gives the hunter 20 ticks of f_19597_ at amplifier 255 with both
			// boolean flags false. It is applied again on each target change.
			if (entity instanceof Player) {
				if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 255, (false), (false)));
			}
			// When m_20069_ is true, the velocity is set to the m_20154_ vector scaled by 0.4 on
			// each component, and the hunter is turned so its eyes face the target's position.
			if (sourceentity.m_20069_()) {
				sourceentity.m_20256_(new Vec3((sourceentity.m_20154_().f_82479_ * 0.4), (sourceentity.m_20154_().f_82480_ * 0.4), (sourceentity.m_20154_().f_82481_ * 0.4)));
				sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
			}
			// Per axis, the larger and smaller coordinate of the two entities
			if ((entity.m_20185_()) > (sourceentity.m_20185_())) {
				{
					x_greater = (entity.m_20185_());
					x_lesser = (sourceentity.m_20185_());
				}
			} else if ((entity.m_20185_()) < (sourceentity.m_20185_())) {
				{
					x_greater = (sourceentity.m_20185_());
					x_lesser = (entity.m_20185_());
				}
			} else {
				{
					x_greater = (entity.m_20185_());
					x_lesser = (sourceentity.m_20185_());
				}
			}
			if ((entity.m_20186_()) > (sourceentity.m_20186_())) {
				{
					y_greater = (entity.m_20186_());
					y_lesser = (sourceentity.m_20186_());
				}
			} else if ((entity.m_20186_()) < (sourceentity.m_20186_())) {
				{
					y_greater = (sourceentity.m_20186_());
					y_lesser = (entity.m_20186_());
				}
			} else {
				{
					y_greater = (entity.m_20186_());
					y_lesser = (sourceentity.m_20186_());
				}
			}
			if ((entity.m_20189_()) > (sourceentity.m_20189_())) {
				{
					z_greater = (entity.m_20189_());
					z_lesser = (sourceentity.m_20189_());
				}
			} else if ((entity.m_20189_()) < (sourceentity.m_20189_())) {
				{
					z_greater = (sourceentity.m_20189_());
					z_lesser = (entity.m_20189_());
				}
			} else {
				{
					z_greater = (entity.m_20189_());
					z_lesser = (sourceentity.m_20189_());
				}
			}
			// Eviscerate starts only when neither DATA_attacking nor DATA_eviscerate is set and
			// the Manhattan distance is at most 6. Offsets of 2, 1 and 3 sum to 6 and trigger it,
			// while 4, 0 and 3 sum to 7 and do not.
			if (!(sourceentity instanceof UndauntedHuntingEntity animatable ? (boolean) animatable.m_20088_().m_135370_(UndauntedHuntingEntity.DATA_attacking) : false) && !(sourceentity instanceof UndauntedHuntingEntity animatable
					? (boolean) animatable.m_20088_().m_135370_(UndauntedHuntingEntity.DATA_eviscerate)
					: false) && (x_greater - x_lesser) + (y_greater - y_lesser) + (z_greater - z_lesser) <= 6) {
				UndauntedEviscerateProcedure.execute(world, sourceentity);
			}
		}
	}
}
