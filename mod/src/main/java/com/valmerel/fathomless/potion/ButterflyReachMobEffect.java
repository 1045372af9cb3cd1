/*
 * Defines a beneficial mob effect that passes two ADDITION modifiers of 2 to m_19472_, one for
 * ForgeMod.ENTITY_REACH and one for ForgeMod.BLOCK_REACH, each with its own fixed UUID string.
 */
package com.valmerel.fathomless.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.ForgeMod;

public class ButterflyReachMobEffect extends MobEffect {
	public ButterflyReachMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -12811541);
		// ENTITY_REACH and BLOCK_REACH are Forge registry objects, so get() only works once Forge
		// has registered them.
		this.m_19472_(ForgeMod.ENTITY_REACH.get(), "856849fe-642e-35bc-a009-ff81686ad00c", 2, AttributeModifier.Operation.ADDITION);
		this.m_19472_(ForgeMod.BLOCK_REACH.get(), "13c287cb-6aeb-33c6-b9b0-aa1771b27a13", 2, AttributeModifier.Operation.ADDITION);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
