/*
 * Applies a named animation to an entity repeatedly by queuing one task per step through
 * FathomlessMod.queueServerWork. Each queued task checks the subject against a fixed set of entity
 * types and calls setAnimation on the matching type with the same animation string. Tasks are
 * queued with delay values 0, 1, 2 and so on, so the animation is set again at each step rather
 * than once. The number of steps comes from the ticks argument.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.FathomlessMod;
import com.valmerel.fathomless.entity.AccursedEntity;
import com.valmerel.fathomless.entity.ArbiterStrikeEntity;
import com.valmerel.fathomless.entity.ArchbishopEntity;
import com.valmerel.fathomless.entity.ArchbishopStaticEntity;
import com.valmerel.fathomless.entity.BishopEntity;
import com.valmerel.fathomless.entity.CrimsonMonolithEntity;
import com.valmerel.fathomless.entity.CrushingBeamEntity;
import com.valmerel.fathomless.entity.CultistEntity;
import com.valmerel.fathomless.entity.DevotedAirslashEntity;
import com.valmerel.fathomless.entity.DevotedBloodOrbEntity;
import com.valmerel.fathomless.entity.DevotedShockwaveEntity;
import com.valmerel.fathomless.entity.DevotedStaticEntity;
import com.valmerel.fathomless.entity.ExecutionerEntity;
import com.valmerel.fathomless.entity.ExplosiveStarEntity;
import com.valmerel.fathomless.entity.FacelessCowEntity;
import com.valmerel.fathomless.entity.FacelessEntity;
import com.valmerel.fathomless.entity.FacelessPigEntity;
import com.valmerel.fathomless.entity.HellBeamEntity;
import com.valmerel.fathomless.entity.HeraldEntity;
import com.valmerel.fathomless.entity.LichenOvergrowthEntity;
import com.valmerel.fathomless.entity.PriestEntity;
import com.valmerel.fathomless.entity.ScarletGolemEntity;
import com.valmerel.fathomless.entity.TheDevotedEntity;
import com.valmerel.fathomless.entity.UndauntedBehindEntity;
import com.valmerel.fathomless.entity.UndauntedChestEntity;
import com.valmerel.fathomless.entity.UndauntedEntity;
import com.valmerel.fathomless.entity.UndauntedStalkingEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class AnimationHandlerProcedure {
	public static void execute(LevelAccessor world, Entity subject, double ticks, String animation) {
		// A null subject or animation means nothing is queued.
		if (subject == null || animation == null)
			return;
		double i = 0;
		i = 0;
		// The loop bound truncates ticks toward zero: 3.9 queues three tasks, and any value below
		// 1 queues none.
		for (int index0 = 0; index0 < (int) ticks; index0++) {
			// i is read when the task is queued, not when it runs, so for ticks 3 the three tasks
			// get delays 0, 1 and 2. The queued lambda captures only subject and animation.
			FathomlessMod.queueServerWork((int) i, () -> {
				// The type checks are independent rather than else-if. A subject that is an
				// instance of several listed types has setAnimation called once for each, and a
				// subject of none of them is left unchanged by the task.
				if (subject instanceof ExplosiveStarEntity) {
					((ExplosiveStarEntity) subject).setAnimation(animation);
				}
				if (subject instanceof AccursedEntity) {
					((AccursedEntity) subject).setAnimation(animation);
				}
				if (subject instanceof BishopEntity) {
					((BishopEntity) subject).setAnimation(animation);
				}
				if (subject instanceof ExecutionerEntity) {
					((ExecutionerEntity) subject).setAnimation(animation);
				}
				if (subject instanceof UndauntedEntity) {
					((UndauntedEntity) subject).setAnimation(animation);
				}
				if (subject instanceof FacelessEntity) {
					((FacelessEntity) subject).setAnimation(animation);
				}
				if (subject instanceof CrushingBeamEntity) {
					((CrushingBeamEntity) subject).setAnimation(animation);
				}
				if (subject instanceof HellBeamEntity) {
					((HellBeamEntity) subject).setAnimation(animation);
				}
				if (subject instanceof UndauntedStalkingEntity) {
					((UndauntedStalkingEntity) subject).setAnimation(animation);
				}
				if (subject instanceof DevotedAirslashEntity) {
					((DevotedAirslashEntity) subject).setAnimation(animation);
				}
				if (subject instanceof TheDevotedEntity) {
					((TheDevotedEntity) subject).setAnimation(animation);
				}
				if (subject instanceof DevotedStaticEntity) {
					((DevotedStaticEntity) subject).setAnimation(animation);
				}
				if (subject instanceof CrimsonMonolithEntity) {
					((CrimsonMonolithEntity) subject).setAnimation(animation);
				}
				if (subject instanceof DevotedBloodOrbEntity) {
					((DevotedBloodOrbEntity) subject).setAnimation(animation);
				}
				if (subject instanceof LichenOvergrowthEntity) {
					((LichenOvergrowthEntity) subject).setAnimation(animation);
				}
				if (subject instanceof FacelessCowEntity) {
					((FacelessCowEntity) subject).setAnimation(animation);
				}
				if (subject instanceof FacelessPigEntity) {
					((FacelessPigEntity) subject).setAnimation(animation);
				}
				if (subject instanceof DevotedShockwaveEntity) {
					((DevotedShockwaveEntity) subject).setAnimation(animation);
				}
				if (subject instanceof UndauntedBehindEntity) {
					((UndauntedBehindEntity) subject).setAnimation(animation);
				}
				if (subject instanceof UndauntedChestEntity) {
					((UndauntedChestEntity) subject).setAnimation(animation);
				}
				if (subject instanceof ScarletGolemEntity) {
					((ScarletGolemEntity) subject).setAnimation(animation);
				}
				if (subject instanceof CultistEntity) {
					((CultistEntity) subject).setAnimation(animation);
				}
				if (subject instanceof PriestEntity) {
					((PriestEntity) subject).setAnimation(animation);
				}
				if (subject instanceof ArchbishopStaticEntity) {
					((ArchbishopStaticEntity) subject).setAnimation(animation);
				}
				if (subject instanceof ArchbishopEntity) {
					((ArchbishopEntity) subject).setAnimation(animation);
				}
				if (subject instanceof HeraldEntity) {
					((HeraldEntity) subject).setAnimation(animation);
				}
				if (subject instanceof ArbiterStrikeEntity) {
					((ArbiterStrikeEntity) subject).setAnimation(animation);
				}
			});
			// Advancing i only after queuing gives the first task delay 0 and each later task a
			// delay one larger than the one before.
			i += 1;
		}
	}
}
