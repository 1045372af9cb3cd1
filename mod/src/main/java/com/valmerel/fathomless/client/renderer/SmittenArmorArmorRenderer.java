/*
 * Draws the armor item through GeckoLib with a SmittenArmorModel. The constructor sets its eight
 * armor bone fields to named bones, and the render type is taken from the item's texture.
 */
package com.valmerel.fathomless.client.renderer;

import com.valmerel.fathomless.item.SmittenArmorItem;
import com.valmerel.fathomless.item.model.SmittenArmorModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class SmittenArmorArmorRenderer extends GeoArmorRenderer<SmittenArmorItem> {
	public SmittenArmorArmorRenderer() {
		super(new SmittenArmorModel());

		// Each field gets a fresh GeoBone with no parent and its own name string; the remaining
		// arguments are false and the number 0.0.
		this.head = new GeoBone(null, "armorHead", false, 0.0, false, false);
		this.body = new GeoBone(null, "armorBody", false, 0.0, false, false);
		this.rightArm = new GeoBone(null, "armorRightArm", false, 0.0, false, false);
		this.leftArm = new GeoBone(null, "armorLeftArm", false, 0.0, false, false);
		this.rightLeg = new GeoBone(null, "armorRightLeg", false, 0.0, false, false);
		this.leftLeg = new GeoBone(null, "armorLeftLeg", false, 0.0, false, false);
		this.rightBoot = new GeoBone(null, "armorRightBoot", false, 0.0, false, false);
		this.leftBoot = new GeoBone(null, "armorLeftBoot", false, 0.0, false, false);
	}

	@Override
	public RenderType getRenderType(SmittenArmorItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// texture, bufferSource and partialTick are not used; the type comes from
		// getTextureLocation(animatable) alone.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
}
