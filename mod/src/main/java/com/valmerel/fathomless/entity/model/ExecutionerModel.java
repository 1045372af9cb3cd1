/*
 * Supplies the executioner's animation, geometry and entity-chosen texture to GeckoLib. On each
 * custom animation pass, it sets the "rotate" bone to the entity's head pitch and yaw so that part
 * of the model turns with its gaze.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.ExecutionerEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class ExecutionerModel extends GeoModel<ExecutionerEntity> {
    public ResourceLocation getAnimationResource(ExecutionerEntity entity) {
        return new ResourceLocation("fathomless", "animations/executioner.animation.json");
    }

    public ResourceLocation getModelResource(ExecutionerEntity entity) {
        return new ResourceLocation("fathomless", "geo/executioner.geo.json");
    }

    public ResourceLocation getTextureResource(ExecutionerEntity entity) {
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }

    public void setCustomAnimations(ExecutionerEntity animatable, long instanceId, AnimationState animationState) {
        // The bone is looked up by name on each pass, and if the geometry lacks "rotate", nothing
        // is rotated.
        CoreGeoBone head = this.getAnimationProcessor().getBone("rotate");
        if (head != null) {
            EntityModelData entityData = (EntityModelData)animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // Multiplying by 0.017453292 (pi/180) converts degrees to radians, so a yaw of -45
            // gives about -0.785.
            head.setRotX(entityData.headPitch() * 0.017453292F);
            head.setRotY(entityData.netHeadYaw() * 0.017453292F);
        }

    }
}
