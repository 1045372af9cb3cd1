/*
 * Connects LichenOvergrowthEntity to the lichen_growth geometry and animation files and to a
 * texture the entity names. It also turns the "rotate" bone to match the entity's head pitch and
 * yaw. The asset file names differ from the entity name, so renaming either file means updating
 * its path here.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.LichenOvergrowthEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class LichenOvergrowthModel extends GeoModel<LichenOvergrowthEntity> {

	@Override
	public ResourceLocation getAnimationResource(LichenOvergrowthEntity animatable) {
		return new ResourceLocation("fathomless", "animations/lichen_growth.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(LichenOvergrowthEntity animatable) {
		return new ResourceLocation("fathomless", "geo/lichen_growth.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(LichenOvergrowthEntity animatable) {
		// A getTexture() value of "lichen" would resolve to
		// fathomless:textures/entities/lichen.png.
		return new ResourceLocation("fathomless", "textures/entities/" + animatable.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(LichenOvergrowthEntity animatable, long instanceId, AnimationState animationState) {
		CoreGeoBone head = this.getAnimationProcessor().getBone("rotate");
		
		if (head != null) {
			// The cast gives access to headPitch and netHeadYaw.
			EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);

			// Both axes use the same degree-to-radian factor, so a yaw of 180 becomes pi.
			head.setRotX(entityData.headPitch() * ((float)Math.PI / 180F));
			head.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));
		}
	}

}
