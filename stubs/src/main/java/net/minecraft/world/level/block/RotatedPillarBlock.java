// Stand-in for Minecraft's RotatedPillarBlock: a pillar; only its constructor is called.
package net.minecraft.world.level.block;

public class RotatedPillarBlock extends Block {
	public RotatedPillarBlock(Properties properties) {
		super(properties);
	}
}
