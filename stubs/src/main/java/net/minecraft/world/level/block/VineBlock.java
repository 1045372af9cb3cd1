// Stand-in for Minecraft's VineBlock: a vine; only its constructor is called.
package net.minecraft.world.level.block;

public class VineBlock extends Block {
	public VineBlock(Properties properties) {
		super(properties);
	}
}
