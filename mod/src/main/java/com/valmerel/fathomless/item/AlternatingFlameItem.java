/*
 * Defines an item configured with m_41487_(64), m_41486_() and Rarity.RARE, whose only added
 * behavior is appending three description components in its m_7373_ override.
 */
package com.valmerel.fathomless.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class AlternatingFlameItem extends Item {

    public AlternatingFlameItem() {
        super(new Item.Properties().m_41487_(64).m_41486_().m_41497_(Rarity.RARE));
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        // super.m_7373_ runs first, so inherited entries stay ahead of these; the keys then follow
        // as description_0, _1 and _2, each made into a component by Component.m_237115_.
        super.m_7373_(itemstack, level, list, flag);
        list.add(Component.m_237115_("item.fathomless.alternating_flame.description_0"));
        list.add(Component.m_237115_("item.fathomless.alternating_flame.description_1"));
        list.add(Component.m_237115_("item.fathomless.alternating_flame.description_2"));
    }
}
