package com.valmerel.fathomless.procedures;

public class SoulIntervalProcedure {
	public static boolean execute(double amplifier, double duration) {
		double base_time = 0;
		double soul_interval = 0;
		base_time = 3;
		// Each level halves the interval of 3, so from level II it passes every call.
		soul_interval = base_time / Math.pow(2, amplifier);
		// At level I durations 6 and 9 return true; 7 returns false.
		return Math.floor(soul_interval) > 0 ? duration % Math.floor(soul_interval) == 0 : true;
	}
}
