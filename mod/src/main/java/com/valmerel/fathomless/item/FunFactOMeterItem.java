/*
 * Item whose m_7203_ override lets Item build its result first, then passes the world, the player
 * and the stack held in that result to FunFactOMeterUseProcedure, and returns the result
 * unchanged.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.procedures.FunFactOMeterUseProcedure;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Right-click runs FunFactOMeterUseProcedure, which puts the item on its own cooldown.
 */
public class FunFactOMeterItem extends Item {

	public FunFactOMeterItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// The procedure takes the stack from ar, not from hand, and nothing it does alters what is
		// returned.
		FunFactOMeterUseProcedure.execute(world, entity, ar.m_19095_());
		return ar;
	}
}
