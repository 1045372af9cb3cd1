// Stand-in for Minecraft's DifficultyInstance: plain, members this project calls.
package net.minecraft.world;

public class DifficultyInstance {
}
