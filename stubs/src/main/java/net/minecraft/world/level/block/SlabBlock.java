// Stand-in for Minecraft's SlabBlock: a half-height block; only its constructor is called.
package net.minecraft.world.level.block;

public class SlabBlock extends Block {
	public SlabBlock(Properties properties) {
		super(properties);
	}
}
