/*
 * Supplies the cave critter's animation, geometry and texture locations to GeckoLib, with no bone
 * rotation driven by code.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.CaveCritterEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CaveCritterModel extends GeoModel<CaveCritterEntity> {
    public ResourceLocation getAnimationResource(CaveCritterEntity entity) {
        return new ResourceLocation("fathomless", "animations/cave_critter.animation.json");
    }

    public ResourceLocation getModelResource(CaveCritterEntity entity) {
        return new ResourceLocation("fathomless", "geo/cave_critter.geo.json");
    }

    public ResourceLocation getTextureResource(CaveCritterEntity entity) {
        // Texture selection is left to the entity: whatever getTexture returns becomes the file
        // name under textures/entities, with a .png suffix.
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }
}
