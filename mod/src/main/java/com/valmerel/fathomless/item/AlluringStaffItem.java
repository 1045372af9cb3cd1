/*
 * Makes an item that GeckoLib animates and draws. Each item object owns one animation cache, and
 * on the client Forge collects an extension whose custom renderer is a GeoItemRenderer over
 * AlluringStaffItemModel.
 */
package com.valmerel.fathomless.item;

import com.valmerel.fathomless.Rarities;
import com.valmerel.fathomless.item.model.AlluringStaffItemModel;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Animated staff drawn with AlluringStaffItemModel. No procedure in the tree handles its use; its
 * tooltip comes from AllureStaffTooltipProcedure.
 */
public class AlluringStaffItem extends Item implements GeoItem {

	/**
	 * Created once with this item as its owner; getAnimatableInstanceCache must hand back this
	 * same object or GeckoLib loses the state it keeps here.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public AlluringStaffItem() {
		// m_41487_ receives 1 here, where the plain items in this package pass 64.
		super(new Item.Properties().m_41487_(1).m_41497_(Rarities.DEMONIC));
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IClientItemExtensions() {
			// Built once when this extension object is created, so every getCustomRenderer call
			// returns the same renderer.
			private final BlockEntityWithoutLevelRenderer renderer = new GeoItemRenderer<>(new AlluringStaffItemModel());

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}
		});
	}

	/**
	 * No controllers are added, so the manager holds nothing to drive for this item.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
