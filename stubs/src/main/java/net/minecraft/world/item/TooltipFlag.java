// Stand-in for Minecraft's TooltipFlag: the kind of tooltip asked for (here only the normal one).
package net.minecraft.world.item;

public interface TooltipFlag {
	TooltipFlag f_256752_ = new TooltipFlag() {
	};
}
