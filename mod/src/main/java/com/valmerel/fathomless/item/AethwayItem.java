package com.valmerel.fathomless.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Divinity weapon. Dominion Shift and its damage over time live in DominionShiftMobEffect; no
 * procedure in the tree handles this sword's own use or hits.
 */
public class AethwayItem extends SwordItem {
	public AethwayItem() {
		super(new Tier() {
			@Override
			public int m_6609_() {
				return 2031;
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
		}, 5, -2.4f, new Item.Properties().m_41497_(Rarity.UNCOMMON));
	}
}
