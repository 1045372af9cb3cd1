/*
 * Sets up a newly created cultist. It scales max health from the common config and refills health
 * to that maximum. It resets cautiousness to 3, then rolls a variant type string and a matching
 * texture, and the bulwark variant also gains armor. Any entity is accepted, but the type, texture
 * and cautiousness are written only to CultistEntity instances.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.CultistEntity;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class CultistVariantAssignProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double random = 0;
		// Base max health is 20 per config unit, so a CULT_HEALTH of 1.5 gives 30. This runs
		// before the health refill below so that the refill reads the new maximum.
		if (entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21204_().m_22171_(Attributes.f_22276_))
			_livEnt0.m_21051_(Attributes.f_22276_).m_22100_(20 * (double) CommonConfigConfiguration.CULT_HEALTH.get());
		if (entity instanceof LivingEntity _entity)
			_entity.m_21153_((float) (entity instanceof LivingEntity _livEnt16 ? _livEnt16.m_21233_() : -1));
		if (entity instanceof CultistEntity animatable)
			animatable.m_20088_().m_135381_(CultistEntity.DATA_cautiousness, (int) 3);
		// A quarter of cultists are made regular outright. The rest roll 1 to 4 inclusive, so each
		// variant ends up with 18.75% overall and regular with 43.75%.
		if (Math.random() < 0.75) {
			random = (double) Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
			if (random == 1) {
				if (entity instanceof CultistEntity animatable)
					animatable.m_20088_().m_135381_(CultistEntity.DATA_type, (String) "regular");
if (entity instanceof CultistEntity geoAnimatable) {
geoAnimatable.setTexture("cultist_0");
}
			} else if (random == 2) {
				if (entity instanceof CultistEntity animatable)
					animatable.m_20088_().m_135381_(CultistEntity.DATA_type, (String) "bulwark");
if (entity instanceof CultistEntity geoAnimatable) {
geoAnimatable.setTexture("cultist_1");
}
				// Adds 3 to the existing base armor instead of replacing it, so a base of 0
				// becomes 3. Armor toughness gains 2 the same way below.
				if (entity instanceof LivingEntity _livEnt59 && _livEnt59.m_21204_().m_22171_(Attributes.f_22284_))
					_livEnt59.m_21051_(Attributes.f_22284_)
							.m_22100_((entity instanceof LivingEntity _livEnt52 && _livEnt52.m_21204_().m_22171_(Attributes.f_22284_)
									? _livEnt52.m_21051_(Attributes.f_22284_).m_22115_()
									: 0) + 3);
				if (entity instanceof LivingEntity _livEnt68 && _livEnt68.m_21204_().m_22171_(Attributes.f_22285_))
					_livEnt68.m_21051_(Attributes.f_22285_)
							.m_22100_((entity instanceof LivingEntity _livEnt61 && _livEnt61.m_21204_().m_22171_(Attributes.f_22285_)
									? _livEnt61.m_21051_(Attributes.f_22285_).m_22115_()
									: 0) + 2);
			} else if (random == 3) {
				if (entity instanceof CultistEntity animatable)
					animatable.m_20088_().m_135381_(CultistEntity.DATA_type, (String) "savage");
if (entity instanceof CultistEntity geoAnimatable) {
geoAnimatable.setTexture("cultist_2");
}
			} else if (random == 4) {
				if (entity instanceof CultistEntity animatable)
					animatable.m_20088_().m_135381_(CultistEntity.DATA_type, (String) "perforator");
if (entity instanceof CultistEntity geoAnimatable) {
geoAnimatable.setTexture("cultist_3");
}
			} else {
				if (entity instanceof CultistEntity animatable)
					animatable.m_20088_().m_135381_(CultistEntity.DATA_type, (String) "regular");
if (entity instanceof CultistEntity geoAnimatable) {
geoAnimatable.setTexture("cultist_0");
}
			}
		} else {
			if (entity instanceof CultistEntity animatable)
				animatable.m_20088_().m_135381_(CultistEntity.DATA_type, (String) "regular");
if (entity instanceof CultistEntity geoAnimatable) {
geoAnimatable.setTexture("cultist_0");
}
		}
	}
}
