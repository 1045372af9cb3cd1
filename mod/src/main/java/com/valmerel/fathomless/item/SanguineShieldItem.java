/*
 * A ShieldItem given 2000 through m_41503_ and Rarity.UNCOMMON, whose m_6832_ test accepts only
 * the item held by FathomlessModItems.CRIMSON_INGOT and whose m_7836_ hook runs
 * SanguineShieldAssignProcedure on the stack.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.init.FathomlessModItems;
import com.valmerel.fathomless.procedures.SanguineShieldAssignProcedure;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class SanguineShieldItem extends ShieldItem {

    public SanguineShieldItem() {
        super(new Item.Properties().m_41503_(2000).m_41497_(Rarity.UNCOMMON));
    }

    // Allow repair with Crimson Ingot
    @Override
    public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
        // Each call builds a fresh Ingredient and tests only repairitem against it; the first
        // stack plays no part in the result.
        return Ingredient.m_43927_(new ItemStack(FathomlessModItems.CRIMSON_INGOT.get())).test(repairitem);
    }

    @Override
    public void m_7836_(ItemStack itemstack, Level world, Player entity) {
        // Super runs before the procedure; the procedure is handed only the stack, so world and
        // entity stay unused by it.
        super.m_7836_(itemstack, world, entity);
        SanguineShieldAssignProcedure.execute(itemstack);
    }
}
