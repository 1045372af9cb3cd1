/*
 * COMMON item with m_41487_(64) and no other behavior besides its m_7373_ override, which appends
 * seven fixed description components after those the superclass adds.
 */
package com.valmerel.fathomless.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class RitualUpgradeSmithingTemplateItem extends Item {

    public RitualUpgradeSmithingTemplateItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        // Calling super first keeps the inherited entries ahead of these. The seven keys run from
        // description_0 to description_6 in order, so adding a line means one more key and one
        // more add call placed where it should appear.
        super.m_7373_(itemstack, level, list, flag);
        list.add(Component.m_237115_("item.fathomless.ritual_upgrade_smithing_template.description_0"));
        list.add(Component.m_237115_("item.fathomless.ritual_upgrade_smithing_template.description_1"));
        list.add(Component.m_237115_("item.fathomless.ritual_upgrade_smithing_template.description_2"));
        list.add(Component.m_237115_("item.fathomless.ritual_upgrade_smithing_template.description_3"));
        list.add(Component.m_237115_("item.fathomless.ritual_upgrade_smithing_template.description_4"));
        list.add(Component.m_237115_("item.fathomless.ritual_upgrade_smithing_template.description_5"));
        list.add(Component.m_237115_("item.fathomless.ritual_upgrade_smithing_template.description_6"));
    }
}
