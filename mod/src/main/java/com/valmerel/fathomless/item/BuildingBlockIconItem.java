/*
 * Bare item built with m_41487_(1), m_41486_() and Rarity.EPIC, overriding nothing.
 */
package com.valmerel.fathomless.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BuildingBlockIconItem extends Item {

    public BuildingBlockIconItem() {
        super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
    }

}
