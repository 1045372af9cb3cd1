/*
 * Defines a beneficial effect that adds 5.0 to Attributes.f_22284_ and routes each of its
 * overrides to a procedure. IgniteApplyProcedure runs from m_6385_, IgniteAfflictProcedure from
 * m_6742_ with entity.m_9236_(), IgniteExpireProcedure from m_6386_, and
 * IgnitionConditionProcedure supplies the m_6584_ result. Three fixed items replace Forge's
 * default curative list.
 */
package com.valmerel.fathomless.potion;

import com.valmerel.fathomless.procedures.IgniteAfflictProcedure;
import com.valmerel.fathomless.procedures.IgniteApplyProcedure;
import com.valmerel.fathomless.procedures.IgniteExpireProcedure;
import com.valmerel.fathomless.procedures.IgnitionConditionProcedure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class IgnitionMobEffect extends MobEffect {
	public IgnitionMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -39424);
		this.m_19472_(Attributes.f_22284_, "8aaf03e3-1f33-31d0-a7b6-755f65993846", 5.0, AttributeModifier.Operation.ADDITION);
	}

	/**
	 * A fresh list with three new ItemStacks is built on each call, so changing one returned list
	 * does not affect later calls.
	 */
	@Override
	public List<ItemStack> getCurativeItems() {
		ArrayList<ItemStack> cures = new ArrayList<>();
		cures.add(new ItemStack(Items.f_42455_));
		cures.add(new ItemStack(Items.f_42747_));
		cures.add(new ItemStack(Items.f_42787_));
		return cures;
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// The super call comes first so the inherited handling still runs before
		// IgniteApplyProcedure acts on the entity.
		super.m_6385_(entity, attributeMap, amplifier);
		IgniteApplyProcedure.execute(entity);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		IgniteAfflictProcedure.execute(entity.m_9236_(), entity);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		IgniteExpireProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// Amplifier is passed before duration, the reverse of this method's parameter order.
		return IgnitionConditionProcedure.execute(amplifier, duration);
	}
}
