/*
 * Reports whether the wearer has all four Smitten armor pieces in their own slots, comparing item
 * type only. SmittenArmorTickProcedure uses it to gate radiance gain.
 */
package com.valmerel.fathomless.procedures;

import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class SmittenSetCheckProcedure {
	public static boolean execute(Entity wearer) {
		if (wearer == null)
			return false;
		// Null or non-living wearers return false, because a non-living entity is tested against
		// empty stacks. A piece in the wrong slot, such as boots on the head, also fails.
		if ((wearer instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() == FathomlessModItems.SMITTEN_ARMOR_HELMET.get()
				&& (wearer instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_() == FathomlessModItems.SMITTEN_ARMOR_CHESTPLATE.get()
				&& (wearer instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_).m_41720_() == FathomlessModItems.SMITTEN_ARMOR_LEGGINGS.get()
				&& (wearer instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41720_() == FathomlessModItems.SMITTEN_ARMOR_BOOTS.get()) {
			return true;
		}
		return false;
	}
}
