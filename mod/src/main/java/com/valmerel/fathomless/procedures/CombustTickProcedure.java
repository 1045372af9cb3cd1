package com.valmerel.fathomless.procedures;

/**
 * Decides whether combust deals damage on this tick.
 */
public class CombustTickProcedure {
	public static boolean execute(double amplifier, double duration) {
		double rate = 0;
		double magnitude = 0;
		rate = 2;
		// Each level halves the period: every 2 ticks at level I, every tick from level II.
		magnitude = rate / (Math.pow(2, amplifier));
		// Tick only every floor(magnitude) ticks of the remaining duration
		if (Math.floor(magnitude) > 0) {
			// For example, a duration of 40 fires and 39 does not.
			return (duration % Math.floor(magnitude) == 0);
		}
		return true;
	}
}
