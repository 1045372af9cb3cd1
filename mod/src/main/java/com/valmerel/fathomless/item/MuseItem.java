/*
 * Sword on an anonymous Tier of fixed values, passed to SwordItem with 3 and -2.0f. Two hooks feed
 * procedures: m_7203_ lets Item build its result, then passes the player and that result's stack
 * to MuseParryProcedure; m_6883_ runs the inherited tick, then ParryFadeProcedure on the ticked
 * stack.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.Rarities;
import com.valmerel.fathomless.procedures.MuseParryProcedure;
import com.valmerel.fathomless.procedures.ParryFadeProcedure;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

/**
 * Affixable parrying weapon. Right-click runs MuseParryProcedure and every inventory tick runs
 * ParryFadeProcedure; the parry itself is handled by EntityAttackedProcedure, which wears it down.
 */
public class MuseItem extends SwordItem {
	public MuseItem() {
		super(new Tier() {
			@Override
			public int m_6609_() {
				return 500;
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
		}, 3, -2.0f, new Item.Properties().m_41497_(Rarities.DEMONIC));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// Only the player and the result's stack reach MuseParryProcedure; the world and hand are
		// not passed, and ar is returned as super built it.
		MuseParryProcedure.execute(entity, ar.m_19095_());
		return ar;
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// Called after the inherited tick whether or not the stack is selected; slot, selected,
		// world and holder are not passed on, so the procedure works from the stack alone.
		ParryFadeProcedure.execute(itemstack);
	}
}
