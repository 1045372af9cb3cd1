/*
 * Maps TheDevotedEntity to the devoted geometry and animation files and to a texture the entity
 * names. It then points the "rotate" bone along the entity's head pitch and yaw whenever GeckoLib
 * runs setCustomAnimations.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.TheDevotedEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class TheDevotedModel extends GeoModel<TheDevotedEntity> {

	@Override
	public ResourceLocation getAnimationResource(TheDevotedEntity animatable) {
		return new ResourceLocation("fathomless", "animations/devoted.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(TheDevotedEntity animatable) {
		return new ResourceLocation("fathomless", "geo/devoted.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(TheDevotedEntity animatable) {
		// The stem from getTexture() is wrapped in the fathomless namespace, the
		// textures/entities/ folder and the .png suffix.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(TheDevotedEntity animatable, long instanceId, AnimationState animationState) {
		// A model that lacks this bone is left unrotated rather than throwing.
		CoreGeoBone head = this.getAnimationProcessor().getBone("rotate");
		
		if (head != null) {
			EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);

			head.setRotX(entityData.headPitch() * ((float)Math.PI / 180F));
			// The yaw is relative to the body, so a netHeadYaw of 90 becomes about 1.571 radians.
			head.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));
		}
	}

}
