// Stand-in for Minecraft's FenceBlock: a fence; only its constructor is called.
package net.minecraft.world.level.block;

public class FenceBlock extends Block {
	public FenceBlock(Properties properties) {
		super(properties);
	}
}
