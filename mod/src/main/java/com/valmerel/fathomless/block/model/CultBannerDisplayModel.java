/*
 * Returns the same geometry, animation and texture paths as the block model, but typed for the
 * display item so GeckoLib can draw the banner as an item.
 */
package com.valmerel.fathomless.block.model;

import com.valmerel.fathomless.block.display.CultBannerDisplayItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CultBannerDisplayModel extends GeoModel<CultBannerDisplayItem> {
    @Override
    public ResourceLocation getAnimationResource(CultBannerDisplayItem banner)
    {
        // Each path is fixed and the banner argument is ignored, so every stack looks the same.
        return new ResourceLocation("fathomless","animations/deer_banner.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(CultBannerDisplayItem banner)
    {
        return new ResourceLocation("fathomless", "geo/deer_banner.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CultBannerDisplayItem banner)
    {
        return new ResourceLocation("fathomless", "textures/block/cult_of_crimson_banner.png");
    }
}
