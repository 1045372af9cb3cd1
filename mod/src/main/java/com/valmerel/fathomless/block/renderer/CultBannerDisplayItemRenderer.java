/*
 * Draws the banner display item through GeckoLib, taking its geometry, animation and texture from
 * CultBannerDisplayModel.
 */
package com.valmerel.fathomless.block.renderer;

import com.valmerel.fathomless.block.display.CultBannerDisplayItem;
import com.valmerel.fathomless.block.model.CultBannerDisplayModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class CultBannerDisplayItemRenderer extends GeoItemRenderer<CultBannerDisplayItem>
{
    public CultBannerDisplayItemRenderer() {
        // This model instance is the renderer's only source of asset paths.
        super(new CultBannerDisplayModel());
    }

    @Override
    public RenderType getRenderType(CultBannerDisplayItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // Builds the render type from the texture the model reports through getTextureLocation.
        // The texture and bufferSource arguments are not used.
        return RenderType.m_110473_(getTextureLocation(animatable));
    }
}
