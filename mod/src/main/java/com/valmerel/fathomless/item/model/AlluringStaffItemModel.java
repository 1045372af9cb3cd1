/*
 * Gives GeckoLib fixed paths, all in the fathomless namespace, to the animation, geometry and
 * texture files for AlluringStaffItem.
 */
package com.valmerel.fathomless.item.model;

import com.valmerel.fathomless.item.AlluringStaffItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AlluringStaffItemModel extends GeoModel<AlluringStaffItem> {
	@Override
	public ResourceLocation getAnimationResource(AlluringStaffItem animatable) {
		return new ResourceLocation("fathomless", "animations/alluring_staff.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(AlluringStaffItem animatable) {
		return new ResourceLocation("fathomless", "geo/alluring_staff.geo.json");
	}

	/**
	 * The animatable argument is never read, so every staff instance resolves to the same
	 * staff_new.png texture.
	 */
	@Override
	public ResourceLocation getTextureResource(AlluringStaffItem animatable) {
		return new ResourceLocation("fathomless", "textures/item/staff_new.png");
	}
}
