// Stand-in for Minecraft's LayerDefinition: a model layer's parts and texture size.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
	private MeshDefinition mesh;
	private int textureWidth;
	private int textureHeight;

	public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) {
		LayerDefinition definition = new LayerDefinition();
		definition.mesh = mesh;
		definition.textureWidth = textureWidth;
		definition.textureHeight = textureHeight;
		return definition;
	}

	public ModelPart m_171564_() {
		return mesh.m_171576_().m_171583_(textureWidth, textureHeight);
	}
}
