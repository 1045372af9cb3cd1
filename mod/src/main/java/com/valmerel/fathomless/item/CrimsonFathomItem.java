/*
 * Item with m_41487_(1), m_41486_() and Rarity.EPIC set, and no overrides.
 */
package com.valmerel.fathomless.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class CrimsonFathomItem extends Item {

	public CrimsonFathomItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
	}
}
