/*
 * A sword item whose tier numbers are constants from an anonymous Tier, built with 3, -2f,
 * m_41486_() and Rarities.UNIQUE; its m_7579_ override adds BlueLinenHitProcedure on top of the
 * inherited behavior.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.Rarities;
import com.valmerel.fathomless.procedures.BlueLinenHitProcedure;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class BlueLinenItem extends SwordItem {

    public BlueLinenItem() {
        // The anonymous Tier holds no state: each method returns the same literal on every call,
        // and m_6282_ builds a fresh ingredient matching Items.f_42534_.
        super(new Tier() {
            @Override
            public int m_6609_() {
                return 1500;
            }

            @Override
            public float m_6624_() {
                return 8f;
            }

            @Override
            public float m_6631_() {
                return -1f;
            }

            @Override
            public int m_6604_() {
                return 3;
            }

            @Override
            public int m_6601_() {
                return 30;
            }

            @Override
            public Ingredient m_6282_() {
                return Ingredient.m_43927_(new ItemStack(Items.f_42534_));
            }
        }, 3, -2f, new Item.Properties().m_41486_().m_41497_(Rarities.UNIQUE));
    }

    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        // Super runs before the procedure and its boolean is returned unchanged, so the procedure
        // cannot change the result; the level passed comes from entity, not sourceentity.
        boolean retval = super.m_7579_(itemstack, entity, sourceentity);
        BlueLinenHitProcedure.execute(entity.m_9236_(), entity, sourceentity, itemstack);
        return retval;
    }
}
