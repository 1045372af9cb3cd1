// Stand-in for Minecraft's LevelData: the level's spawn position, the origin of the flat world (nothing here moves it).
package net.minecraft.world.level.storage;

public class LevelData {
	public int m_6789_() {
		return 0;
	}

	public int m_6527_() {
		return 0;
	}

	public int m_6526_() {
		return 0;
	}
}
