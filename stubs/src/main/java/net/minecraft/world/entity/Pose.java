// Stand-in for Minecraft's Pose: the poses this project's entities take.
package net.minecraft.world.entity;

public enum Pose {
	STANDING
}
