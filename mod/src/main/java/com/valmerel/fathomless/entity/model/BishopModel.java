/*
 * Points GeckoLib at the bishop's animation, geometry and entity-chosen texture. During each
 * custom animation pass, it copies the head's pitch and yaw onto the bone named "rotate" so that
 * part of the model tracks the entity's gaze.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.BishopEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class BishopModel extends GeoModel<BishopEntity> {
    public ResourceLocation getAnimationResource(BishopEntity entity) {
        return new ResourceLocation("fathomless", "animations/bishop.animation.json");
    }

    public ResourceLocation getModelResource(BishopEntity entity) {
        return new ResourceLocation("fathomless", "geo/bishop.geo.json");
    }

    public ResourceLocation getTextureResource(BishopEntity entity) {
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }

    public void setCustomAnimations(BishopEntity animatable, long instanceId, AnimationState animationState) {
        CoreGeoBone head = this.getAnimationProcessor().getBone("rotate");
        if (head != null) {
            // The ENTITY_MODEL_DATA ticket carries the per-frame head angles for entity renders.
            // The cast requires that this model is used for entities.
            EntityModelData entityData = (EntityModelData)animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // Degrees times 0.017453292 give radians, so a pitch of 10 becomes about 0.175.
            head.setRotX(entityData.headPitch() * 0.017453292F);
            head.setRotY(entityData.netHeadYaw() * 0.017453292F);
        }

    }
}
