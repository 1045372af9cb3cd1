package com.valmerel.fathomless.procedures;

public class LeechingMarkTickConditionProcedure {
	public static boolean execute(double amplifier, double duration) {
		double baseRate = 0;
		double rateWithAmplifier = 0;
		baseRate = 60;
		// Each level halves the period: true whenever duration is a multiple of 60 at level I, of 30
		// at level II.
		rateWithAmplifier = baseRate / Math.pow(2, amplifier);
		if (Math.floor(rateWithAmplifier) > 0) {
			if (duration % Math.floor(rateWithAmplifier) == 0) {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}
}
