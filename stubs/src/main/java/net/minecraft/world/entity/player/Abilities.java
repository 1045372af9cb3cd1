// Stand-in for Minecraft's Abilities: what a player's game mode allows, members this project calls.
package net.minecraft.world.entity.player;

public class Abilities {
	/** Builds and uses items without using them up (creative). */
	public boolean f_35937_;
}
