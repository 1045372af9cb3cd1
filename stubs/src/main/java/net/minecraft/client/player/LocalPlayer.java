// Stand-in for Minecraft's LocalPlayer: plain, members this project calls.
package net.minecraft.client.player;

import net.minecraft.world.level.Level;

public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(Level level, String name) {
		super(level, name);
	}
}
