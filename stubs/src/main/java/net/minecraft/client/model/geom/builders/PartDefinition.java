// Stand-in for Minecraft's PartDefinition: a model part's definition (no child is kept: nothing is drawn).
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
	public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
		return new PartDefinition();
	}
}
