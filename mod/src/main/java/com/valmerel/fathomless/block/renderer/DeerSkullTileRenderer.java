/*
 * Renders DeerSkullTileEntity blocks through GeckoLib, using a single DeerSkullBlockModel that the
 * constructor creates for this renderer.
 */
package com.valmerel.fathomless.block.renderer;

import com.valmerel.fathomless.block.entity.DeerSkullTileEntity;
import com.valmerel.fathomless.block.model.DeerSkullBlockModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class DeerSkullTileRenderer extends GeoBlockRenderer<DeerSkullTileEntity> {

	public DeerSkullTileRenderer() {
		super(new DeerSkullBlockModel());
	}

	/**
	 * The texture argument is ignored. The location is fetched again from the model with
	 * getTextureLocation and handed to RenderType.m_110473_.
	 */
	@Override
	public RenderType getRenderType(DeerSkullTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		return RenderType.m_110473_(getTextureLocation(animatable));
	}

}
