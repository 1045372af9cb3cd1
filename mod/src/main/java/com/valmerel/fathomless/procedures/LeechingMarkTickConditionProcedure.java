package com.valmerel.fathomless.procedures;

public class LeechingMarkTickConditionProcedure {
	public static boolean execute(double amplifier, double duration) {
		double baseRate = 0;
		double rateWithAmplifier = 0;
		baseRate = 60;
		// For any finite amplifier this divides by 1, so the result is true whenever duration is a
		// multiple of 60.
		rateWithAmplifier = baseRate / Math.pow(1, amplifier);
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
