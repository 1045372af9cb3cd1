// Stand-in for Minecraft's LevelData: the level's spawn position.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;

public class LevelData {
	private int xSpawn, ySpawn, zSpawn;

	public int m_6789_() {
		return xSpawn;
	}

	public int m_6527_() {
		return ySpawn;
	}

	public int m_6526_() {
		return zSpawn;
	}

	public void setSpawn(BlockPos pos) {
		this.xSpawn = pos.m_123341_();
		this.ySpawn = pos.m_123342_();
		this.zSpawn = pos.m_123343_();
	}
}
