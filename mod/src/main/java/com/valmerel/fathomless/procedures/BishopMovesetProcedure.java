/*
 * Picks one special attack for a bishop each time it changes its attack target. The Forge handler
 * passes the original target as entity and the mob whose target changes as sourceentity. The
 * private method turns the bishop toward the target and measures their summed per-axis gap. It
 * then runs at most one of the teleport, array-push, summon or array-summon procedures, each gated
 * by flags in the bishop's synced data.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.BishopEntity;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BishopMovesetProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		// Argument order matters here: the original target becomes entity and the mob becomes
		// sourceentity. When there is no original target, the null check below returns at once.
		execute(event, event.getEntity().m_9236_(), event.getOriginalTarget(), event.getEntity());
	}

	/**
	 * Entry point for callers without an event; entity is the target and sourceentity the bishop,
	 * as with the handler.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double farthest_distance = 0;
		double xfar = 0;
		double yfar = 0;
		double zfar = 0;
		double xlow = 0;
		double ylow = 0;
		double zlow = 0;
		// Other mobs that change target are ignored.
		if (sourceentity instanceof BishopEntity) {
			sourceentity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.m_20185_()), entity.m_20186_(), (entity.m_20189_())));
			// Puts the larger x in xfar so xfar - xlow is never negative; on a tie the
			// gap is 0. The y and z blocks below follow the same rule.
			if (entity.m_20185_() > sourceentity.m_20185_()) {
				xfar = entity.m_20185_();
				xlow = sourceentity.m_20185_();
			} else if (entity.m_20185_() < sourceentity.m_20185_()) {
				xfar = sourceentity.m_20185_();
				xlow = entity.m_20185_();
			} else {
				xfar = entity.m_20185_();
				xlow = sourceentity.m_20185_();
			}
			if (entity.m_20186_() > sourceentity.m_20186_()) {
				yfar = entity.m_20186_();
				ylow = sourceentity.m_20186_();
			} else if (entity.m_20186_() < sourceentity.m_20186_()) {
				yfar = sourceentity.m_20186_();
				ylow = entity.m_20186_();
			} else {
				yfar = entity.m_20186_();
				ylow = sourceentity.m_20186_();
			}
			if (entity.m_20189_() > sourceentity.m_20189_()) {
				zfar = entity.m_20189_();
				zlow = sourceentity.m_20189_();
			} else if (entity.m_20189_() < sourceentity.m_20189_()) {
				zfar = sourceentity.m_20189_();
				zlow = entity.m_20189_();
			} else {
				zfar = entity.m_20189_();
				zlow = sourceentity.m_20189_();
			}
			// sum of the per-axis gaps between the coordinates of target and bishop
			farthest_distance = xfar - xlow + yfar - ylow + zfar - zlow;
			// Example: target at (10, 64, -3) and bishop at (4, 60, 2) give 6 + 4 + 5 = 15. That
			// is within every range below except the teleport range of 7.
			if (farthest_distance <= 28) {
				// Within 28, the bishop gets a 5-tick effect at amplifier 255 with ambient and
				// visible set false, only when m_5776_ of its level is false. This runs even when
				// no attack is chosen below.
				if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
			}
			// Nothing more happens while DATA_attacking is true; a flag value that is not a
			// Boolean counts as false.
			if (!((sourceentity instanceof BishopEntity _datEntL ? _datEntL.m_20088_().m_135370_(BishopEntity.DATA_attacking) : false) instanceof Boolean _c ? _c : false)) {
				// Branches are tried in order and only the first match runs. Teleport needs a
				// distance of 7 or less and DATA_teleport false, so the example distance of 15
				// falls through.
				if (!((sourceentity instanceof BishopEntity _datEntL ? _datEntL.m_20088_().m_135370_(BishopEntity.DATA_teleport) : false) instanceof Boolean _c ? _c : false)
						&& farthest_distance <= 7) {
					BishopTeleportProcedure.execute(world, sourceentity);
				} else {
					// Array push needs DATA_arrayed true and DATA_array_push false, and it has the
					// widest range: at 30 it is the only attack left.
					if (!((sourceentity instanceof BishopEntity _datEntL ? _datEntL.m_20088_().m_135370_(BishopEntity.DATA_array_push) : false) instanceof Boolean _c ? _c : false)
							&& ((sourceentity instanceof BishopEntity _datEntL ? _datEntL.m_20088_().m_135370_(BishopEntity.DATA_arrayed) : false) instanceof Boolean _c ? _c : false) && farthest_distance <= 32) {
						BishopArrayPushProcedure.execute(world, entity, sourceentity);
					} else {
						if (!((sourceentity instanceof BishopEntity _datEntL ? _datEntL.m_20088_().m_135370_(BishopEntity.DATA_summon_skeleton) : false) instanceof Boolean _c ? _c : false) && farthest_distance <= 28) {
							BishopSummonProcedure.execute(world, entity, sourceentity);
						} else {
							// This needs DATA_arrayed false, the reverse of the push branch, so an
							// arrayed bishop never reaches this call.
							if (!((sourceentity instanceof BishopEntity _datEntL ? _datEntL.m_20088_().m_135370_(BishopEntity.DATA_array_summon) : false) instanceof Boolean _c ? _c : false)
									&& !((sourceentity instanceof BishopEntity _datEntL ? _datEntL.m_20088_().m_135370_(BishopEntity.DATA_arrayed) : false) instanceof Boolean _c ? _c : false)
									&& farthest_distance <= 28) {
								BishopArraySummonProcedure.execute(world, sourceentity);
							}
						}
					}
				}
			}
		}
	}
}
