/*
 * Item whose m_7203_ override lets Item compute the result first, then passes the world, the
 * player's three coordinates, the player and the stack in that result to
 * ImmortalEffigyUseProcedure.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.Rarities;
import com.valmerel.fathomless.procedures.ImmortalEffigyUseProcedure;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Right-click runs ImmortalEffigyUseProcedure with the player's position; the procedure itself
 * swings the hand and removes the used item.
 */
public class ImmortalEffigyItem extends Item {

	public ImmortalEffigyItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarities.DEMONIC));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// Coordinates are read at the moment of use, and the procedure's effects never change the
		// returned ar.
		ImmortalEffigyUseProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, ar.m_19095_());
		return ar;
	}
}
