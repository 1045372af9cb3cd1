package com.valmerel.fathomless.item;

import com.valmerel.fathomless.Rarities;

import net.minecraft.world.item.Item;

/**
 * No overrides: no procedure in the tree uses it, so it behaves as a plain Item. Its tooltip comes
 * from ButchersCompoundTooltipProcedure.
 */
public class ButchersCompoundItem extends Item {

	public ButchersCompoundItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarities.DEMONIC));
	}
}
