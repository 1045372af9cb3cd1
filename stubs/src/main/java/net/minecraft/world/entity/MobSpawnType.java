// Stand-in for Minecraft's MobSpawnType: plain, members this project calls.
package net.minecraft.world.entity;

public enum MobSpawnType {
	MOB_SUMMONED, COMMAND, SPAWN_EGG
}
