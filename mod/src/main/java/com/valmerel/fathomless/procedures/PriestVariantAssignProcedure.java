/*
 * Sets the f_22276_ attribute base to 20 × CULT_HEALTH, so a value of 1.5 gives 30. It then passes
 * the m_21233_ value into m_21153_ and picks a variant. A Math.random() draw below 0.75 leads to a
 * roll with bounds 1 and 4 through m_216271_, choosing regular, savage, keeper or brazen, with
 * textures priest_1 to priest_4 and bonuses to f_22284_ and f_22285_. Otherwise the priest stays
 * regular with texture priest_0. Every branch sets DATA_type and the texture together.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.configuration.CommonConfigConfiguration;
import com.valmerel.fathomless.entity.PriestEntity;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PriestVariantAssignProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double random = 0;
		if (entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21204_().m_22171_(Attributes.f_22276_))
			_livEnt0.m_21051_(Attributes.f_22276_)
					.m_22100_(20
							* (CommonConfigConfiguration.CULT_HEALTH.get()));
		// This comes after the f_22276_ write, so any read of it by m_21233_ sees the new base.
		// The -1 fallback is unreachable, since entity is already a LivingEntity here.
		if (entity instanceof LivingEntity _entity)
			_entity.m_21153_((float) (entity instanceof LivingEntity _livEnt8 ? _livEnt8.m_21233_() : -1));
		// About 25% of priests take priest_0 with no attribute bonus. If the roll covers 1 to 4
		// evenly, each named variant gets 18.75% overall.
		if (Math.random() < 0.75) {
			random = (double) Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
			if (random == 1) {
				if (entity instanceof PriestEntity _datEntSetS)
					_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_type, "regular");
				if (entity instanceof PriestEntity priestEntity)
					priestEntity.setTexture("priest_1");
			} else if (random == 2) {
				if (entity instanceof PriestEntity _datEntSetS)
					_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_type, "savage");
				if (entity instanceof PriestEntity priestEntity)
					priestEntity.setTexture("priest_2");
				// Each bonus reads the attribute through m_22115_ and writes it back plus a fixed
				// amount through m_22100_; an attribute the entity lacks is skipped.
				// f_22284_/f_22285_ gain +2/+2 for savage, +3/+1 for keeper and +1/+3 for brazen.
				if (entity instanceof LivingEntity _lvGetAttr && _lvGetAttr.m_21204_().m_22171_(Attributes.f_22284_))
					_lvGetAttr.m_21051_(Attributes.f_22284_)
							.m_22100_((entity instanceof LivingEntity _entGetAttr
									&& _entGetAttr.m_21204_().m_22171_(Attributes.f_22284_)
											? _entGetAttr.m_21051_(Attributes.f_22284_).m_22115_()
											: (double) 0) + 2);
				if (entity instanceof LivingEntity _lvGetAttr && _lvGetAttr.m_21204_().m_22171_(Attributes.f_22285_))
					_lvGetAttr.m_21051_(Attributes.f_22285_)
							.m_22100_((entity instanceof LivingEntity _entGetAttr
									&& _entGetAttr.m_21204_().m_22171_(Attributes.f_22285_)
											? _entGetAttr.m_21051_(Attributes.f_22285_).m_22115_()
											: (double) 0) + 2);
			} else if (random == 3) {
				if (entity instanceof PriestEntity _datEntSetS)
					_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_type, "keeper");
				if (entity instanceof PriestEntity priestEntity)
					priestEntity.setTexture("priest_3");
				if (entity instanceof LivingEntity _lvGetAttr && _lvGetAttr.m_21204_().m_22171_(Attributes.f_22284_))
					_lvGetAttr.m_21051_(Attributes.f_22284_)
							.m_22100_((entity instanceof LivingEntity _entGetAttr
									&& _entGetAttr.m_21204_().m_22171_(Attributes.f_22284_)
											? _entGetAttr.m_21051_(Attributes.f_22284_).m_22115_()
											: (double) 0) + 3);
				if (entity instanceof LivingEntity _lvGetAttr && _lvGetAttr.m_21204_().m_22171_(Attributes.f_22285_))
					_lvGetAttr.m_21051_(Attributes.f_22285_)
							.m_22100_((entity instanceof LivingEntity _entGetAttr
									&& _entGetAttr.m_21204_().m_22171_(Attributes.f_22285_)
											? _entGetAttr.m_21051_(Attributes.f_22285_).m_22115_()
											: (double) 0) + 1);
			} else if (random == 4) {
				if (entity instanceof PriestEntity _datEntSetS)
					_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_type, "brazen");
				if (entity instanceof PriestEntity priestEntity)
					priestEntity.setTexture("priest_4");
				if (entity instanceof LivingEntity _lvGetAttr && _lvGetAttr.m_21204_().m_22171_(Attributes.f_22284_))
					_lvGetAttr.m_21051_(Attributes.f_22284_)
							.m_22100_((entity instanceof LivingEntity _entGetAttr
									&& _entGetAttr.m_21204_().m_22171_(Attributes.f_22284_)
											? _entGetAttr.m_21051_(Attributes.f_22284_).m_22115_()
											: (double) 0) + 1);
				if (entity instanceof LivingEntity _lvGetAttr && _lvGetAttr.m_21204_().m_22171_(Attributes.f_22285_))
					_lvGetAttr.m_21051_(Attributes.f_22285_)
							.m_22100_((entity instanceof LivingEntity _entGetAttr
									&& _entGetAttr.m_21204_().m_22171_(Attributes.f_22285_)
											? _entGetAttr.m_21051_(Attributes.f_22285_).m_22115_()
											: (double) 0) + 3);
			} else {
				// A roll outside 1 to 4 falls back to regular with priest_1, unlike the priest_0
				// of the 25% branch.
				if (entity instanceof PriestEntity _datEntSetS)
					_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_type, "regular");
				if (entity instanceof PriestEntity priestEntity)
					priestEntity.setTexture("priest_1");
			}
		} else {
			if (entity instanceof PriestEntity _datEntSetS)
				_datEntSetS.m_20088_().m_135381_(PriestEntity.DATA_type, "regular");
			if (entity instanceof PriestEntity priestEntity)
				priestEntity.setTexture("priest_0");
		}
	}
}
