/*
 * Draws the placed banner block entity through GeckoLib, using CultBannerBlockModel for its
 * geometry, animation and texture.
 */
package com.valmerel.fathomless.block.renderer;

import com.valmerel.fathomless.block.entity.CultBannerTileEntity;
import com.valmerel.fathomless.block.model.CultBannerBlockModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class CultBannerTileRenderer extends GeoBlockRenderer<CultBannerTileEntity>
{
    public CultBannerTileRenderer(){
        // Each renderer instance owns its own block model, which supplies every asset path.
        super(new CultBannerBlockModel());
    }

    @Override
    public RenderType getRenderType(CultBannerTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // Same approach as the item renderer: the render type comes from the model's texture, and
        // the texture argument passed in is ignored.
        return RenderType.m_110473_(getTextureLocation(animatable));
    }
}
