/*
 * Armor item built on an anonymous ArmorMaterial whose per-slot values are looked up by
 * ArmorItem.Type ordinal. The abstract base takes a slot and properties, and a concrete subclass
 * fixes the slot.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.Rarities;
import com.valmerel.fathomless.init.FathomlessModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The Herald's helmet. Only the helmet exists, as a nested class; worn with the Crimson chestplate,
 * leggings and boots it completes the set EntityAttackedProcedure checks for the Herald branch of
 * Warfront.
 */
public abstract class ConquererItem extends ArmorItem {
	public ConquererItem(ArmorItem.Type type, Item.Properties properties) {
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(ArmorItem.Type type) {
				// Indexed by type.ordinal() with HELMET first; the helmet reads index 0, so this
				// yields 11 × 37 = 407.
				return new int[]{11, 16, 15, 13}[type.ordinal()] * 37;
			}

			@Override
			public int m_7366_(ArmorItem.Type type) {
				// The helmet reads index 0 here as well, giving 3.
				return new int[]{3, 8, 6, 3}[type.ordinal()];
			}

			@Override
			public int m_6601_() {
				return 15;
			}

			@Override
			public SoundEvent m_7344_() {
				return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_netherite"));
			}

			@Override
			public Ingredient m_6230_() {
				// Resolved on each call through CRIMSON_INGOT.get(), so it works only once the
				// item registry has filled that handle.
				return Ingredient.m_43927_(new ItemStack(FathomlessModItems.CRIMSON_INGOT.get()));
			}

			@Override
			public String m_6082_() {
				// Apart from this returned string, every value in this material matches
				// CrimsonItem's.
				return "conquerer";
			}

			@Override
			public float m_6651_() {
				return 3f;
			}

			@Override
			public float m_6649_() {
				return 0.1f;
			}
		}, type, properties);
	}

	public static class Helmet extends ConquererItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties().m_41497_(Rarities.DEMONIC));
		}
	}
}
