package com.valmerel.fathomless.procedures;

/**
 * Decides whether combust deals damage on this tick.
 */
public class CombustTickProcedure {
	public static boolean execute(double amplifier, double duration) {
		double rate = 0;
		double magnitude = 0;
		rate = 2;
		// One to any power is 1, so magnitude is always 2 and amplifier has no effect.
		magnitude = rate / (Math.pow(1, amplifier));
		// Tick only every floor(magnitude) ticks of the remaining duration
		if (Math.floor(magnitude) > 0) {
			// For example, a duration of 40 fires and 39 does not.
			return (duration % Math.floor(magnitude) == 0);
		}
		return true;
	}
}
