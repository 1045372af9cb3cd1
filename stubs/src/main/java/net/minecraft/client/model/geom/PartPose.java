// Stand-in for Minecraft's PartPose: where a model part sits and how it is turned (not kept: nothing is drawn).
package net.minecraft.client.model.geom;

public class PartPose {
	public static final PartPose f_171404_ = new PartPose();

	private PartPose() {
	}
}
