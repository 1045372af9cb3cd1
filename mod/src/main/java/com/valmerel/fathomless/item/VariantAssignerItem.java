/*
 * Overrides m_6880_ so that, after Item's own handling, the target LivingEntity is passed to
 * VariantAssignToolProcedure.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.procedures.VariantAssignToolProcedure;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * Right-clicking a living entity with it runs VariantAssignToolProcedure on that entity.
 */
public class VariantAssignerItem extends Item {

	public VariantAssignerItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResult m_6880_(ItemStack itemstack, Player entity, LivingEntity target, InteractionHand hand) {
		// The superclass result is captured first and returned unchanged, so the procedure never
		// alters the InteractionResult the caller gets; the procedure runs on every call, whatever
		// that result is.
		InteractionResult retval = super.m_6880_(itemstack, entity, target, hand);
		VariantAssignToolProcedure.execute(target);
		return retval;
	}
}
