package com.valmerel.fathomless.procedures;

public class SoulIntervalProcedure {
	public static boolean execute(double amplifier, double duration) {
		double base_time = 0;
		double soul_interval = 0;
		base_time = 3;
		// One raised to any amplifier is 1, so the interval is always 3.
		soul_interval = base_time / Math.pow(1.0 + 0, amplifier);
		// Durations 6 and 9 return true; 7 returns false.
		return Math.floor(soul_interval) > 0 ? duration % Math.floor(soul_interval) == 0 : true;
	}
}
