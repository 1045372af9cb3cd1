// Stand-in for Minecraft's PaintingVariant: plain, members this project calls.
package net.minecraft.world.entity.decoration;

public class PaintingVariant {
	public PaintingVariant(int width, int height) {
	}
}
