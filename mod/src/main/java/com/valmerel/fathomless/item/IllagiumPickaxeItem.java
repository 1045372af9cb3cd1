/*
 * Pickaxe built on an anonymous Tier whose six overrides each return a fixed value, passed to
 * PickaxeItem with 1, -2.8f and common-rarity properties. Nothing else is overridden, so all use
 * and mining behaviour is inherited from PickaxeItem.
 */
package com.valmerel.fathomless.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Pickaxe of its own anonymous Tier. No procedure in the tree handles it.
 */
public class IllagiumPickaxeItem extends PickaxeItem {
	public IllagiumPickaxeItem() {
		super(new Tier() {
			@Override
			public int m_6609_() {
				return 1561;
			}

			@Override
			public float m_6624_() {
				return 8f;
			}

			@Override
			public float m_6631_() {
				return 3f;
			}

			@Override
			public int m_6604_() {
				return 3;
			}

			@Override
			public int m_6601_() {
				return 10;
			}

			@Override
			public Ingredient m_6282_() {
				return Ingredient.m_43927_();
			}
		}, 1, -2.8f, new Item.Properties().m_41497_(Rarity.COMMON));
	}
}
