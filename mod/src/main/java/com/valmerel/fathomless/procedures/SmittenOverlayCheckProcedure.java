/*
 * Reports whether an entity wears the complete Smitten armor set, with each of the four armor
 * slots holding its matching piece. Only the item type is compared, not tags or damage.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class SmittenOverlayCheckProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// A non-living entity is checked against empty stacks, so it always fails. The && chain
		// stops at the first slot that does not match.
		if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() == FathomlessModItems.SMITTEN_ARMOR_HELMET.get()
				&& (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_() == FathomlessModItems.SMITTEN_ARMOR_CHESTPLATE.get()
				&& (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_).m_41720_() == FathomlessModItems.SMITTEN_ARMOR_LEGGINGS.get()
				&& (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41720_() == FathomlessModItems.SMITTEN_ARMOR_BOOTS.get()) {
			return true;
		}
		return false;
	}
}
