/*
 * A ShieldItem given 2250 through m_41503_ and Rarity.RARE, whose m_6832_ test accepts only the
 * item held by FathomlessModItems.LAZURITE_INGOT and whose m_7836_ hook runs
 * RuinousShieldAssignProcedure on the stack.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.init.FathomlessModItems;
import com.valmerel.fathomless.procedures.RuinousShieldAssignProcedure;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class RuinousShieldItem extends ShieldItem {

	public RuinousShieldItem() {
		super(new Item.Properties().m_41503_(2250).m_41497_(Rarity.RARE));
	}

	// Allow repair with Lazurite Ingot
	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
		// A new Ingredient is built on each call and tested against repairitem alone; the first
		// stack is never consulted.
		return Ingredient.m_43927_(new ItemStack(FathomlessModItems.LAZURITE_INGOT.get())).test(repairitem);
	}

    @Override
    public void m_7836_(ItemStack itemstack, Level world, Player entity) {
        // The inherited handling runs before the procedure, which receives only the stack, not the
        // level or the player.
        super.m_7836_(itemstack, world, entity);
        RuinousShieldAssignProcedure.execute(itemstack);
    }
}
