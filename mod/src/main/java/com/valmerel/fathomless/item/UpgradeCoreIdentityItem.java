package com.valmerel.fathomless.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Upgrade core. No tag procedure exists for this core, so the inventory tick sets the four tags
 * UpgradeCoreButtonProcedure reads from slot 1 itself, with the values IdentityTooltipProcedure
 * shows.
 */
public class UpgradeCoreIdentityItem extends Item {

	public UpgradeCoreIdentityItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		itemstack.m_41784_().m_128359_("upgrade", "identity");
		itemstack.m_41784_().m_128359_("blacklist", "glory");
		itemstack.m_41784_().m_128359_("recipient", "fathomless:aspect_seeker");
		itemstack.m_41784_().m_128347_("maxLevel", 3);
	}
}
