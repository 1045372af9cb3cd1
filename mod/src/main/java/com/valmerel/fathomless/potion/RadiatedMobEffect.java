/*
 * Defines a beneficial effect that adds 5.0 to Attributes.f_22285_ and 2.0 to Attributes.f_22284_
 * and has an empty curative list. Its m_6742_ override passes only the entity to
 * RadiatedTickCheckProcedure.
 */
package com.valmerel.fathomless.potion;

import com.valmerel.fathomless.procedures.RadiatedTickCheckProcedure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public class RadiatedMobEffect extends MobEffect {
	public RadiatedMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -15794432);
		this.m_19472_(Attributes.f_22285_, "5183e64f-427b-3a10-917e-4addaaa7ac2b", 5.0, AttributeModifier.Operation.ADDITION);
		this.m_19472_(Attributes.f_22284_, "b4e19356-53b3-3214-ad34-c60a0a6c5669", 2.0, AttributeModifier.Operation.ADDITION);
	}

	/**
	 * An empty list overrides Forge's default curative items, leaving no item registered as a
	 * cure.
	 */
	@Override
	public List<ItemStack> getCurativeItems() {
		ArrayList<ItemStack> cures = new ArrayList<>();
		return cures;
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		RadiatedTickCheckProcedure.execute(entity);
	}

	/**
	 * Returns true for every duration and amplifier, unlike the effects that ask a procedure.
	 */
	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
