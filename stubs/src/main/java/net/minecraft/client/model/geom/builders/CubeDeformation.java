// Stand-in for Minecraft's CubeDeformation: how far a box is grown on every side (not kept: nothing is drawn).
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
	public CubeDeformation(float grow) {
	}
}
