/*
 * True when the chosen stack's "resonance" tag is 1 or more, and false for a null entity.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ResonanceOneProcedure {
    public static boolean execute(Entity entity) {
        if (entity == null)
            return false;
        // The m_21205_ stack is used if its item is MUSE. Otherwise the m_21206_ stack is read,
        // whatever its item. A non-living entity reads ItemStack.f_41583_.
        if (((entity instanceof LivingEntity _entGetArmor
                ? _entGetArmor.m_21205_()
                : ItemStack.f_41583_).m_41720_() == FathomlessModItems.MUSE.get() ? entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_
                        : entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21206_() : ItemStack.f_41583_)
                .m_41784_().m_128459_("resonance") >= 1) {
            return true;
        }
        return false;
    }
}
