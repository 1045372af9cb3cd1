/*
 * Sword on an anonymous Tier whose values match those of ParadiseItem and TheEmissaryItem; only
 * the 4 and -1.8f passed to SwordItem and the rarity differ. Nothing else is overridden, so hits,
 * use and ticking are SwordItem's.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.Rarities;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Relic sword. No procedure in the tree handles its use or hits.
 */
public class NeedladeItem extends SwordItem {
	public NeedladeItem() {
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
		}, 4, -1.8f, new Item.Properties().m_41497_(Rarities.LEGENDARY));
	}
}
