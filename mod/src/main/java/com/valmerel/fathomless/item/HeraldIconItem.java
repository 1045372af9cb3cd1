/*
 * Plain item with m_41487_(64) and Rarity.COMMON, and no overrides.
 */
package com.valmerel.fathomless.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HeraldIconItem extends Item {

    public HeraldIconItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
    }
}
