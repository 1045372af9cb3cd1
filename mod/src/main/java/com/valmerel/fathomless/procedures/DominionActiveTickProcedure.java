package com.valmerel.fathomless.procedures;

public class DominionActiveTickProcedure {
	/**
	 * With a rate of 40 halved by each level, returns true at level I when duration is a multiple
	 * of 40, e.g. 80.
	 */
	public static boolean execute(double amplifier, double duration) {
		double baseRate = 0;
		double rateWithAmplifier = 0;
		baseRate = 40;
		rateWithAmplifier = baseRate / Math.pow(2, amplifier);
		if (Math.floor(rateWithAmplifier) > 0) {
			return duration % Math.floor(rateWithAmplifier) == 0;
		}
		return true;
	}
}
