/*
 * Sword with the same anonymous Tier, 3, -1.6f and rarity as RitualisticDaggerItem, differing only
 * in its m_7579_ hook. That hook keeps the inherited return value, hands SanguineAfflictProcedure
 * the target's level and coordinates, the target, the attacker and the stack, then returns the
 * kept value.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.Rarities;
import com.valmerel.fathomless.procedures.SanguineAfflictProcedure;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Dagger. Each hit runs SanguineAfflictProcedure with the target's position, the target and the
 * attacker.
 */
public class SanguineDaggerItem extends SwordItem {
	public SanguineDaggerItem() {
		super(new Tier() {
			@Override
			public int m_6609_() {
				return 1500;
			}

			@Override
			public float m_6624_() {
				return 9f;
			}

			@Override
			public float m_6631_() {
				return 0f;
			}

			@Override
			public int m_6604_() {
				return 4;
			}

			@Override
			public int m_6601_() {
				return 15;
			}

			@Override
			public Ingredient m_6282_() {
				return Ingredient.m_43927_();
			}
		}, 3, -1.6f, new Item.Properties().m_41497_(Rarities.DEMONIC));
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		// Level and coordinates are the target's at the moment of the hit, not the attacker's, and
		// the procedure never changes retval.
		SanguineAfflictProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, sourceentity, itemstack);
		return retval;
	}
}
