/*
 * COMMON item with m_41487_(64) whose m_7373_ override appends four fixed description components
 * after the inherited ones.
 */
package com.valmerel.fathomless.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class CirculatedIllagiumItem extends Item {

    public CirculatedIllagiumItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        // Calling super first keeps the base entries at the top; the four keys, description_0 to
        // description_3, are added in order, and changing the count means editing these calls.
        super.m_7373_(itemstack, level, list, flag);
        list.add(Component.m_237115_("item.fathomless.circulated_illagium.description_0"));
        list.add(Component.m_237115_("item.fathomless.circulated_illagium.description_1"));
        list.add(Component.m_237115_("item.fathomless.circulated_illagium.description_2"));
        list.add(Component.m_237115_("item.fathomless.circulated_illagium.description_3"));
    }
}
