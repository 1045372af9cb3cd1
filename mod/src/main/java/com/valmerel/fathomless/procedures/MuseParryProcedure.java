/*
 * Unless the entity is a Player whose m_36335_().m_41519_ is true for the stack's item, this
 * starts a parry. It writes 10 to the stack's "parryTicks" tag and calls m_21011_ on the main hand
 * when m_21205_ holds that item, or on the off hand otherwise. For a Player it then passes 40 to
 * m_41524_ when the "tempo" tag is above 0, else 20. Non-players skip both cooldown steps.
 */
package com.valmerel.fathomless.procedures;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class MuseParryProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (!(entity instanceof Player _plr ? _plr.m_36335_().m_41519_(itemstack.m_41720_()) : false)) {
			itemstack.m_41784_().m_128347_("parryTicks", 10);
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == itemstack.m_41720_()) {
				if (entity instanceof LivingEntity _entity)
					_entity.m_21011_(InteractionHand.MAIN_HAND, true);
			} else {
				if (entity instanceof LivingEntity _entity)
					_entity.m_21011_(InteractionHand.OFF_HAND, true);
			}
			if (itemstack.m_41784_().m_128459_("tempo") > 0) {
				if (entity instanceof Player _plr)
					_plr.m_36335_().m_41524_(itemstack.m_41720_(), 40);
			} else {
				if (entity instanceof Player _plr)
					_plr.m_36335_().m_41524_(itemstack.m_41720_(), 20);
			}
		}
	}
}
