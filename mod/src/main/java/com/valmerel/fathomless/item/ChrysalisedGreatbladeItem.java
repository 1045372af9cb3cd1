/*
 * Heavy sword item that GeckoLib animates and draws. An inline Tier and SwordItem modifiers set
 * its combat values, a per-item cache holds animation state, and on the client a GeoItemRenderer
 * over ChrysalisedGreatbladeItemModel takes over the item's rendering.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.Rarities;
import com.valmerel.fathomless.item.model.ChrysalisedGreatbladeItemModel;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Animated relic greatblade drawn with ChrysalisedGreatbladeItemModel. No procedure in the tree
 * handles its use or hits.
 */
public class ChrysalisedGreatbladeItem extends SwordItem implements GeoItem {

	/**
	 * Must be the object getAnimatableInstanceCache returns; creating a new cache per call would
	 * lose the state GeckoLib stores in it.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * Passes 8 and -3.0f to SwordItem, above AspectSeeker's 5 and slower than its -2.2f, with
	 * Rarities.LEGENDARY.
	 */
	public ChrysalisedGreatbladeItem() {
		super(new Tier() {
			@Override
			public int m_6609_() {
				return 2031;
			}

			@Override
			public float m_6624_() {
				return 9f;
			}

			@Override
			public float m_6631_() {
				return 0f;
			}

			@Override
			public int m_6604_() {
				return 4;
			}

			@Override
			public int m_6601_() {
				return 15;
			}

			@Override
			public Ingredient m_6282_() {
				return Ingredient.m_43927_();
			}
		}, 8, -3.0f, new Item.Properties().m_41497_(Rarities.LEGENDARY));
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IClientItemExtensions() {
			// Created once per extension object, so every getCustomRenderer call returns the same
			// renderer.
			private final BlockEntityWithoutLevelRenderer renderer = new GeoItemRenderer<>(new ChrysalisedGreatbladeItemModel());

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}
		});
	}

	/**
	 * No controllers are added, so the manager has nothing to drive for this item.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
