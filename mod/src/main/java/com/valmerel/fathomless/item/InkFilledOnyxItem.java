package com.valmerel.fathomless.item;

import com.valmerel.fathomless.Rarities;
import com.valmerel.fathomless.procedures.OnyxPassiveRechargeProcedure;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Affixable summoning item with a durability of 1400 (70 seconds of inventory ticks). Every
 * inventory tick runs OnyxPassiveRechargeProcedure, which moves the damage value up by one until it
 * reaches the maximum.
 */
public class InkFilledOnyxItem extends Item {
	public InkFilledOnyxItem() {
		super(new Item.Properties().m_41503_(1400).m_41497_(Rarities.DEMONIC));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		OnyxPassiveRechargeProcedure.execute(itemstack);
	}
}
