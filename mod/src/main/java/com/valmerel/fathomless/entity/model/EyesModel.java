/*
 * Supplies GeckoLib with the model, animation and texture locations for the eyes entity, all in
 * the "fathomless" namespace. On each animation pass it turns the "eyes" bone so it follows the
 * entity's head pitch and yaw.
 */
package com.valmerel.fathomless.entity.model;

import com.valmerel.fathomless.entity.EyesEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class EyesModel extends GeoModel<EyesEntity> {
	@Override
	public ResourceLocation getAnimationResource(EyesEntity entity) {
		return new ResourceLocation("fathomless", "animations/eyes.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(EyesEntity entity) {
		return new ResourceLocation("fathomless", "geo/eyes.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(EyesEntity entity) {
		// The texture file is chosen per entity from the name getTexture returns, so a name n
		// resolves to textures/entities/n.png.
		return new ResourceLocation("fathomless", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(EyesEntity animatable, long instanceId, AnimationState animationState) {
		CoreGeoBone head = this.getAnimationProcessor().getBone("eyes");
		// If the geometry has no bone called "eyes", rotation is skipped rather than failing.
		if (head != null) {
			EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);
			// degrees to radians
			head.setRotX(entityData.headPitch() * 0.017453292F);
			head.setRotY(entityData.netHeadYaw() * 0.017453292F);
		}
	}
}
