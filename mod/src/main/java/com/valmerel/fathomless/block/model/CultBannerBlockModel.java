/*
 * Tells GeckoLib which geometry, animation and texture files in the "fathomless" namespace to use
 * for the banner block entity. The banner argument is never read, so every placed banner looks the
 * same.
 */
package com.valmerel.fathomless.block.model;

import com.valmerel.fathomless.block.entity.CultBannerTileEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CultBannerBlockModel extends GeoModel<CultBannerTileEntity> {
    @Override
    public ResourceLocation getAnimationResource(CultBannerTileEntity banner)
    {
        // The display item model returns this same animation file, so changing it affects both.
        return new ResourceLocation("fathomless","animations/deer_banner.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(CultBannerTileEntity banner)
    {
        return new ResourceLocation("fathomless", "geo/deer_banner.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CultBannerTileEntity banner)
    {
        return new ResourceLocation("fathomless", "textures/block/cult_of_crimson_banner.png");
    }
}
