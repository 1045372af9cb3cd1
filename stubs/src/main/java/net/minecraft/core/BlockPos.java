// Stand-in for Minecraft's BlockPos: plain, members this project calls.
package net.minecraft.core;

public class BlockPos extends Vec3i {
	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	public static BlockPos m_274561_(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	/** The neighbouring block on the given side. */
	public BlockPos m_121945_(Direction side) {
		return new BlockPos(m_123341_() + side.m_122429_(), m_123342_() + side.m_122430_(), m_123343_() + side.m_122431_());
	}
}
