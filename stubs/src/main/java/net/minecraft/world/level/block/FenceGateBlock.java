// Stand-in for Minecraft's FenceGateBlock: a fence gate; only its constructor is called.
package net.minecraft.world.level.block;

public class FenceGateBlock extends Block {
	public FenceGateBlock(Properties properties) {
		super(properties);
	}

	public FenceGateBlock(Properties properties, net.minecraft.world.level.block.state.properties.WoodType type) {
		super(properties);
	}
}
