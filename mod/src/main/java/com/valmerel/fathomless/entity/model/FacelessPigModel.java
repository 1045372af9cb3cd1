/*
 * Points GeckoLib at the faceless_pig geometry and animation files and at a texture named by
 * FacelessPigEntity, then aims the model's "rotate" bone along the entity's look direction. Only
 * the texture depends on the entity; the other two locations are constant.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.FacelessPigEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class FacelessPigModel extends GeoModel<FacelessPigEntity> {

	@Override
	public ResourceLocation getAnimationResource(FacelessPigEntity animatable) {
		return new ResourceLocation("fathomless", "animations/faceless_pig.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(FacelessPigEntity animatable) {
		return new ResourceLocation("fathomless", "geo/faceless_pig.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(FacelessPigEntity animatable) {
		// getTexture() supplies only the file stem; the namespace, folder and ".png" suffix are
		// added here.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(FacelessPigEntity animatable, long instanceId, AnimationState animationState) {
		// The bone is looked up by its exact name, so renaming it in the geo file stops the head
		// from turning.
		CoreGeoBone head = this.getAnimationProcessor().getBone("rotate");
		
		if (head != null) {
			EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);

			// Multiplying degrees by pi/180 gives radians, so a pitch of 30 becomes about 0.524.
			head.setRotX(entityData.headPitch() * ((float)Math.PI / 180F));
			head.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));
		}
	}

}
