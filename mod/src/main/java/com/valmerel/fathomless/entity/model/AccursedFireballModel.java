/*
 * Supplies GeckoLib with the animation, geometry and texture locations for the accursed fireball,
 * all in the "fathomless" namespace. Each time custom animations are applied, it also turns the
 * bone named "fireball" to follow the entity's look direction.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.AccursedFireballEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class AccursedFireballModel extends GeoModel<AccursedFireballEntity> {
    public ResourceLocation getAnimationResource(AccursedFireballEntity entity) {
        return new ResourceLocation("fathomless", "animations/accursed_fireball.animation.json");
    }

    public ResourceLocation getModelResource(AccursedFireballEntity entity) {
        return new ResourceLocation("fathomless", "geo/accursed_fireball.geo.json");
    }

    public ResourceLocation getTextureResource(AccursedFireballEntity entity) {
        // The texture name comes from the entity at call time, so one model can show different
        // skins. A null name would become "null.png" through string concatenation.
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }

    public void setCustomAnimations(AccursedFireballEntity animatable, long instanceId, AnimationState animationState) {
        CoreGeoBone head = this.getAnimationProcessor().getBone("fireball");
        if (head != null) {
            EntityModelData entityData = (EntityModelData)animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // Multiplying by 0.017453292 (pi/180) turns the head angle from degrees into the
            // radians bones expect, so a 45 degree pitch becomes about 0.785.
            head.setRotX(entityData.headPitch() * 0.017453292F);
            head.setRotY(entityData.netHeadYaw() * 0.017453292F);
        }

    }
}
