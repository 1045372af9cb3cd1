// Stand-in for Minecraft's WallBlock: a wall; only its constructor is called.
package net.minecraft.world.level.block;

public class WallBlock extends Block {
	public WallBlock(Properties properties) {
		super(properties);
	}
}
