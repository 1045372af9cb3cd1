package com.valmerel.fathomless.procedures;

public class IgnitionConditionProcedure {
	/**
	 * Each level halves the period of 10 ticks: 10, 5, 2, then every tick.
	 */
	public static boolean execute(double amplifier, double duration) {
		double effect_chance = 0;
		double duration_modifier = 0;
		effect_chance = 10;
		duration_modifier = (effect_chance) / (Math.pow(2, amplifier));
		// At level I only multiples of 10 pass: duration 40 → true, 41 → false.
		return 0 < (Math.floor(duration_modifier)) ? duration % (Math.floor(duration_modifier)) == 0 : true;
	}
}
