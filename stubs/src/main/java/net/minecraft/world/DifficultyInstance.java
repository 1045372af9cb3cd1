// Stand-in for Minecraft's DifficultyInstance: plain, members this project calls.
package net.minecraft.world;

public class DifficultyInstance {
	private final float effectiveDifficulty;

	public DifficultyInstance(float effectiveDifficulty) {
		this.effectiveDifficulty = effectiveDifficulty;
	}

	public float m_19056_() {
		return effectiveDifficulty;
	}
}
