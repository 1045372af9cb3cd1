/*
 * Sword item whose combat values come from an inline Tier plus SwordItem's modifiers. It lets two
 * vanilla callbacks run their default behaviour first and then hands them on to mod procedures.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.Rarities;
import com.valmerel.fathomless.procedures.AspectProcProcedure;
import com.valmerel.fathomless.procedures.AspectseekerUseRightProcedure;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

/**
 * Affixable sword. Right-click runs AspectseekerUseRightProcedure; each hit runs
 * AspectProcProcedure on the target.
 */
public class AspectSeekerItem extends SwordItem {
	/**
	 * 5 and -2.2f are SwordItem's attack damage and speed modifiers; the speed is higher than
	 * Aethway's -2.4f, while the Tier constants match it.
	 */
	public AspectSeekerItem() {
		// A new anonymous Tier object is made for each construction of this item.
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
		}, 5, -2.2f, new Item.Properties().m_41497_(Rarities.DEMONIC));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// super runs first so the holder's stack is what the procedure receives; the procedure's
		// outcome never changes ar, which is returned as super built it.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		AspectseekerUseRightProcedure.execute(world, entity, ar.m_19095_());
		return ar;
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// sourceentity is not forwarded, so AspectProcProcedure sees only the struck entity and
		// the stack, and super's boolean is returned untouched.
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		AspectProcProcedure.execute(entity, itemstack);
		return retval;
	}
}
