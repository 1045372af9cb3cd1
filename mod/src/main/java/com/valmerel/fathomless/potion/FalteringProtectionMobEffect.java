/*
 * Defines a beneficial effect that passes two ADDITION modifiers to m_19472_: +2.0 for
 * Attributes.f_22284_ and +1.0 for Attributes.f_22281_. It has no other hooks.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FalteringProtectionMobEffect extends MobEffect {
	public FalteringProtectionMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -610764);
		this.m_19472_(Attributes.f_22284_, "e14e95dd-a87a-3f4e-bf89-0eaefae69dfa", 2.0, AttributeModifier.Operation.ADDITION);
		this.m_19472_(Attributes.f_22281_, "58d5af62-f70f-361e-97f5-795151916057", 1.0, AttributeModifier.Operation.ADDITION);
	}

	/**
	 * Returns true regardless of duration or amplifier.
	 */
	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
