/*
 * Supplies GeckoLib with the geometry, animation and texture locations for FacelessEntity and
 * turns the model's "rotate" bone to follow the entity's head pitch and yaw. The texture name
 * comes from the entity, while the geometry and animation paths are fixed.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.FacelessEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class FacelessModel extends GeoModel<FacelessEntity> {

	@Override
	public ResourceLocation getAnimationResource(FacelessEntity animatable) {
		return new ResourceLocation("fathomless", "animations/faceless.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(FacelessEntity animatable) {
		return new ResourceLocation("fathomless", "geo/faceless.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(FacelessEntity animatable) {
		// The path is built from getTexture(), so a value of "faceless" yields
		// fathomless:textures/entities/faceless.png.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(FacelessEntity animatable, long instanceId, AnimationState animationState) {
		CoreGeoBone head = this.getAnimationProcessor().getBone("rotate");
		
		// If the geometry has no bone named "rotate", the head turn is skipped instead of failing.
		if (head != null) {
			EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);

			// Pitch and yaw arrive in degrees but bones take radians, so 90 degrees becomes about
			// 1.571.
			head.setRotX(entityData.headPitch() * ((float)Math.PI / 180F));
			head.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));
		}
	}

}
