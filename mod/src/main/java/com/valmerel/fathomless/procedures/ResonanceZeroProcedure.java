/*
 * True only when the chosen stack's "resonance" tag is exactly 0, and false for a null entity.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ResonanceZeroProcedure {
    public static boolean execute(Entity entity) {
        if (entity == null)
            return false;
        // Because this is exact equality, a value of 0.5 fails both this check and the >= 1 check
        // in ResonanceOneProcedure. Negative values also fail here.
        if (((entity instanceof LivingEntity _entGetArmor
                ? _entGetArmor.m_21205_()
                : ItemStack.f_41583_).m_41720_() == FathomlessModItems.MUSE.get() ? entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_
                        : entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21206_() : ItemStack.f_41583_)
                .m_41784_().m_128459_("resonance") == 0) {
            return true;
        }
        return false;
    }
}
