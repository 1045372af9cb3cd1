/*
 * Renders DeerSkullDisplayItem through GeckoLib, using a single DeerSkullDisplayModel that the
 * constructor creates for this renderer.
 */
package com.valmerel.fathomless.block.renderer;

import com.valmerel.fathomless.block.display.DeerSkullDisplayItem;
import com.valmerel.fathomless.block.model.DeerSkullDisplayModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class DeerSkullDisplayItemRenderer extends GeoItemRenderer<DeerSkullDisplayItem> {

	public DeerSkullDisplayItemRenderer() {
		super(new DeerSkullDisplayModel());
	}

	/**
	 * The texture parameter is not used. The texture is looked up again from the model through
	 * getTextureLocation and passed to RenderType.m_110473_.
	 */
	@Override
	public RenderType getRenderType(DeerSkullDisplayItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		return RenderType.m_110473_(getTextureLocation(animatable));
	}

}
