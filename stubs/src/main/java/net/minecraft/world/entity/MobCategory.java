// Stand-in for Minecraft's MobCategory: the spawn categories this project's entity types name.
package net.minecraft.world.entity;

public enum MobCategory {
	MONSTER, CREATURE, MISC
}
