/*
 * Sets up an Archivist: it scales the maximum health from the common config, heals to full, then
 * rolls one of four variants, each setting a synced type string and a texture name together. An
 * entity that is not an ArchivistEntity only gets the health changes.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.ArchivistEntity;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ArchivistVariantAssignProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double random = 0;
		// The base max health becomes 40 times DIVINE_HEALTH; for example, a config value of 1.5
		// gives 60. This runs only if the entity has a max-health attribute.
		if (entity instanceof LivingEntity _livingEntity5 && _livingEntity5.m_21204_().m_22171_(Attributes.f_22276_))
			_livingEntity5.m_21051_(Attributes.f_22276_).m_22100_(40 * ((double) CommonConfigConfiguration.DIVINE_HEALTH.get()));
		// This must follow the attribute change, because healing first would clamp the health to
		// the old maximum.
		if (entity instanceof LivingEntity _entity)
			_entity.m_21153_((float) (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1));
		// Each value from 1 to 4 inclusive is equally likely; the result is held as a double but
		// compared exactly to integer literals.
		random = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
		if (random == 1) {
			// The type string and the texture are always set as a pair, so the appearance stays
			// matched to the stored type.
			if (entity instanceof ArchivistEntity _datEntSetS)
				_datEntSetS.m_20088_().m_135381_(ArchivistEntity.DATA_type, "embodiment");
			if (entity instanceof ArchivistEntity animatable)
				animatable.setTexture("archivist_0");
		} else if (random == 2) {
			if (entity instanceof ArchivistEntity _datEntSetS)
				_datEntSetS.m_20088_().m_135381_(ArchivistEntity.DATA_type, "scribe");
			if (entity instanceof ArchivistEntity animatable)
				animatable.setTexture("archivist_1");
		} else if (random == 3) {
			if (entity instanceof ArchivistEntity _datEntSetS)
				_datEntSetS.m_20088_().m_135381_(ArchivistEntity.DATA_type, "bard");
			if (entity instanceof ArchivistEntity animatable)
				animatable.setTexture("archivist_2");
		} else if (random == 4) {
			if (entity instanceof ArchivistEntity _datEntSetS)
				_datEntSetS.m_20088_().m_135381_(ArchivistEntity.DATA_type, "sculptor");
			if (entity instanceof ArchivistEntity animatable)
				animatable.setTexture("archivist_3");
		} else {
			if (entity instanceof ArchivistEntity _datEntSetS)
				_datEntSetS.m_20088_().m_135381_(ArchivistEntity.DATA_type, "plain");
			if (entity instanceof ArchivistEntity animatable)
				animatable.setTexture("archivist_plain");
		}
	}
}
