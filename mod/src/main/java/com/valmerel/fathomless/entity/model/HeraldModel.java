/*
 * Gives GeckoLib the herald geometry, animation and texture for HeraldEntity and makes the
 * "rotate" bone track where the entity looks. The texture file stem is read from the entity on
 * each call to getTextureResource.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.HeraldEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class HeraldModel extends GeoModel<HeraldEntity> {

	@Override
	public ResourceLocation getAnimationResource(HeraldEntity animatable) {
		return new ResourceLocation("fathomless", "animations/herald.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HeraldEntity animatable) {
		return new ResourceLocation("fathomless", "geo/herald.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HeraldEntity animatable) {
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(HeraldEntity animatable, long instanceId, AnimationState animationState) {
		// If herald.geo.json has no bone by this name, the head is left unchanged.
		CoreGeoBone head = this.getAnimationProcessor().getBone("rotate");
		
		if (head != null) {
			EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);

			// The angles are in degrees, and multiplying by pi/180 gives radians, so a pitch of
			// -20 becomes about -0.349.
			head.setRotX(entityData.headPitch() * ((float)Math.PI / 180F));
			head.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));
		}
	}

}
