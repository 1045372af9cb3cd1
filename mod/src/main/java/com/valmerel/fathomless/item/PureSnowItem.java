/*
 * RARE item built with m_41487_(16), not the 64 used by most items here, whose m_7373_ override
 * appends three description components.
 */
package com.valmerel.fathomless.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class PureSnowItem extends Item {

    public PureSnowItem() {
        super(new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE));
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        // super.m_7373_ runs first so inherited entries stay on top; keys description_0 to
        // description_2 follow in that order.
        super.m_7373_(itemstack, level, list, flag);
        list.add(Component.m_237115_("item.fathomless.pure_snow.description_0"));
        list.add(Component.m_237115_("item.fathomless.pure_snow.description_1"));
        list.add(Component.m_237115_("item.fathomless.pure_snow.description_2"));
    }
}
