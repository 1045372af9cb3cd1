// Stand-in for Minecraft's FlowerBlock: a flower; only its constructor is called.
package net.minecraft.world.level.block;

public class FlowerBlock extends Block {
	public FlowerBlock(Properties properties) {
		super(properties);
	}

	public FlowerBlock(java.util.function.Supplier<net.minecraft.world.effect.MobEffect> suspiciousStewEffect, int effectDuration, Properties properties) {
		super(properties);
	}
}
