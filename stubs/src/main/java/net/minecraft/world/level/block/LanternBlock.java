// Stand-in for Minecraft's LanternBlock: a lantern; only its constructor is called.
package net.minecraft.world.level.block;

public class LanternBlock extends Block {
	public LanternBlock(Properties properties) {
		super(properties);
	}
}
