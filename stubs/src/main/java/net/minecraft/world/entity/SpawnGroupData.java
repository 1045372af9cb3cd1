// Stand-in for Minecraft's SpawnGroupData: plain, members this project calls.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
