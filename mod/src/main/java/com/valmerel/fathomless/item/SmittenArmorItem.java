/*
 * Armor piece on an anonymous ArmorMaterial, with type and properties supplied by the caller, so
 * one class serves every slot. Per-type values come from four-entry arrays indexed by the type's
 * ordinal; the other values are constants. On the client, initializeClient installs an extension
 * that builds a SmittenArmorArmorRenderer on demand and prepares it before returning it.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.client.renderer.SmittenArmorArmorRenderer;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The Smitten (Sievert) set, one instance per ArmorItem.Type; FathomlessModItems passes the slot
 * and the properties. SmittenSetCheckProcedure checks the four pieces by identity, and
 * SmittenArmorModel and SmittenArmorArmorRenderer draw it.
 */
public class SmittenArmorItem extends ArmorItem implements GeoItem {

	/**
	 * One cache per item instance, so each slot's piece has its own, returned unchanged by
	 * getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public SmittenArmorItem(ArmorItem.Type type, Item.Properties properties) {
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(ArmorItem.Type type) {
				// Ordinal indexes the table and the entry is multiplied by 37: ordinal 0 gives
				// 11*37=407, ordinal 1 gives 592, ordinal 2 555, ordinal 3 481; an ordinal above 3
				// would throw ArrayIndexOutOfBoundsException.
				return new int[]{11, 16, 15, 13}[type.ordinal()] * 37;
			}

			@Override
			public int m_7366_(ArmorItem.Type type) {
				// Same ordinal indexing with no scaling: ordinal 1 gives 8, ordinal 2 gives 6,
				// ordinals 0 and 3 give 3.
				return new int[]{3, 8, 6, 3}[type.ordinal()];
			}

			@Override
			public int m_6601_() {
				return 15;
			}

			@Override
			public SoundEvent m_7344_() {
				// The location has no namespace, so it falls under minecraft, and the registry is
				// queried anew on each call.
				return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_netherite"));
			}

			@Override
			public Ingredient m_6230_() {
				return Ingredient.m_43927_();
			}

			@Override
			public String m_6082_() {
				return "smitten_armor";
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

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IClientItemExtensions() {
			// Not final and not built at field initialisation; it stays null until
			// getHumanoidArmorModel first runs.
			private SmittenArmorArmorRenderer renderer;

			@Override
			public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
				// One renderer per piece, made on first use; it is told which stack and slot it
				// draws before each use.
				if (this.renderer == null)
					this.renderer = new SmittenArmorArmorRenderer();
				this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
				return this.renderer;
			}
		});
	}

	/**
	 * Adds no controllers to data.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
