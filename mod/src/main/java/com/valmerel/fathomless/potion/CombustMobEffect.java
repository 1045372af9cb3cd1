/*
 * Defines a harmful effect with a -5.0 ADDITION modifier on Attributes.f_22284_ and an empty
 * curative list. Its m_6742_ override passes the entity and entity.m_9236_() to
 * CombustDamageProcedure, and m_6584_ returns whatever CombustTickProcedure decides.
 */
package com.valmerel.fathomless.potion;

import com.valmerel.fathomless.procedures.CombustDamageProcedure;
import com.valmerel.fathomless.procedures.CombustTickProcedure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public class CombustMobEffect extends MobEffect {
	public CombustMobEffect() {
		super(MobEffectCategory.HARMFUL, -13760);
		this.m_19472_(Attributes.f_22284_, "a8682cf9-28f8-3f38-83cc-7502ddda6485", -5.0, AttributeModifier.Operation.ADDITION);
	}

	/**
	 * Returning an empty list replaces Forge's default curative items, so no item is listed as
	 * able to remove this effect.
	 */
	@Override
	public List<ItemStack> getCurativeItems() {
		ArrayList<ItemStack> cures = new ArrayList<>();
		return cures;
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		CombustDamageProcedure.execute(entity.m_9236_(), entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// The arguments go in amplifier-then-duration order, the reverse of this method's own
		// parameters.
		return CombustTickProcedure.execute(amplifier, duration);
	}
}
