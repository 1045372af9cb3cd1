/*
 * Renders the static archbishop with the same archbishop_remodel animation and geometry as
 * ArchbishopModel, differing only in entity type. The texture name comes from the entity, and the
 * "rotate" bone is turned to the head's pitch and yaw on each custom animation pass.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.ArchbishopStaticEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class ArchbishopStaticModel extends GeoModel<ArchbishopStaticEntity> {
    public ResourceLocation getAnimationResource(ArchbishopStaticEntity entity) {
        return new ResourceLocation("fathomless", "animations/archbishop_remodel.animation.json");
    }

    public ResourceLocation getModelResource(ArchbishopStaticEntity entity) {
        return new ResourceLocation("fathomless", "geo/archbishop_remodel.geo.json");
    }

    public ResourceLocation getTextureResource(ArchbishopStaticEntity entity) {
        return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
    }

    public void setCustomAnimations(ArchbishopStaticEntity animatable, long instanceId, AnimationState animationState) {
        CoreGeoBone head = this.getAnimationProcessor().getBone("rotate");
        // When the geo file has no "rotate" bone, the lookup returns null and the method does
        // nothing.
        if (head != null) {
            EntityModelData entityData = (EntityModelData)animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // setRotX and setRotY set the bone's rotation to the head angles converted by pi/180,
            // so 180 degrees of yaw becomes about 3.142 radians.
            head.setRotX(entityData.headPitch() * 0.017453292F);
            head.setRotY(entityData.netHeadYaw() * 0.017453292F);
        }

    }
}
