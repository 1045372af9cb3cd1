/*
 * Sets a RevenantEntity's animation to "empty"; a null entity or any other entity is left
 * untouched.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.entity.RevenantEntity;

import net.minecraft.world.entity.Entity;

public class RevenantCancelProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        if (entity instanceof RevenantEntity _datEntS)
            _datEntS.setAnimation("empty");
    }
}
