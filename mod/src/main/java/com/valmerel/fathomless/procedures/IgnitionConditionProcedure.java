package com.valmerel.fathomless.procedures;

public class IgnitionConditionProcedure {
	/**
	 * Amplifier has no effect, since 1 raised to any power is 1.
	 */
	public static boolean execute(double amplifier, double duration) {
		double effect_chance = 0;
		double duration_modifier = 0;
		effect_chance = 10;
		duration_modifier = (effect_chance) / (Math.pow(1, amplifier));
		// The divisor is always 10, so only multiples of 10 pass: duration 40 → true, 41 → false.
		return 0 < (Math.floor(duration_modifier)) ? duration % (Math.floor(duration_modifier)) == 0 : true;
	}
}
