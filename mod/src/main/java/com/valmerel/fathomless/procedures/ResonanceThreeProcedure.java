/*
 * True when the chosen stack's "resonance" tag reaches 3, the highest threshold of the four
 * Resonance procedures, and false for a null entity.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ResonanceThreeProcedure {
    public static boolean execute(Entity entity) {
        if (entity == null)
            return false;
        // A value of 2.9 passes the 1 and 2 checks but fails here. The stack is chosen as in
        // ResonanceOneProcedure: m_21205_ only if it is MUSE.
        if (((entity instanceof LivingEntity _entGetArmor
                ? _entGetArmor.m_21205_()
                : ItemStack.f_41583_).m_41720_() == FathomlessModItems.MUSE.get() ? entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_
                        : entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21206_() : ItemStack.f_41583_)
                .m_41784_().m_128459_("resonance") >= 3) {
            return true;
        }
        return false;
    }
}
