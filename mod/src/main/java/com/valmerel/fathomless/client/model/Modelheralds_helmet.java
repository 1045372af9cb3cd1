/*
 * Builds the helmet mesh in createBodyLayer and binds its part back by name in the constructor;
 * the string "Head" is the only link between the two.
 */
package com.valmerel.fathomless.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * The herald's helmet as a model layer: one "Head" part, a head-sized box grown by 1 like worn
 * head armour, on a 64×32 texture.
 */
public class Modelheralds_helmet {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("fathomless", "modelheralds_helmet"), "main");
	public final ModelPart Head;

	public Modelheralds_helmet(ModelPart root) {
		// Has to match the name given to the part in createBodyLayer.
		this.Head = root.m_171324_("Head");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The 8×8×8 box spans -4 to 4 in x and z and -8 to 0 in y; CubeDeformation 1.0 widens it
		// by 1 on each side, to 10 across.
		partdefinition.m_171599_("Head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(1.0F)), PartPose.f_171404_);
		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	}
}
