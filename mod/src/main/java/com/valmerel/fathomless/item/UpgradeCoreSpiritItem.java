package com.valmerel.fathomless.item;

import com.valmerel.fathomless.procedures.SpiritCoreProcedure;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Upgrade core. While it sits in an inventory, SpiritCoreProcedure keeps the "upgrade",
 * "blacklist", "recipient" and "maxLevel" tags on the stack that UpgradeCoreButtonProcedure reads
 * from slot 1.
 */
public class UpgradeCoreSpiritItem extends Item {

	public UpgradeCoreSpiritItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		SpiritCoreProcedure.execute(itemstack);
	}
}
