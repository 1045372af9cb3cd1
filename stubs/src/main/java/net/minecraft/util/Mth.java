// Stand-in for Minecraft's Mth: plain, members this project calls.
package net.minecraft.util;

public class Mth {
	/** Inclusive of both bounds; max below min gives min. */
	public static int m_216271_(RandomSource random, int min, int max) {
		return min >= max ? min : random.m_188503_(max - min + 1) + min;
	}

	public static double m_216263_(RandomSource random, double min, double max) {
		return min >= max ? min : random.m_188500_() * (max - min) + min;
	}
}
